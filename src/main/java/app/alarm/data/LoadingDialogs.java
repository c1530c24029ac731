/*
 * Creates a ProgressDialog with the loading_progress style and the given message. The method does
 * not call show; the caller decides when to display the dialog.
 */
package app.alarm.data;

import android.content.Context;

import com.un1.ax13.g6pov.R;

import app.countdown.core.util.ProgressDialog;

public class LoadingDialogs {

    public static ProgressDialog createLoadingDialog(Context context, String message) {
        ProgressDialog loadingDialog= new ProgressDialog(context, R.style.loading_progress);
        loadingDialog.setMessage(message);
        return loadingDialog;
    }
}
