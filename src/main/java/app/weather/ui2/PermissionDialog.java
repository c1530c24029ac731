/*
 * Shows an explanation dialog before a permission request, chosen by an integer type, and reports
 * the user's button choice to a PermissionListener. For types 0 to 4 a preference flag records
 * that the tip was answered; once it is set, later calls show only a toast and return without
 * calling the listener. Types 5 and 6 have no flag, so their tip shows every time. Touching
 * outside closes the dialog with no callback and no flag set, so it can appear again.
 */
package app.weather.ui2;

import android.animation.Animator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class PermissionDialog {

    public static void showPermissionTip(Activity ctx, int type, PermissionListener listener) {
        // Each of these types checks its own key, and both button handlers below write the same
        // keys, so either answer suppresses the dialog for that type from then on.
        switch (type) {
            case 0:
                if (PrefUtils.getBoolean2("is_splash_phone", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    // Returning here means the listener receives neither onConfirm nor onCancel,
                    // so a caller must not wait on it.
                    return;
                }
                break;
            case 1:
                if (PrefUtils.getBoolean2("is_home_location", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 2:
                if (PrefUtils.getBoolean2("is_Shard_Activity", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 3:
                if (PrefUtils.getBoolean2("is_SettingFragment", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 4:
                if (PrefUtils.getBoolean2("is_WallPaperActivity", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
        }

        AnyLayer
                .with(ctx)
                .contentView(R.layout.dialog_weather_permission)
                .cancelableOnTouchOutside(true)   //触摸外部是否关闭
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ctx.getResources().getColor(R.color.white_60))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }
                })
                .bindData(layer -> {
                    TextView tv = (TextView)layer.getView(R.id.tvContent);
                    // A type with no case here, such as any value above 6, leaves the text view as
                    // the layout inflated it.
                    switch (type) {
                        case 0:
                            tv.setText("存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n" +
                                    "\n" +
                                    "读取电话状态权限：用于综合判断检测及防范安全事件、诈骗检测、存档和备份。将会读取您的个人常用设备信息（IMEI/Mac/android ID/IDFA/OPENUDID/GUID/SIM 卡 IMSI 信息/设备硬件序列号/已安装应用列表）；如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您的继续使用；\n");
                            break;
                        case 1:
                            tv.setText("位置权限：用于准确获取所在城市的天气信息");
                            break;
                        case 2:
                            tv.setText("存储权限：用于图片的保存与分享功能");
                            break;
                        case 3:
                            tv.setText("允许使用存储权限和相册权限,方便您上传所要反馈的图片跟文件资源");
                            break;
                        case 4:
                            tv.setText("存储权限：用于图片的保存与分享功能");
                            break;
                        case 5:
                            tv.setText("录音权限：用于测量分贝值");
                            break;
                        case 6:
                            tv.setText("相机权限：用于打开摄像头");
                            break;

                    }
                })
                .onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // Ignores a tap judged too fast, so a double tap cannot fire the listener
                        // twice; the dialog then stays open.
                        if (BaseActivity.isFastClick()) {
                            return;
                        }
                        // The listener must be non-null, since it is called here without a check.
                        listener.onConfirm();
                        anyLayer.dismiss();
                        // Records the answer so the early return at the top skips this dialog for
                        // the same type next time.
                        switch (type) {
                            case 0:
                                PrefUtils.setBoolean("is_splash_phone", true);
                                break;
                            case 1:
                                PrefUtils.setBoolean("is_home_location", true);
                                break;
                            case 2:
                                PrefUtils.setBoolean("is_Shard_Activity", true);
                                break;
                            case 3:
                                PrefUtils.setBoolean("is_SettingFragment", true);
                                break;
                            case 4:
                                PrefUtils.setBoolean("is_WallPaperActivity", true);
                                break;
                        }
                    }
                })
                .onClick(R.id.tvNotKnow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        if (BaseActivity.isFastClick()) {
                            return;
                        }
                        // Declining sets the same flag as confirming, so the tip is not shown
                        // again for this type either way.
                        listener.onCancel();

                        anyLayer.dismiss();
                        switch (type) {
                            case 0:
                                PrefUtils.setBoolean("is_splash_phone", true);
                                break;
                            case 1:
                                PrefUtils.setBoolean("is_home_location", true);
                                break;
                            case 2:
                                PrefUtils.setBoolean("is_Shard_Activity", true);
                                break;
                            case 3:
                                PrefUtils.setBoolean("is_SettingFragment", true);
                                break;
                            case 4:
                                PrefUtils.setBoolean("is_WallPaperActivity", true);
                                break;
                        }
                    }
                })
                .show();
    }

}
