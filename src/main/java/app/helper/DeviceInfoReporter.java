/*
 * Collects identifiers of the device and the app build on a background thread and passes a
 * readable summary of them to the caller's callback. It then posts the same values to baseUrl as a
 * form, together with the app id and secret. The callback fires before the request is sent, so it
 * reports what was gathered, not whether the server accepted it. The server's reply, or the
 * network error, is only logged and shown as a short toast.
 */
package app.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.IMEIMethod;
import com.bafenyi.zh.bafenyilib.util.MacMethod;
import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DeviceInfoReporter {
    /** Where the form is posted; a setting, so that a test can point it at this machine. */
    public static String baseUrl = "https://support.example/app/comm/del";

    /**
     * Returns at once because all work runs on a new thread. The callback is invoked on that
     * worker thread, not the main thread, so any view updates it makes must be posted back to the
     * UI thread.
     */
    @SuppressLint("HardwareIds")
    public static void uploadDeviceInfo(Context context, String appId, String appSecretKey, ResultCallback callback) {
        new Thread(() -> {
            String androidId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            String imei = IMEIMethod.getIMEI(context); //IMEI
            String appVersion = BFYConfig.getAppVersion();//版本号
            String phoneModel = android.os.Build.MODEL;//设备型号
            String systemVersion = android.os.Build.VERSION.RELEASE;//系统版本号
            String appVersionCode = BFYConfig.getAppVersionCode();  //版本Code
            String mac = MacMethod.getMac(context);  //MAC
            String oaid = BFYConfig.getOaid(); // oaid

            OkHttpClient okHttpClient = new OkHttpClient();
            // This query string is built only for the log line below; the request itself posts to
            // baseUrl with the form body, and these values are not URL-encoded.
            String query = "systemVersion=" + systemVersion + "&deviceId=" + androidId + "&IMEI=" + imei + "&appVersion=" + appVersion + "&phoneModel=" + phoneModel + "&appVersionCode=" + appVersionCode + "&oaid=" + oaid + "&MacId=" + mac;
            String requestUrl = baseUrl + "?" + query;
            Log.e("222fff11", "url= " + requestUrl);
            // 创建 RequestBody
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            // The form carries the same eight device and version values as the query, plus appId
            // and appSecret.
            formBodyBuilder.add("appId", appId);
            formBodyBuilder.add("appSecret", appSecretKey);
            formBodyBuilder.add("appVersion", appVersion);
            formBodyBuilder.add("deviceId", androidId);
            formBodyBuilder.add("phoneModel", phoneModel);
            formBodyBuilder.add("systemVersion", systemVersion);
            formBodyBuilder.add("IMEI", imei);
            formBodyBuilder.add("appVersionCode", appVersionCode);
            formBodyBuilder.add("MacId", mac);
            formBodyBuilder.add("oaid", oaid);

            FormBody formBody = formBodyBuilder.build();
            String show = "systemVersion=" + systemVersion + "\ndeviceId=" + androidId + "\nIMEI=" + imei + "\nappVersion=" + appVersion + "\nphoneModel=" + phoneModel + "\nappVersionCode=" + appVersionCode + "\noaid=" + oaid + "\nMacId=" + mac;
            // The summary lists one name=value pair per line, in the same order as the query, for
            // example "systemVersion=13\ndeviceId=…".
            callback.onResult(show);
            // 创建 Request
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(baseUrl);
            requestBuilder.post(formBody);
            // 异步执行请求
            okHttpClient.newCall(requestBuilder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // 请求失败回调
                    String errorMessage = "获取参数错误: " + e.getMessage();
                    Log.i("222fff11", errorMessage);
                    ToastUtils.showShort(errorMessage);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body in one go and can only be called once per
                    // response.
                    String s = response.body().string();
                    // 请求成功回调
                    final String successMessage = "获取参数成功: " + s;
                    Log.i("222fff11", successMessage);
                    ToastUtils.showShort(successMessage);
                    // An empty reply only adds this extra log line; success is reported either
                    // way.
                    if (TextUtils.isEmpty(s)) {
                        Log.i("222fff11", "1111: ");
                    }
                }
            });
        }).start();
    }
}
