// Stand-in for an unidentified obfuscated UI set-up library (i.o.a.*, see obf-libs notes §2.8):
// the mode enum its static configuration takes.
package i.o.a.h;

public enum d_2 {
    SCALE,
    NONE
}
