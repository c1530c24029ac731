/*
 * Runnable that writes a stored string into the owning activity's edit_information field when run.
 * This lets the update be posted to a handler or UI thread.
 */
package app.misc;

import com.un1.ax13.g6pov.JuliangDeleteActivity;

public class SetTextRunnable implements Runnable{
    public final JuliangDeleteActivity owner;
    public final String text;

    public SetTextRunnable(JuliangDeleteActivity callback,String text){
        this.owner=callback;
        this.text=text;
    }

    @Override
    public void run() {
        // The text is fixed at construction, so later changes to the caller's variable do not
        // reach this update.
        owner.edit_information.setText(text);
    }
}
