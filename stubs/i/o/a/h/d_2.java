// Stand-in for an unidentified obfuscated UI set-up library (i.o.a.*; its vendor could not be identified):
// the mode enum its static configuration takes.
package i.o.a.h;

public enum d_2 {
    SCALE,
    NONE
}
