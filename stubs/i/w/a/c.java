// Stand-in for NotchScreenTool's notch callback (com.smarx.notchlib, obfuscated as i.w.a; JitPack only).
package i.w.a;

public interface c {
    void a(a notchInfo);
}
