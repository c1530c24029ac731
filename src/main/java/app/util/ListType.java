/*
 * Type codes for account lists; TYPE_ALL turns off the type filter in account queries.
 */
package app.util;

public class ListType {
    public static int TYPE_ALL = 0;
    public static int TYPE_EXPAND = 1;//支出

    public static int TYPE_INCOME = 2;//收入
}
