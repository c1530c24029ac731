/*
 * Membership purchase screen. initView hides the system bars, wires the button handlers, and fills
 * the two price texts from DateUtils. Buying or restoring goes through PayUtil after the goods id
 * and name are set. On success the isPro preference is set to true and a success dialog opens;
 * closing it posts event 12 and finishes the screen. Analytics events are chosen by whether the
 * is_from_setting preference is 0 or 1.
 */
package com.un1.ax13.g6pov.countdown;

import android.animation.Animator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;

import com.gyf.immersionbar.BarHide;
import app.countdown.core.util.DateUtils;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class ProActivity extends BaseActivity {
    @BindView(R.id.tv_pro_tips_one)
    public TextView tv_pro_tips_one;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @Override
    public void initView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        // Hides both the status bar and the navigation bar for a full-screen page.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        click();
        // The original price is formatted into the pro_tips_one string resource, so that resource
        // needs a placeholder for it.
        tv_pro_tips_one.setText(getString(R.string.pro_tips_one,DateUtils.getOriginalPrice()));
        tv_price.setText(DateUtils.getOneMoneyPrice());
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pro;
    }

    /* 点击事件 */
    public final void click() {
        addClick(new int[]{R.id.iv_back, R.id.tv_restore, R.id.tv_open, R.id.tv_term_of_use, R.id.tv_privacy_policy}, new ClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks arriving too soon after the previous one are dropped, which keeps a
                // double tap from starting two payments or restores.
                if (isFastClick()) {
                    return;
                }
                switch (v.getId()) {
                    //pro界面页面关闭按钮
                    case R.id.iv_back:
                      ProActivity.this.finish();
                        break;
                    //恢复购买按钮
                    case R.id.tv_restore:
                        // The goods id and name must be set before restorePay, so the restore
                        // looks up the same product that the tv_open button sells.
                        PayUtil.setGoodInfo("countdown_for_big_day_cn_pro", "时光提醒手账_VIP");
                        PayUtil.restorePay(ProActivity.this, new PayListener.GetPayResult() {
                            @Override
                            public void onSuccess() {
                                // Only the success callback is handled; a failed restore stores
                                // nothing and shows no dialog.
                                PreferenceUtil.put("isPro", true);
                                showSuccessDialog();
                            }
                        });
                        break;
                    //开通会员按钮
                    case R.id.tv_open:
                        // is_from_setting defaults to 0 when unset, so a missing value sends the
                        // same event as 0. Any value other than 0 or 1 sends no event.
                        if (PreferenceUtil.getInt("is_from_setting",0)==0) {
                            tecentAnalyze("013_.1.0.0_paid2");
                        }else if (PreferenceUtil.getInt("is_from_setting",0)==1) {
                            tecentAnalyze("016_.1.0.0_paid5");
                        }
                        PayUtil.setGoodInfo("countdown_for_big_day_cn_pro", "时光提醒手账_VIP");
                        // The charged amount is the same getOneMoneyPrice value shown in tv_price,
                        // so the label and the payment stay in step.
                        PayUtil.pay(ProActivity.this, DateUtils.getOneMoneyPrice(), new PayListener.GetPayResult() {
                            @Override
                            public void onSuccess() {
                                if (PreferenceUtil.getInt("is_from_setting",0)==0) {
                                    tecentAnalyze("014_.1.0.0_paid3");
                                }else if (PreferenceUtil.getInt("is_from_setting",0)==1) {
                                    tecentAnalyze("017_.1.0.0_paid6");
                                }
                                /* 设置是否 pro 用户 */
                                PreferenceUtil.put("isPro", true);
                                showSuccessDialog();
                            }
                        });
                        break;
                    case R.id.tv_privacy_policy:
                        BFYMethod.openUrl(ProActivity.this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy);
                        break;
                    case R.id.tv_term_of_use:
                        BFYMethod.openUrl(ProActivity.this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /* 开通 pro 会员成功弹框 */
    public void showSuccessDialog() {
        // A modal dialog that a tap outside dismisses but the back key does not. Its content fades
        // in and out, with 1000 ms set as the default content animation duration.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_open_pro_success)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .backgroundBlurPercent(0.05f)
                .backgroundColorInt(getResources().getColor(R.color.color_000000_40))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                })
                .onClick(R.id.tv_close, (layer, v) -> {
                    // Only the tv_close button runs this handler. It posts event 12 and then
                    // finishes the activity; a dismissal by tapping outside runs neither step.
                    postEventBus(12);
                    finish();
                })
                .show();
    }
}
