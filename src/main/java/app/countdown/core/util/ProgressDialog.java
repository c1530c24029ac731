/*
 * A non-cancelable, untitled progress dialog that shows the view_progress layout with a message
 * line and an animated spinner. The constructor inflates the content, onCreate narrows the window
 * on large screens using the display metrics and dpToPx, and onWindowFocusChanged starts the
 * spinner animation.
 */
package app.countdown.core.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.un1.ax13.g6pov.R;

public class ProgressDialog extends Dialog {
    /**
     * Static cache shared by every instance. The first dialog to call isLargeDevice fixes it from
     * its own context's configuration, and later dialogs reuse that answer.
     */
    public static Boolean isLargeScreen = null;

    public TextView waitingText;
    public Context context;

    public ProgressDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Runs from the constructor, so waitingText and context are set before setMessage or any
     * metrics call can use them.
     */
    public final void initView(Context context) {
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_progress, null);
        waitingText = contentView.findViewById(R.id.waiting_tv);
        this.context = context;
        setContentView(contentView);
    }

    public float getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }


    public final boolean isLargeDevice() {
        if (isLargeScreen == null) {
            // The screen size class is compared after masking with SCREENLAYOUT_SIZE_MASK, so both
            // large and xlarge count.
            isLargeScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }
        return isLargeScreen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On large screens the dialog is limited to 360dp wide
        if (isLargeDevice()) {
            int dialogWidth = (int) dpToPx(360);
            // Example: at 480 dpi, 360 dp is 1080 px; on a screen 1080 px wide or narrower the
            // window keeps its default width.
            if (dialogWidth < getScreenWidth()) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.width = dialogWidth;
                getWindow().setAttributes(params);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on both gaining and losing focus; the cast requires the spinner's background to be
        // an AnimationDrawable.
        final AnimationDrawable spinner = ((AnimationDrawable) ((ImageView)
                findViewById(R.id.spinnerImageView)).getBackground());
        spinner.start();
    }

    public float dpToPx(float dp) {
        // Scales by densityDpi over the 160 dpi baseline, so 320 dpi gives a factor of 2.
        return dp * ((float) getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public DisplayMetrics getDisplayMetrics() {
        // A fresh DisplayMetrics is filled from the default display on each call.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public void setMessage(String message) {
        this.waitingText.setText(message);
    }
}
