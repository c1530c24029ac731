package app.alarm.data;

import android.content.Context;

import com.un1.ax13.g6pov.R;

public class LoadingDialogs {

    /**
     * The dialog uses the loading_progress style, and the message is set before it is returned.
     */
    public static LoadingDialog createLoadingDialog(Context context, String message) {
        LoadingDialog loadingDialog= new LoadingDialog(context, R.style.loading_progress);
        loadingDialog.setMessage(message);
        return loadingDialog;
    }
}
