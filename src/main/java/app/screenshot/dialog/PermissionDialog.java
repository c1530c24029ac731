/*
 * Shows a centered, fade-animated explanation dialog before a permission is requested. It reports
 * the user's choice through a DialogListener. For types 1 to 6, a flag stored through SpHelper
 * limits the dialog to one showing per type. On a repeat request, type 1 returns silently, while
 * types 2 to 6 instead show a toast pointing to system settings. Type 0, and any value outside 1
 * to 6, skips these checks and shows the dialog on every call. The dialog text is chosen from the
 * type, and both buttons get a press-scale effect.
 */
package app.screenshot.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.un1.ax13.g6pov.R;

import app.core.common.util.SpHelper;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class PermissionDialog {

    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * The listener is only called from the button handlers, so a null listener fails at tap time,
     * not here.
     */
    public static void showPermissionDialog(Context context, int type, DialogListener listener) {
        // Unlike types 2 to 6, a repeated type 1 request returns with no message at all.
        if (type == 1){
            if (SpHelper.getInstance().getBoolean("permission1",false)) return;
            // The flag is saved before the dialog is shown or answered. A later call with the same
            // type therefore never reaches the dialog, even if the first one was left unanswered.
            SpHelper.getInstance().putBoolean("permission1",true);
        }
        if (type == 2){
            // On a repeated type 2 request the dialog is skipped, and a long toast asks the user
            // to enable storage permission in system settings. Types 3 to 6 below follow the same
            // pattern, each with its own key.
            if (SpHelper.getInstance().getBoolean("permission2",false)) {
                ToastUtils.showLong("请到系统设置开启存储权限");
                return;
            }
            SpHelper.getInstance().putBoolean("permission2",true);
        }
        if (type == 3){
            if (SpHelper.getInstance().getBoolean("permission3",false)) {
                ToastUtils.showLong("请到系统设置开启存储权限");
                return;
            }
            SpHelper.getInstance().putBoolean("permission3",true);
        }
        if (type == 4){
            if (SpHelper.getInstance().getBoolean("permission4",false)) {
                ToastUtils.showLong("请到系统设置开启存储权限");
                return;
            }
            SpHelper.getInstance().putBoolean("permission4",true);
        }
        if (type == 5){
            if (SpHelper.getInstance().getBoolean("permission5",false)) {
                ToastUtils.showLong("请到系统设置开启存储权限");
                return;
            }
            SpHelper.getInstance().putBoolean("permission5",true);
        }
        if (type == 6){
            if (SpHelper.getInstance().getBoolean("permission6",false)) {
                ToastUtils.showLong("请到系统设置开启存储权限");
                return;
            }
            SpHelper.getInstance().putBoolean("permission6",true);
        }
        // The dialog cannot be closed by tapping outside or by the back key. It closes only
        // through the two buttons, so every showing ends in onConfirm or onCancel.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_permission)
                //点击非内容视图是否关闭Layer
                .cancelableOnTouchOutside(false)
                //点击返回键是否关闭Layer
                .cancelableOnClickKeyBack(false)
                //Layer根布局的子View的背景色
                .backgroundColorInt(context.getResources().getColor(R.color.color_4d000000))
                //Layer根布局的子View的位置
                .gravity(Gravity.CENTER)
                //内容视图的动画执行时间
                .defaultContentAnimDuration(1000)
                //自定义的内容视图进出动画
                .contentAnim(new LayerManager.IAnim() {
            //入场动画
            @Override
            public Animator inAnim(View content) {
                // The fade in, and the fade out below, run over the 1000 ms content animation
                // duration set above.
                return AnimHelper.createAlphaInAnim(content);
            }

            //出场动画
            @Override
            public Animator outAnim(View content) {
                return AnimHelper.createAlphaOutAnim(content);
            }
        })
                .onClickToDismiss(R.id.tvKnow,(layer, target) -> {
                    // Tapping tvKnow dismisses the layer and reports confirmation.
                    listener.onConfirm();
                })
                .onClickToDismiss(R.id.tvNotKnow,(layer, target) -> {
                    listener.onCancel();
                })
                .bindData(layer -> {
                    // Types 0 to 6 each set a text: type 0 covers storage and phone-state use,
                    // type 1 covers screen recording, types 2 to 4 cover saving images, and types
                    // 5 and 6 cover reading local images. Any other type keeps the layout's
                    // default text.
                    TextView textView=layer.getView(R.id.tvContent);
                    if (type == 0) {
                        textView.setText("存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n\n读取电话状态权限：用于综合判断检测及防范安全事件、诈骗检测、存档和备份。将会读取您的个人常用设备信息（IMEI/Mac/android ID/IDFA/OPENUDID/GUID/SIM 卡 IMSI 信息/设备硬件序列号/已安装应用列表）；如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您的继续使用。");
                    } else if (type == 1) {
                        textView.setText("屏幕录制权限：用于截取完整的网页\n");
                    } else if (type == 2) {
                        textView.setText("存储权限：用于保存处理后的图片\n");
                    }else if (type == 3) {
                        textView.setText("存储权限：用于保存处理后的图片\n");
                    }else if (type == 4) {
                        textView.setText("存储权限：用于保存处理后的图片\n");
                    }else if (type == 5) {
                        textView.setText("存储权限：用于获取本地需要处理的图片\n");
                    }else if (type == 6) {
                        textView.setText("存储权限：用于获取本地需要处理的图片\n");
                    }
                    TextView tvKnow=layer.getView(R.id.tvKnow);
                    TextView tvNotKnow=layer.getView(R.id.tvNotKnow);
                    // The press effect is attached in bindData because the button views exist only
                    // once the layer's content is inflated.
                    setPressAnimation(tvNotKnow);
                    setPressAnimation(tvKnow);
                })
                .show();
    }

    @SuppressLint("ClickableViewAccessibility")
    public static  void setPressAnimation(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(50).start();
                    break;
                case MotionEvent.ACTION_UP:
                    view.animate().scaleX(1).scaleY(1).setDuration(50).start();
                    break;
            }
            // Returning false leaves the touch event unconsumed, so the click handlers registered
            // with onClickToDismiss still fire.
            return false;
        });
    }
}
