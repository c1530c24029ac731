package app.misc;

import com.sample.toolbox.app.JuliangDeleteActivity;

/**
 * Touches a view directly, so it has to run on the UI thread.
 */
public class SetTextRunnable implements Runnable{
    public final JuliangDeleteActivity.InformationCallback owner;
    public final String text;

    public SetTextRunnable(JuliangDeleteActivity.InformationCallback callback,String text){
        this.owner=callback;
        this.text=text;
    }

    @Override
    public void run() {
        owner.activity.edit_information.setText(text);
    }
}
