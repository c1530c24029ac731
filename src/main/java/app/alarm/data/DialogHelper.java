/*
 * Builds the app's centered AnyLayer dialogs: wheel pickers for reminder time, repeat and date
 * unit, a kind chooser, a free-text note editor and a permission explanation. The three picker
 * dialogs share the static selectedValue. Each call seeds it, the binder resets it to the first
 * item or to the matching entry, each wheel scroll overwrites it, and Save hands it to
 * AddInformaticaActivity before dismissing. Permission prompts for types 0–4 are gated by one
 * preference flag per type and by permissionShowing, so a type stops appearing once answered and
 * two prompts never stack. The note dialog tracks focus through the is_note preference and tracks
 * the keyboard through checkKeyboardVisible.
 */
package app.alarm.data;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Service;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.itheima.wheelpicker.WheelPicker;
import com.un1.ax13.g6pov.CountdownToLife.AddInformaticaActivity;
import com.un1.ax13.g6pov.CountdownToLife.base.BaseActivity;
import com.un1.ax13.g6pov.R;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Holds only static state and static methods. The fields below are shared by every dialog it
 * opens, so opening another picker overwrites selectedValue and vibrator.
 */
public class DialogHelper {
    /**
     * Holds the current choice of the open picker dialog. It is written when the dialog opens,
     * again in bind, on each wheel scroll, and it is read when Save is tapped.
     */
    public static String selectedValue = "无";
    /**
     * Put back as the hint of tv_top whenever the note field loses focus.
     */
    public static String noteHint = "填写您的备注…";           // 备注输入框的提示文字
    /**
     * Fetched again each time a picker or note dialog opens. The wheel listeners use it for a 10
     * ms buzz on every selection change.
     */
    public static Vibrator vibrator;                        //震动
    /**
     * Set once checkKeyboardVisible has reported the keyboard in the note dialog, so tv_top is
     * shown again only after the keyboard has really appeared and then gone.
     */
    public static boolean keyboardVisible = false;           //键盘是否显示
    /**
     * Set just before a permission dialog is shown and cleared by its dismiss listener, so calls
     * made while one is up return without showing another.
     */
    public static boolean permissionShowing = false;         //app权限请求弹窗是否显示

    /**
     * Thin wrapper that the note dialog's global layout listener calls on every layout pass.
     */
    public static boolean isKeyboardVisible(View rootView) {
        return checkKeyboardVisible(rootView); // 使用封装的键盘检测方法
    }

