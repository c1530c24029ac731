// Stand-in for SImagePicker's ImageLoader (com.imnjh.imagepicker, obfuscated to i.m.a.*): the app's
// ConfigDelegate implements it; b(Context) makes the placeholder ImageView shown while a preview loads.
package i.m.a;

import android.content.Context;
import android.widget.ImageView;

public interface c {
    ImageView b(Context context);
}
