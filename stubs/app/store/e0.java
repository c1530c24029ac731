// Stands in for Realm's generated proxy interface of the EventRecord model, app.store.e0.
package app.store;

public interface e0 {
    String I();

    boolean k();

    String e();

    String c();

    Long b();

    boolean p();

    String u();

    long w();

    String x();

    String K();

    int t();

    int C();

    int a();

    String d();

    boolean f();

    int y();

    String i();

    boolean s();

    String m();
}
