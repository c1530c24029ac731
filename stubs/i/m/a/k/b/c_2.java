// Stand-in for SImagePicker's subsampling OnImageEventListener (obfuscated i.m.a.k.b.c_2):
// a(width, height) is called once the image is loaded, with the source image size.
package i.m.a.k.b;

public interface c_2 {
    void a(int sWidth, int sHeight);
}
