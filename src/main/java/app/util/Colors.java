/*
 * Shared colour constants. The class reads its resources from App.getInstance() when it is first
 * loaded, so the App object must already exist at that point.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.Color;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.application.App;

public class Colors {
    public static Resources resources = App.getInstance().getResources();
public  static  int green =  Color.parseColor("#24c789");
public  static  int red =  Color.parseColor("#ff5363");

    static {
        Color.parseColor("#837f8c");
        Color.parseColor("#fa6446");
        resources.getColor(R.color.bg_gray);
    }


}
