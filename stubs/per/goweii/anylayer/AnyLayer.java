// Stand-in for AnyLayer's dialog layer per.goweii.anylayer.AnyLayer (com.github.goweii:AnyLayer, not
// served by any reachable registry), written from the app's calls: the content layout is inflated
// into a full-screen layer on top of the activity's content view (android.R.id.content), over a
// background colour; clicks outside the content and the back key may close it. It shows and hides
// at once (no blur, no animation).
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import java.util.ArrayList;
import java.util.List;

public class AnyLayer {
    private final Activity activity;
    private int contentLayoutId;
    private int gravity = Gravity.NO_GRAVITY;
    private int backgroundColor;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private final List<LayerManager.IDataBinder> dataBinders = new ArrayList<>();
    private final List<ClickBinding> clickBindings = new ArrayList<>();
    private LayerManager.OnLayerDismissListener dismissListener;

    private FrameLayout layerView;
    private View contentView;
    private OnBackPressedCallback backCallback;

    private static final class ClickBinding {
        final int viewId;
        final LayerManager.OnLayerClickListener listener;
        final boolean dismiss;

        ClickBinding(int viewId, LayerManager.OnLayerClickListener listener, boolean dismiss) {
            this.viewId = viewId;
            this.listener = listener;
            this.dismiss = dismiss;
        }
    }

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    public static AnyLayer with(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return new AnyLayer((Activity) context);
    }

    public AnyLayer contentView(int layoutId) {
        contentLayoutId = layoutId;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    /** Blurring the screen behind is not done; the background colour stands in for it. */
    public AnyLayer backgroundBlurPercent(float percent) {
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    /** The layer shows and hides at once, so animation settings have no effect. */
    public AnyLayer defaultContentAnimDuration(long duration) {
        return this;
    }

    /**
     * The animation is dropped here, unlike AnyLayer, which plays it on the content when the layer
     * shows and hides.
     */
    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        dataBinders.add(binder);
        return this;
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clickBindings.add(new ClickBinding(viewId, listener, false));
        return this;
    }

    public AnyLayer onClick(LayerManager.OnLayerClickListener listener, int viewId, int... viewIds) {
        onClick(viewId, listener);
        for (int id : viewIds) {
            onClick(id, listener);
        }
        return this;
    }

    /** A click on any of these views closes the layer. */
    public AnyLayer onClickToDismiss(int viewId, int... viewIds) {
        return onClickToDismiss(null, viewId, viewIds);
    }

    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        clickBindings.add(new ClickBinding(viewId, listener, true));
        return this;
    }

    public AnyLayer onClickToDismiss(LayerManager.OnLayerClickListener listener, int viewId, int... viewIds) {
        onClickToDismiss(viewId, listener);
        for (int id : viewIds) {
            onClickToDismiss(id, listener);
        }
        return this;
    }

    public void show() {
        if (isShow()) {
            return;
        }
        ViewGroup parent = activity.findViewById(android.R.id.content);
        layerView = new FrameLayout(activity);
        layerView.setBackgroundColor(backgroundColor);
        layerView.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        contentView = LayoutInflater.from(activity).inflate(contentLayoutId, layerView, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        if (gravity != Gravity.NO_GRAVITY) {
            params.gravity = gravity;
        } else if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            params.gravity = Gravity.CENTER;
        }
        // Touches on the content itself must not count as touches outside it.
        contentView.setClickable(true);
        layerView.addView(contentView, params);
        for (ClickBinding binding : clickBindings) {
            View target = contentView.findViewById(binding.viewId);
            if (target != null) {
                target.setOnClickListener(v -> {
                    if (binding.listener != null) {
                        binding.listener.onClick(this, v);
                    }
                    if (binding.dismiss) {
                        dismiss();
                    }
                });
            }
        }
        for (LayerManager.IDataBinder binder : dataBinders) {
            binder.bind(this);
        }
        parent.addView(layerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (cancelableOnClickKeyBack) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
    }

    public void dismiss() {
        if (!isShow()) {
            return;
        }
        // onDismissing and onDismissed run back to back here, unlike AnyLayer, which calls
        // onDismissed only after the exit animation ends.
        if (dismissListener != null) {
            dismissListener.onDismissing(this);
        }
        ((ViewGroup) layerView.getParent()).removeView(layerView);
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (dismissListener != null) {
            dismissListener.onDismissed(this);
        }
    }

    public boolean isShow() {
        return layerView != null && layerView.getParent() != null;
    }

    /** A view of the content, once shown. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return contentView == null ? null : (V) contentView.findViewById(viewId);
    }
}
