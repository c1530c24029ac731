/*
 * SharedPreferences keys for the common and other category lists, for both expense and income.
 * PrefsManager reads each one back as a JSON list.
 */
package app.util;

public class PrefKeys {
    public  static  String expandCommonKey = "com.xywallet.EXPAND_COMMOM_LIST";
    public  static  String  expandOtherKey = "com.xywallet.EXPAND_OTHER_LIST";
    public  static  String incomeCommonKey = "com.xywallet.INCOME_COMMOM_LIST";
    public  static  String incomeOtherKey = "com.xywallet.INCOME_OTHER_LIST";

}