    /**
     * 提醒弹窗
     */
    public static void showRemindDialog(BaseActivity activity, String remindText) {
        // This seed lasts only until bind runs, which resets selectedValue to the first item or to
        // the entry matching remindText.
        selectedValue = remindText;
        // Looked up on each opening so the scroll listener below always has a vibrator from the
        // current application.
        vibrator = (Vibrator) (activity.getApplication().getSystemService(Service.VIBRATOR_SERVICE));
        //提醒弹窗
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_remind_time)
                //视图外部点击可消失
                .cancelableOnTouchOutside(true)
                //点击back键不可消失
                .cancelableOnClickKeyBack(false)
                //背景颜色
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_60))
                //方向-居中
                .gravity(Gravity.CENTER)
                //动画时长
                .defaultContentAnimDuration(1000)
                //动画实现-渐显渐隐
                .contentAnim(new LayerManager.IAnim() {
                    // Fades the content in and out, timed by the 1000 duration set just above; the
                    // same pair is used by every dialog here.
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        WheelPicker wheelpickerRemind = (WheelPicker) anyLayer.getView(R.id.wheelpicker_remind);
                        // The item strings are also exactly what setRemindText receives, so
                        // remindText must equal one of them to be preselected.
                        List<String> list = new ArrayList<>();
                        list.add("无");
                        list.add("准时");
                        list.add("提前15分钟");
                        list.add("提前半小时");
                        list.add("提前1小时");
                        list.add("提前3小时");
                        list.add("提前6小时");
                        list.add("提前半天");
                        list.add("提前1天");
                        list.add("提前3天");
                        // Bold face applies to every wheel item; set before setData so the items
                        // are built with it.
                        wheelpickerRemind.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        wheelpickerRemind.setData(list);
                        // Starts on 无 (none) at position 0, so an empty or unknown remindText
                        // falls back to it. For example, remindText 提前1小时 matches index 4 in the
                        // loop, which moves the wheel and selectedValue there.
                        selectedValue = list.get(0);
                        wheelpickerRemind.setSelectedItemPosition(0);
                        if (list.size() != 0 && !TextUtils.isEmpty(remindText)) {
                            // The items are distinct, so at most one index matches and the loop
                            // needs no break.
                            for (int i = 0; i < list.size(); i++) {
                                if (remindText.equals(list.get(i))) {
                                    selectedValue = list.get(i);
                                    wheelpickerRemind.setSelectedItemPosition(i);
                                }
                            }
                        }
                        // Each scroll replaces the shared choice and buzzes for 10 ms. The lambda
                        // keeps list, so position indexes the same items given to setData.
                        wheelpickerRemind.setOnItemSelectedListener((WheelPicker.a) (picker, data, position) -> {
                            selectedValue = list.get(position);                                    //选中值
                            vibrator.vibrate(10);
                        });

                        // tv_save is the only way the choice reaches the activity; closing the
                        // dialog any other way leaves the activity's value unchanged.
                        TextView tvSave = (TextView) anyLayer.getView(R.id.tv_save);
                        // Save pushes the current choice to setRemindText, which requires the host
                        // to be an AddInformaticaActivity or the cast throws, and then closes the
                        // layer.
                        tvSave.setOnClickListener(v -> {
                            ((AddInformaticaActivity) activity).setRemindText(selectedValue);
                            anyLayer.dismiss();
                        });
                    }
                })
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {

                    }
                }, R.id.rtl_bottom)
                .onClickToDismiss(R.id.csl_top)
                .show();  //显示出来

    }


    /**
     * 重复弹窗
     */
    public static void showRepeatDialog(BaseActivity activity, String repeatText) {
        // Same flow as the reminder dialog: this seed is replaced in bind by the first item or the
        // matching one.
        selectedValue = repeatText;
        vibrator = (Vibrator) (activity.getApplication().getSystemService(Service.VIBRATOR_SERVICE));
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_repaet)
                //视图外部点击可消失
                .cancelableOnTouchOutside(true)
                //点击back键不可消失
                .cancelableOnClickKeyBack(false)
                //背景颜色
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_60))
                //方向-居中
                .gravity(Gravity.CENTER)
                //动画时长
                .defaultContentAnimDuration(1000)
                //动画实现-渐显渐隐
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        WheelPicker wheelpickerRemind = (WheelPicker) anyLayer.getView(R.id.wheelpicker_remind);
                        List<String> list = new ArrayList<>();
                        // Repeat options are 当日 (that day only), daily, weekly, monthly and
                        // yearly. The chosen string goes unchanged to setRepeatText.
                        list.add("当日");
                        list.add("每日");
                        list.add("每周");
                        list.add("每月");
                        list.add("每年");
                        wheelpickerRemind.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        wheelpickerRemind.setData(list);
                        // Defaults to 当日 at position 0 for an empty or unknown repeatText.
                        selectedValue = list.get(0);
                        wheelpickerRemind.setSelectedItemPosition(0);
                        // For example, repeatText 每周 matches index 2, so the wheel opens on weekly
                        // and selectedValue takes that string.
                        if (!TextUtils.isEmpty(repeatText)) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).equals(repeatText)) {
                                    selectedValue = repeatText;  //选中值
                                    wheelpickerRemind.setSelectedItemPosition(i);
                                }
                            }
                        }
                        // Scrolling overwrites the shared choice and buzzes for 10 ms, exactly as
                        // in the reminder dialog.
                        wheelpickerRemind.setOnItemSelectedListener((WheelPicker.a) (picker, data, position) -> {
                            selectedValue = list.get(position);                                    //选中值
                            vibrator.vibrate(10);
                        });

                        TextView tvSave = (TextView) anyLayer.getView(R.id.tv_save);
                        // Save hands the choice to setRepeatText on the AddInformaticaActivity and
                        // dismisses the layer.
                        tvSave.setOnClickListener(v -> {
                            ((AddInformaticaActivity) activity).setRepeatText(selectedValue);
                            anyLayer.dismiss();
                        });
                    }
                })
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {

                    }
                }, R.id.rtl_bottom)
                .onClickToDismiss(R.id.csl_top)
                .show();  //显示出来

    }

    
    /**
     * 日期单位弹窗
     */
    public static void showDateUnitDialog(BaseActivity activity, String dateUnitText) {
        // Reuses the reminder layout and its wheelpicker_remind id, but fills the wheel with
        // display-unit choices.
        selectedValue = dateUnitText;
        vibrator = (Vibrator) (activity.getApplication().getSystemService(Service.VIBRATOR_SERVICE));
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_remind_time)
                //视图外部点击可消失
                .cancelableOnTouchOutside(true)
                //点击back键不可消失
                .cancelableOnClickKeyBack(false)
                //背景颜色
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_60))
                //方向-居中
                .gravity(Gravity.CENTER)
                //动画时长
                .defaultContentAnimDuration(1000)
                //动画实现-渐显渐隐
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        WheelPicker wheelpickerRemind = (WheelPicker) anyLayer.getView(R.id.wheelpicker_remind);
                        List<String> list = new ArrayList<>();
                        // The units shrink from year-month-day-hour-minute-second down to
                        // hour-minute-second. The chosen string is passed to setDataTypeText.
                        list.add("年月日时分秒");
                        list.add("月日时分秒");
                        list.add("日时分秒");
                        list.add("时分秒");
                        wheelpickerRemind.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        wheelpickerRemind.setData(list);
                        selectedValue = list.get(0);
                        wheelpickerRemind.setSelectedItemPosition(0);

                        // For example, dateUnitText 日时分秒 preselects index 2. An empty or unmatched
                        // value leaves index 0.
                        if (list.size() != 0 && !TextUtils.isEmpty(dateUnitText)) {
                            for (int i = 0; i < list.size(); i++) {
                                if (dateUnitText.equals(list.get(i))) {
                                    selectedValue = list.get(i);
                                    wheelpickerRemind.setSelectedItemPosition(i);
                                }
                            }
                        }

                        wheelpickerRemind.setOnItemSelectedListener((WheelPicker.a) (picker, data, position) -> {
                            selectedValue = list.get(position);                                    //选中值
                            vibrator.vibrate(10);
                        });

                        TextView tvSave = (TextView) anyLayer.getView(R.id.tv_save);
                        // Save passes the choice to setDataTypeText on the AddInformaticaActivity
                        // and then closes the layer.
                        tvSave.setOnClickListener(v -> {
                            ((AddInformaticaActivity) activity).setDataTypeText(selectedValue);
                            anyLayer.dismiss();
                        });
                    }
                })
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {

                    }
                }, R.id.rtl_bottom)
                .onClickToDismiss(R.id.csl_top)
                .show();  //显示出来

    }

    /**
     * 统一的权限弹窗
     */
    public static void showPermissionDialog(BaseActivity activity, int permissionType, PermissionCallback callback) {
        // Pre-check before showing: once the flag for a type is set, type 0 silently reports
        // onSkip, while types 1–4 only show a toast asking the user to enable permissions in
        // system settings. In either case no dialog appears.
        switch (permissionType) {
            case 0:      //适配1-------------------------------------------------
                if (PreferenceUtil.getBoolean("is_splash_phone", false)) {
                    callback.onSkip();
                    return;
                }
                break;
            case 1:      //适配2-------------------------------------------------
                if (PreferenceUtil.getBoolean("is_home_location", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 2:      //适配3-------------------------------------------------
                if (PreferenceUtil.getBoolean("is_Shard_Activity", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 3:      //适配4-------------------------------------------------
                if (PreferenceUtil.getBoolean("is_SettingFragment", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 4:        //适配5-------------------------------------------------
                if (PreferenceUtil.getBoolean("is_WallPaperActivity", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            // Any other type skips the pre-check, shows the dialog with no text set, and stores no
            // flag afterwards.
            default:
                break;
        }

        // Only one permission dialog at a time. The flag is set before show and cleared by the
        // dismiss listener below.
        if (permissionShowing) return;
        permissionShowing = true;
        
        // Neither outside taps nor Back close this layer, so it closes only through tvKnow or
        // tvNotKnow.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_permission)
                //视图外部点击不可消失
                .cancelableOnTouchOutside(false)
                //点击back键不可消失
                .cancelableOnClickKeyBack(false)
                //背景颜色
                .backgroundColorInt(activity.getResources().getColor(R.color.white_80))
                //方向-居中
                .gravity(Gravity.CENTER)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    // Cleared as soon as dismissal starts, and again when it finishes.
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {
                        permissionShowing = false;//恢复显示状态
                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        permissionShowing = false;//恢复显示状态

                    }
                })
                //动画实现-渐显渐隐
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(anyLayer -> {
                    TextView tvContent = anyLayer.getView(R.id.tvContent);
                    // Types 2 and 3 fall through to the same storage-permission text.
                    switch (permissionType) {
                        case 0:      //适配1-------------------------------------------------
                            tvContent.setText("存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n" +
                                    "读取电话状态权限：用于综合判断检测及防范安全事件、诈骗检测、存档和备份。将会读取您的个人常用设备信息（IMEI/Mac/android ID/IDFA/OPENUDID/GUID/SIM 卡 IMSI 信息/设备硬件序列号/已安装应用列表）；如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您的继续使用。");

                            break;
                        case 1:      //适配2-------------------------------------------------
                            tvContent.setText("日历权限：用于将创建的时间写进手机日程，便于提醒！");

                            break;
                        case 2:      //适配3-------------------------------------------------
                        case 3:      //适配4-------------------------------------------------
                            tvContent.setText("存储权限：获取手机本地图片资源");

                            break;
                        case 4:        //适配5-------------------------------------------------
                            tvContent.setText("存储权限：用于图片的保存与分享功能！");

                            break;
                        default:
                            break;
                    }

                })
                .onClick(new LayerManager.OnLayerClickListener() {
                    // Taps that BaseActivity.isFastClick flags are ignored before any callback or
                    // flag write.
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // 快速点击时忽略
                        if (BaseActivity.isFastClick()) return;
                        //同意弹窗，并存储
                        callback.onAgree();
                        // After dismissing, the type's flag is stored so later calls for this type
                        // take the early return at the top.
                        anyLayer.dismiss();
                        switch (permissionType) {
                            case 0:      //适配1-------------------------------------------------
                                PreferenceUtil.put("is_splash_phone", true);
                                break;
                            case 1:      //适配2-------------------------------------------------
                                PreferenceUtil.put("is_home_location", true);
                                break;
                            case 2:      //适配3-------------------------------------------------
                                PreferenceUtil.put("is_Shard_Activity", true);
                                break;
                            case 3:      //适配4-------------------------------------------------
                                PreferenceUtil.put("is_SettingFragment", true);
                                break;
                            case 4:        //适配5-------------------------------------------------
                                PreferenceUtil.put("is_WallPaperActivity", true);
                                break;
                            default:
                                break;
                        }
                    }
                }, R.id.tvKnow)
                .onClick(new LayerManager.OnLayerClickListener() {
                    // The skip button mirrors the agree button. It reports onSkip, dismisses and
                    // stores the same flag, so declining also keeps the dialog from returning.
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // 快速点击时忽略
                        if (BaseActivity.isFastClick()) return;
                        //跳过弹窗，同样存储
                        callback.onSkip();
                        anyLayer.dismiss();

                        switch (permissionType) {
                            case 0:      //适配1-------------------------------------------------
                                PreferenceUtil.put("is_splash_phone", true);
                                break;
                            case 1:      //适配2-------------------------------------------------
                                PreferenceUtil.put("is_home_location", true);
                                break;
                            case 2:      //适配3-------------------------------------------------
                                PreferenceUtil.put("is_Shard_Activity", true);
                                break;
                            case 3:      //适配4-------------------------------------------------
                                PreferenceUtil.put("is_SettingFragment", true);
                                break;
                            case 4:        //适配5-------------------------------------------------
                                PreferenceUtil.put("is_WallPaperActivity", true);
                                break;
                            default:
                                break;
                        }

                    }
                }, R.id.tvNotKnow)
                .show();  //显示出来

    }


    //通过计算视图高度变化推断键盘显示与隐藏
    public static boolean checkKeyboardVisible(View _view) {
        final View view = _view;
        Rect r = new Rect();
        // The visible frame leaves out the area hidden by the soft keyboard. The gap between the
        // view's bottom and the frame's bottom therefore approximates the keyboard height.
        view.getWindowVisibleDisplayFrame(r);
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();

        int height = view.getBottom() - r.bottom;
        // The threshold is 100 dp converted to pixels. At density 3.0 it is 300 px, so an 800 px
        // gap counts as keyboard shown and a 60 px gap does not.
        return height > (metrics.density * 100);   //如果高度差大于100dp则显示了键盘
    }

    /**
     * 选择类别
     */
    public static void showChooseKindDialog(BaseActivity activity, boolean isPanelActivity) {
        // All kind-picking behaviour lives in ChooseKindBinder. Tapping csl_main closes the dialog
        // without a choice.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_choose_kind)
                //视图外部点击可消失
                .cancelableOnTouchOutside(true)
                //点击back键不可消失
                .cancelableOnClickKeyBack(false)
                //背景颜色
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_60))
                //方向-居中
                .gravity(Gravity.CENTER)
                //动画时长
                .defaultContentAnimDuration(1000)
                //动画实现-渐显渐隐
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new ChooseKindBinder(isPanelActivity, activity))
                .onClickToDismiss(R.id.csl_main)
                .show();  //显示出来

    }


    /**
     * 备注弹窗
     */
    public static void showNoteDialog(BaseActivity activity, String noteText) {
        // Cleared on open so a flag left by an earlier note dialog cannot block outside-tap
        // dismissal.
        PreferenceUtil.put("is_note", false);
        selectedValue = noteText;
        vibrator = (Vibrator) (activity.getApplication().getSystemService(Service.VIBRATOR_SERVICE));
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_note)
                //视图外部点击可消失
                .cancelableOnTouchOutside(true)
                //点击back键不可消失
                .cancelableOnClickKeyBack(false)
                //背景颜色
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_60))
                //方向-居中
                .gravity(Gravity.CENTER)
                //动画时长
                .defaultContentAnimDuration(1000)
                //动画实现-渐显渐隐
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {



                        EditText etNote = anyLayer.getView(R.id.et_note);
                        TextView tvSave = anyLayer.getView(R.id.tv_save);
                        TextView tvTop = anyLayer.getView(R.id.tv_top);

                        // Prefills the field only for a non-empty note. noteText must be non-null,
                        // because equals is called on it.
                        if (!noteText.equals(""))
                            etNote.setText(noteText);

                        // Reset per dialog so the layout listener does not show tv_top again until
                        // the keyboard has been seen open in this dialog.
                        keyboardVisible = false;//默认没显示

                        // Keyboard detection measures the activity's content view, not the layer's
                        // own views.
                        final View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content); //层级控件

                        contentView.getViewTreeObserver().addOnGlobalLayoutListener(//绑定监控对象
                                new ViewTreeObserver.OnGlobalLayoutListener() {  //计算键盘显隐

                                    @Override
                                    public void onGlobalLayout() {
                                        // Runs on every layout pass. With the keyboard up, tv_top
                                        // is hidden; it comes back only after the keyboard had
                                        // been seen and is now gone.
                                        if (isKeyboardVisible(contentView)) {
                                            //显示了键盘
                                            keyboardVisible = true;
                                            tvTop.setVisibility(View.GONE);
                                        } else {
                                            if (keyboardVisible) {
                                                //隐藏键盘
                                                tvTop.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                });

                        //焦点变化
                        etNote.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @SuppressLint("WrongConstant")
                            @Override
                            public void onFocusChange(View view, boolean isFocus) {
                                // Gaining focus sets is_note true, which stops llt_main taps from
                                // dismissing. It also hides tv_top, shows the cursor, clears the
                                // hint and puts the cursor after the last character.
                                if (isFocus) {
                                    PreferenceUtil.put("is_note", true);
                                    tvTop.setVisibility(View.GONE);
                                    etNote.setCursorVisible(true);//显示光标
                                    etNote.setHint("");
                                    etNote.setSelection(etNote.length());
                                } else {
                                    PreferenceUtil.put("is_note", false);
                                    // "input_method" is the value of Context.INPUT_METHOD_SERVICE,
                                    // which is why the lint check above is suppressed.
                                    InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
                                    if (imm != null) {
                                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    }
                                    // Losing focus reverses the focused state: the keyboard is
                                    // hidden, tv_top returns with noteHint, the cursor is hidden,
                                    // and is_note is false, so the next llt_main tap can close the
                                    // dialog.
                                    tvTop.setVisibility(View.VISIBLE);
                                    tvTop.setHint(noteHint);
                                    etNote.setCursorVisible(false);//隐藏光标
                                }
                            }
                        });

                        // Save sends the raw field text, which may be empty, to setNote on the
                        // AddInformaticaActivity and then closes the layer.
                        tvSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((AddInformaticaActivity) activity).setNote(etNote.getText().toString());
                                anyLayer.dismiss();
                            }
                        });

                    }
                }).onClickToDismiss(R.id.tv_top)
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // llt_main closes the dialog only while the note field is unfocused. A tap
                        // made during editing is ignored.
                        boolean isNote = PreferenceUtil.getBoolean("is_note", false);
                        if (!isNote) {
                            anyLayer.dismiss();
                        }
                    }
                }, R.id.llt_main)
                .show();  //显示出来

    }

}
