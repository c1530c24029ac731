/*
 * Holds one Android Intent as a BaseItem, and getIntent returns it unchanged.
 */
package app.intent;

import android.content.Intent;

public class IntentItem  extends BaseItem {

    public Intent intent;

    public IntentItem(Intent intent){
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

}
