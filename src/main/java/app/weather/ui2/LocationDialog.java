/*
 * Shows a dialog with a spinning icon while the Tencent location SDK looks up the device position,
 * then reports one outcome to a LocationCallback and closes itself. The constructor prepares the
 * request and manager, show() starts updates, and the listener either passes the city name, minus
 * a trailing 市, to onCityLocated or maps known error codes to onError. The shared locationDone
 * flag lets dismiss() tell whether the SDK answered or close was pressed, so closing early sends a
 * failure instead.
 */
package app.weather.ui2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.un1.ax13.g6pov.R;

public class LocationDialog extends Dialog {

    /**
     * Every call site checks this for null, so a null callback just drops the outcome.
     */
    public LocationCallback callback;
    public TencentLocationManager locationManager;
    public TencentLocationRequest request;
    /**
     * Set true when the SDK answers or the close button is pressed; dismiss() reads it to decide
     * whether to add its own failure report.
     */
    public boolean locationDone = false;
    public Context context;

    public LocationDialog(@NonNull Context context, LocationCallback callback) {
        super(context, R.style.dialog);
        this.callback = callback;
        // The context, manager and request set here are used later by onCreate and show, so this
        // must run in the constructor.
        initLocation(context);

    }

    public interface LocationCallback {
        void onError(String error);
        void onCityLocated(String cityName, TencentLocation tencentLocation);
    }

    public void initLocation(Context context) {
        this.context = context;
        request = TencentLocationRequest.create();
        locationManager = TencentLocationManager.getInstance(context);
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
    }

    public TencentLocationListener locationListener = new TencentLocationListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
            // Set before the dismiss() call below, so dismiss does not add a second failure
            // message.
            locationDone = true;
            switch (i){
                case TencentLocation.ERROR_OK:
                    if(callback != null) {
                        // With an empty city nothing is reported, yet the dialog still closes with
                        // no error, since locationDone is already true.
                        if (!TextUtils.isEmpty(tencentLocation.getCity())) {
                            // Drops one trailing 市: a three-character name ending in it becomes
                            // two characters, while a name without it passes through unchanged.
                            String finalCity = tencentLocation.getCity().substring(tencentLocation.getCity().length()-1,
                                    tencentLocation.getCity().length()).equals("市") ? tencentLocation.getCity().substring(0, tencentLocation.getCity().length()-1) : tencentLocation.getCity();

                            callback.onCityLocated(finalCity, tencentLocation);
                        }

                    }
                    break;
                case TencentLocation.ERROR_NETWORK:
                    if(callback != null) {
                        callback.onError("定位失败，请检查网络状态");
                    }
                    break;
                // Codes other than the four handled here send no callback at all, because dismiss
                // sees locationDone already true.
                case 2:
                    if(callback != null) {
                        callback.onError("定位失败，此功能需要定位权限");
                    }
                    break;
                case 4:
                    if(callback != null) {
                        callback.onError("定位失败，请重新定位");
                    }
                    break;
            }
            // 移除监听
            locationManager.removeUpdates(locationListener);
            dismiss();

        }

        @Override
        public void onStatusUpdate(String province, int status, String des) {
        }
    };

    @Override
    public void dismiss() {
        // Stops updates on every close path, including an outside touch, so the listener cannot
        // fire after the dialog is gone.
        locationManager.removeUpdates(locationListener);
        // True only when the dialog closes before any answer or close press, for example by
        // touching outside it.
        if(locationDone == false){
            if (callback != null){
                callback.onError("定位失败，请重新定位");
            }
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_location_layout,null));
        setCanceledOnTouchOutside(true);
        View refresh = findViewById(R.id.refresh);
        View closeView = findViewById(R.id.iv_cloce);
        closeView.setOnClickListener(v -> {
            // Marked done first so the dismiss() call reports only this cancel message and not the
            // generic failure as well.
            locationDone = true;
            locationManager.removeUpdates(locationListener);
            if (callback != null) {
                callback.onError("取消定位，请重新定位");
            }
            dismiss();
        });
        // One full turn around the view centre every 4000 ms, linear and repeating forever while
        // the dialog lives.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(4000);
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        refresh.startAnimation(animation);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dialog width is 70% of the screen width: on a 1080 px wide display this gives 756 px.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
        window.setAttributes(layoutParams);
    }


    @Override
    public void show() {
        super.show();
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
        // Updates start only after super.show(), so the dialog is already on screen before any
        // result can dismiss it.
        locationManager.requestLocationUpdates(request, locationListener);
    }
}
