// Stand-in for AnyLayer's callback types per.goweii.anylayer.LayerManager (com.github.goweii:AnyLayer,
// not served by any reachable registry), written from the app's calls.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public class LayerManager {
    /** Animations for the content when it comes in and goes out. */
    public interface IAnim {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    /** Fills the content views once they are inflated. */
    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    public interface OnLayerDismissListener {
        void onDismissing(AnyLayer anyLayer);

        void onDismissed(AnyLayer anyLayer);
    }
}
