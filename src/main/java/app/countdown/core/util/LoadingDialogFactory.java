/*
 * Builds a ProgressDialog themed with the loading_progress style and carrying the given message;
 * the method itself never calls show, so the caller decides when to display it.
 */
package app.countdown.core.util;

import android.content.Context;

import com.un1.ax13.g6pov.R;

public class LoadingDialogFactory {
    public static ProgressDialog createLoadingDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.loading_progress);
        progressDialog.setMessage(message);
        return progressDialog;
    }
}
