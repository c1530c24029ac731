// Stands in for Realm's generated proxy interface of the DataDB1 model (TimeRecord), app.store.i0.
package app.store;

public interface i0 {
    int A();

    boolean D();

    String E();

    String G();

    String J();

    int a();

    Long b();

    String c();

    boolean d();

    String e();

    boolean f();

    String h();

    int j();

    String n();

    String o();

    String q();

    boolean z();
}
