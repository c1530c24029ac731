/*
 * Connects the kind picker inside a dialog layer to a callback that reports the change and then
 * closes the layer. bind finds the citv_kind view and gives it a ChooseKindOutListener. When the
 * kind changes, the listener either posts event 0 through the activity or asks
 * AddInformaticaActivity to refresh its kind, and then it dismisses the layer.
 */
package app.alarm.data;

import com.un1.ax13.g6pov.CountdownToLife.AddInformaticaActivity;
import com.un1.ax13.g6pov.CountdownToLife.base.BaseActivity;
import com.un1.ax13.g6pov.CountdownToLife.view.ChooseItemTotalView;
import com.un1.ax13.g6pov.R;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public final class ChooseKindBinder implements LayerManager.IDataBinder {
    public final BaseActivity activity;
    /**
     * When this is false, activity must be an AddInformaticaActivity, because onKindChange casts
     * it.
     */
    public final boolean isPanelActivity;

    public ChooseKindBinder(boolean z, BaseActivity baseActivity) {
        this.isPanelActivity = z;
        this.activity = baseActivity;
    }

    @Override
    public void bind(AnyLayer anyLayer) {
        ((ChooseItemTotalView) anyLayer.getView(R.id.citv_kind)).setOutListener(new ChooseKindOutListener(this, anyLayer));
    }

    public static class ChooseKindOutListener implements ChooseItemTotalView.OnKindChangeListener {
        public final ChooseKindBinder binder;
        public final AnyLayer layer;

        public ChooseKindOutListener(ChooseKindBinder binder, AnyLayer layer) {
            this.binder = binder;
            this.layer = layer;
        }

        @Override
        public void onKindChange(int position) {
            if (this.binder.isPanelActivity) {
                this.binder.activity.postEventBus(0);
            } else {
                ((AddInformaticaActivity)binder.activity).refreshKind();
            }

            this.layer.dismiss();
        }
    }
}
