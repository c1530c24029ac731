// Stand-in for AnyLayer's animation helpers per.goweii.anylayer.AnimHelper (com.github.goweii:AnyLayer,
// not served by any reachable registry): plain fade and slide animators.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimHelper {

    public static Animator createAlphaInAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f);
    }

    public static Animator createAlphaOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.ALPHA, target.getAlpha(), 0f);
    }

    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, bottomDistance(target), 0f);
    }

    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getTranslationY(), bottomDistance(target));
    }

    public static Animator createBottomAlphaInAnim(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(createAlphaInAnim(target),
                ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getHeight() * 0.1f, 0f));
        return set;
    }

    public static Animator createTopAlphaOutAnim(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(createAlphaOutAnim(target),
                ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getTranslationY(), -target.getHeight() * 0.1f));
        return set;
    }

    /** How far the view must move down to leave its parent. */
    private static float bottomDistance(View target) {
        View parent = (View) target.getParent();
        int parentHeight = parent == null ? target.getHeight() : parent.getHeight();
        return parentHeight - target.getTop();
    }
}
