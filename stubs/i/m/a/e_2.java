// Stand-in for SImagePicker's entry class (obfuscated i.m.a.e_2): a(config) = init, a() = getPickerConfig.
package i.m.a;

import i.m.a.j.j_2;

public class e_2 {

    private static d_2 config;

    public static void a(d_2 pickerConfig) {
        config = pickerConfig;
        j_2.a(pickerConfig.context);
    }

    public static d_2 a() {
        if (config == null) throw new IllegalArgumentException("SImagePicker is not initialised: call init first");
        return config;
    }
}
