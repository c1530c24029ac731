/*
 * Screen where the user types or pastes a web address, adds quick fragments or picks a past
 * address, and opens it in ScreenshotsWebActivity. initView builds the fragment chips, text
 * watcher, keyboard listener, history chips and click handlers; onResume then checks the clipboard
 * after a 500 ms delay and offers a paste dialog once per distinct clipboard text. Opening a valid
 * address moves it to the end of a history list, stored as a JSON string list under a prefixed
 * "url" key, and rebuilds the history chips from that stored value. It also sets skipPasteCheck,
 * so the next onResume skips the clipboard check once.
 */
package com.un1.ax13.g6pov.screenShot;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;

import app.misc.AppInfo;
import app.feature.common.main.data.local.screenshot.ScreenshotDataHelper;
import app.core.common.util.SpHelper;
import app.helper.EventReporter;
import app.feature.common.main.screenshot.util.ClipboardUtil;
import app.feature.common.main.screenshot.util.keyboard.KeyboardCallback;
import app.feature.common.main.screenshot.util.keyboard.KeyboardListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class ContentScreenshotsActivity extends BaseActivity {
    @BindView(R.id.root)
    public ConstraintLayout root;

    @BindView(R.id.back_icon)
    public ImageView back_icon;

    @BindView(R.id.edit_view)
    public EditText editText;

    @BindView(R.id.pasteBtn)
    public TextView pasteBtn;

    @BindView(R.id.clearBtn)
    public TextView clearBtn;

    @BindView(R.id.scrollView_tag)
    public HorizontalScrollView scrollView_tag;

    @BindView(R.id.fbl_tag)
    public FlexboxLayout fbl_tag;

    @BindView(R.id.ll_history)
    public LinearLayout ll_history;

    @BindView(R.id.fbl_history)
    public FlexboxLayout fbl_history;

    /**
     * Set by openUrl just before the web screen starts, so coming back from it skips one clipboard
     * check; onResume resets it after that one use.
     */
    public boolean skipPasteCheck = false;
    /**
     * In-memory copy of the stored history, oldest first; refreshHistory overwrites it with
     * whatever the stored JSON decodes to, which is null when nothing is stored.
     */
    public List<String> historyUrls;

    @Override
    public void fetchData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_content_screenshots;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTags();
        initTextWatcher();
        initKeyboardListener();
        refreshHistory();
        initClicks();
        // The one-off analytics event is sent only when the shared "newUser" flag is true; an
        // absent flag counts as false.
        boolean isNew = PreferenceUtil.getBoolean("newUser", false);
        if (isNew) {
            EventReporter.reportEventWithValue(this, "008-1.30600.0-new4", "report", "娱乐工具—长截图");
        }
    }

    public void initClicks() {
        addClick(new int[]{
                R.id.back_icon,
                R.id.instructions_icon,
                R.id.pasteBtn,
                R.id.clearBtn,
                R.id.tv_open,
                R.id.tv_records,
                R.id.img_history_clear}, view1 -> {
            if (isFastClick()) {
                return;
            }
            switch (view1.getId()) {
                case R.id.back_icon:
                    finish();
                    break;
                case R.id.pasteBtn:
                    if (!ClipboardUtil.getText(this).isEmpty()){
                        setInputText(editText.getText().toString() + ClipboardUtil.getText(this));
                    }
                    break;
                case R.id.clearBtn:
                    setInputText("");
                    break;
                case R.id.instructions_icon:
                    startActivity(new Intent(this, ScreenshotsTipActivity.class));
                    break;
                case R.id.img_history_clear:
                    // Storing an empty string clears the history; refreshHistory decodes it to
                    // null and hides the history block.
                    SpHelper.getInstance().put(AppInfo.getSpPrefix() + "url", "");
                    refreshHistory();
                    break;
                case R.id.tv_open:
                    openUrl(editText.getText().toString());
                    break;
                case R.id.tv_records:
                    // Passes every saved screenshot to the viewer as JSON in "DATA" with "MODIFY"
                    // true; CropActivity opens the same viewer with a single item and MODIFY
                    // false.
                    startActivity(new Intent(this, PictureLookActivity.class).putExtra("MODIFY", true).putExtra("DATA", new Gson().toJson(ScreenshotDataHelper.getInstance().getItems())));
                    break;
            }
        });
    }

    public final void initTags(){
        List<String> list= new ArrayList<>();
        list.add("http://");
        list.add("https://");
        list.add("www.");
        list.add(".com");
        list.add("m.");
        list.add(".cn");
        list.add(".");
        list.add("/");

        for (int i = 0; i < list.size(); i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_screen_tag, fbl_tag, false);
            TextView textView = itemView.findViewById(R.id.tv_tag);
            textView.setText(list.get(i));
            // finalI is captured so each listener keeps its own index into list.
            int finalI = i;
            itemView.findViewById(R.id.cl_tag).setOnClickListener(v -> {
                int index = editText.getSelectionStart();
                Editable edit = editText.getText();
                edit.insert(index,list.get(finalI));
            });
            fbl_tag.addView(itemView);
        }
    }

    /**
     * Previews the clipboard text; "paste" replaces the field with it, unlike the paste button,
     * which appends, and "open" does the same and then hands the field's new text to openUrl.
     * Touching outside dismisses the dialog, the back key does not.
     */
    public final void showPasteDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_paste)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .backgroundBlurPercent(0.05f)
                .backgroundColorInt(getResources().getColor(R.color.color_4d000000))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createTopAlphaOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    ((TextView) layer.getView(R.id.tv_update_tip_desc)).setText(ClipboardUtil.getText(this));
                })
                .onClickToDismiss(R.id.back)
                .onClickToDismiss((layer, v) -> setInputText(ClipboardUtil.getText(this)), R.id.tv_paste)
                .onClickToDismiss((layer, v) -> {
                    setInputText(ClipboardUtil.getText(this));
                    openUrl(editText.getText().toString());
                }, R.id.tv_open)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The saved screenshots are offered only while there are any, as the viewer needs one.
        findViewById(R.id.tv_records).setVisibility(ScreenshotDataHelper.getInstance().getItems().isEmpty() ? View.GONE : View.VISIBLE);
        if (skipPasteCheck) {
            skipPasteCheck = false;
            return;
        }

        // 延迟500毫秒后再检查剪贴板
        new Handler().postDelayed(() -> {
            String content = ClipboardUtil.getText(this);
            // With clipboard text the paste button shows and the keyboard is hidden; with none the
            // button hides, the field takes focus and the keyboard is requested.
            if (!content.isEmpty()) {
                pasteBtn.setVisibility(View.VISIBLE);
                // 隐藏键盘
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // The dialog appears only when the clipboard differs from the text recorded under
                // "ispop", and that text is then recorded, so the same clipboard content prompts
                // only once, even on later visits.
                if (!SpHelper.getInstance().get("ispop").equals(ClipboardUtil.getText(this))){
                    showPasteDialog();
                    SpHelper.getInstance().put("ispop", ClipboardUtil.getText(this));
                }

            } else {
                pasteBtn.setVisibility(View.GONE);
                editText.requestFocus();
                // 显示键盘
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }

        }, 500);
    }

    public final void initTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged( CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is visible only while the field holds text.
                clearBtn.setVisibility(editText.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Re-adding a known address moves it to the end, so the list holds no duplicates and its last
     * element is the latest one opened. Example: [a, b, c] plus a gives [b, c, a]. The whole list
     * is then stored and the chips rebuilt.
     */
    public final void addHistory(String url) {
        if (historyUrls == null) {
            historyUrls = new ArrayList<>();
        }
        if (historyUrls.contains(url)) {
            historyUrls.remove(url);
            historyUrls.add(url);
        } else {
            historyUrls.add(url);
        }
        SpHelper.getInstance().put(AppInfo.getSpPrefix() + "url", new Gson().toJson(historyUrls));
        refreshHistory();
    }

    public final void openUrl(String url) {
        // The text must be non-empty and match Android's WEB_URL pattern in full; anything else
        // only shows a toast and leaves the history as it was.
        if (!TextUtils.isEmpty(url) && url.matches(Patterns.WEB_URL.pattern())){
            addHistory(url);
            // Set before startActivity, so the onResume that follows the return sees it.
            skipPasteCheck = true;
            Intent intent = new Intent(this, ScreenshotsWebActivity.class);
            intent.putExtra("urlstr",url);
            startActivity(intent);
        } else {
            ToastUtils.showLong(getString(R.string.toast_into_url));
        }
    }

    public final void refreshHistory() {
        fbl_history.removeAllViews();
        // A missing key yields an empty string, which Gson decodes to null; that falls into the
        // else branch and hides the history.
        List<String> list = new Gson().fromJson(SpHelper.getInstance().get(AppInfo.getSpPrefix() + "url", ""), new TypeToken<List<String>>() {
        }.getType());
        historyUrls = list;
        if (historyUrls != null && historyUrls.size() > 0) {
            ll_history.setVisibility(View.VISIBLE);
            // Walks the list backwards so the latest address comes first: stored [a, b, c] shows
            // c, b, a.
            for (int i = historyUrls.size() - 1; i >= 0; i--) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_screen_history, fbl_history, false);

                TextView tagView = itemView.findViewById(R.id.tv_tag);
                tagView.setSingleLine(true);
                tagView.setEllipsize(TextUtils.TruncateAt.END);
                tagView.setText(historyUrls.get(i));
                int finalI = i;
                itemView.findViewById(R.id.cl_tag).setOnClickListener(v -> {
                    if (isFastClick()) {
                        return;
                    }
                    // The index is looked up in historyUrls at tap time; openUrl then moves that
                    // entry to the end and rebuilds every chip.
                    openUrl(historyUrls.get(finalI));
                });
                fbl_history.addView(itemView);
            }
        } else {
            ll_history.setVisibility(View.GONE);
        }
    }

    /**
     * The cursor moves to the end so further typing and chip inserts continue after the new text.
     */
    public final void setInputText(String text) {
        editText.setText(text);
        //光标跳到文本最后位置
        editText.setSelection(editText.getText().length());
    }

    public final void initKeyboardListener() {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardListener(root, new KeyboardCallback() {
            /**
             * 键盘状态回调
             *
             * @param shown 键盘是否弹起来了
             */
            @Override
            public void onKeyboardChanged(final boolean shown, final int top, final int right, final int bottom) {
                // The fragment chip row is shown only while the soft keyboard is up.
                scrollView_tag.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        }));
    }
}
