// Stand-in for SImagePicker's subsampling ImageSource (obfuscated i.m.a.k.b.a): an image file to show.
package i.m.a.k.b;

public class a {

    public final String path;

    protected a(String path) {
        this.path = path;
    }

    /** ImageSource.uri(String): a file path, or a file:// URI. */
    public static a b(String uri) {
        return new a(uri != null && uri.startsWith("file://") ? uri.substring(7) : uri);
    }
}
