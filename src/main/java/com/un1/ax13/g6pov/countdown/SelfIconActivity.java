/*
 * Screen for composing a custom icon: the user picks an image and a background colour from two
 * grids, sees them previewed on a rounded badge, and saves the pair to preferences. initView
 * resets the static indices, builds the first grid from DateHelper's tag icons and colours and the
 * second from its pro icons, then sets the default image and colour as the starting selection.
 * Both adapters call back with an image and a colour resource id, which update selectedIcon,
 * selectedColor and the preview. Saving is refused when savedIcons already holds the same pair;
 * otherwise the pair is stored, an event is posted and the screen closes.
 */
package com.un1.ax13.g6pov.countdown;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.View.LightningView;
import com.un1.ax13.g6pov.countdown.adapter.SelfBackgroundAdapter;
import com.un1.ax13.g6pov.countdown.adapter.SelfIconAdapter;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;
import com.un1.ax13.g6pov.countdown.bean.IconBean;

import com.blankj.utilcode.util.SizeUtils;
import app.countdown.core.util.DateHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SelfIconActivity extends BaseActivity {
    @BindView(R.id.icon_recyclerview)
    public RecyclerView icon_recyclerview;

    @BindView(R.id.background_recyclerview)
    public RecyclerView background_recyclerview;

    @BindView(R.id.rtl_background)
    public RelativeLayout rtl_background;

    @BindView(R.id.iv_icon)
    public ImageView iv_icon;

    @BindView(R.id.iv_save)
    public ImageView iv_save;

    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;

    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;

    @BindView(R.id.iv_tips)
    public ImageView iv_tips;

    @BindView(R.id.flt_main_ad)
    public FrameLayout flt_main_ad;

    @BindView(R.id.lv_light)
    public LightningView lv_light;

    public List<IconBean> backgroundList;
    public SelfIconAdapter iconAdapter;
    public SelfBackgroundAdapter backgroundAdapter;
    /**
     * Static, so one value is shared by every instance; initView resets it to 0, and pendingIndex
     * to -1, each time the screen opens.
     */
    public static int selectedIndex;
    public static int pendingIndex;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Both this list and colorResIds start with the default entry at index 0, and DateHelper then
     * extends both from the same iconNames; the adapter receives the two lists together.
     */
    public List<Integer> iconResIds;
    public List<Integer> colorResIds;
    /**
     * Read by checkIconExists; when it is null or empty, no duplicate can be found and saving
     * always proceeds.
     */
    public static List<IconBean> savedIcons;
    public List<String> iconNames;
    /**
     * selectedIcon and selectedColor hold resource ids, not pixel colours; getColor resolves the
     * colour for the preview, and the raw ids are what the save button writes to preferences.
     */
    public int selectedIcon;
    public int selectedColor;


    @Override
    public int getLayout() {
        return R.layout.activity_self_icon;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        selectedIndex = 0;
        pendingIndex = -1;
        initIconList();
        initBackgroundPicker();
        setupClickListeners();
        // The save image starts as the vip variant; refreshSaveIcon is what can switch it to the
        // plain one.
        iv_save.setImageResource(R.mipmap.icon_create_vip);
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the icon and colour id lists, shows them in a 7-column grid, and wires a listener
     * that stores the picked pair and repaints the badge as a rounded rectangle with a 360dp
     * corner radius, filled with the chosen colour.
     */
    @SuppressLint("WrongConstant")
    public final void initIconList(){
        iconNames = DateHelper.getAllTagNames();

        List<Integer> iconIds = new ArrayList<>();
        iconIds.add(R.mipmap.icon_count_default);
        DateHelper.appendTagIcons(iconIds, iconNames);
        iconResIds = iconIds;

        List<Integer> colorIds = new ArrayList<>();
        colorIds.add(R.color.color_c2edec_100);
        DateHelper.appendTagColors(colorIds, iconNames);
        colorResIds = colorIds;

        // The GridLayoutManager is held as its LinearLayoutManager supertype; calling
        // setOrientation after setLayoutManager still applies, so the grid scrolls vertically.
        LinearLayoutManager linearlayoutmanager = new GridLayoutManager(this, 7);
        icon_recyclerview.setLayoutManager(linearlayoutmanager);
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        iconAdapter = new SelfIconAdapter(iconResIds, colorResIds, this, new SelfIconAdapter.OnIconSelectedListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onIconSelected(int icon, int color) {
                selectedIcon = icon;
                iv_icon.setImageResource(selectedIcon);
                selectedColor = color;

                GradientDrawable drawable_1 = new GradientDrawable();
                drawable_1.setShape(GradientDrawable.RECTANGLE);
                drawable_1.setGradientType(GradientDrawable.RECTANGLE);
                drawable_1.setCornerRadius(SizeUtils.dp2px(360.0F));
                drawable_1.setColor(getResources().getColor(selectedColor));
                rtl_background.setBackground(drawable_1);
            }
        });
        icon_recyclerview.setAdapter(iconAdapter);
        icon_recyclerview.setNestedScrollingEnabled(false);
    }

    /**
     * Rebinds the icon grid and picks the save image. The plain create image is used only when the
     * ad state is on and neither the review state nor the isPro preference is set; every other
     * combination gets the vip image.
     */
    public void refreshSaveIcon(){
        iconAdapter.notifyDataSetChanged();
        if (BFYMethod.isShowAdState()) {
            if (BFYMethod.isReviewState() || PreferenceUtil.getBoolean("isPro", false)) {
                iv_save.setImageResource(R.mipmap.icon_create_vip);
            } else {
                iv_save.setImageResource(R.mipmap.icon_create);
            }
        } else {
            iv_save.setImageResource(R.mipmap.icon_create_vip);
        }

    }

    /**
     * Shows DateHelper's pro icons in a second 7-column grid whose listener updates the same
     * selection and preview as the icon grid. It then applies the default image and colour;
     * because this runs after initIconList, those defaults are what a save stores if the user
     * picks nothing.
     */
    @SuppressLint("WrongConstant")
    public final void initBackgroundPicker() {
        backgroundList = DateHelper.getProIcons();

        LinearLayoutManager linearlayoutmanager = new GridLayoutManager(this, 7);
        background_recyclerview.setLayoutManager(linearlayoutmanager);
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        backgroundAdapter = new SelfBackgroundAdapter(backgroundList, this, new SelfBackgroundAdapter.OnBackgroundSelectedListener() {
            @Override
            public void onBackgroundSelected(int icon, int color) {
                selectedIcon = icon;
                iv_icon.setImageResource(selectedIcon);
                selectedColor = color;

                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setGradientType(GradientDrawable.RECTANGLE);
                drawable.setCornerRadius(SizeUtils.dp2px(360.0F));
                drawable.setColor(getResources().getColor(selectedColor));
                rtl_background.setBackground(drawable);
            }
        });
        background_recyclerview.setAdapter(backgroundAdapter);
        background_recyclerview.setNestedScrollingEnabled(false);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(SizeUtils.dp2px(360.0F));
        drawable.setColor(getResources().getColor(R.color.color_c2edec_100));
        selectedColor = R.color.color_c2edec_100;
        rtl_background.setBackground(drawable);
        iv_icon.setImageResource(R.mipmap.icon_count_default);
        selectedIcon = R.mipmap.icon_count_default;;
    }

    /**
     * Rebinds the background grid and always shows the vip save image, without the ad and pro
     * checks that refreshSaveIcon makes.
     */
    public void refreshBackgrounds(){
        backgroundAdapter.notifyDataSetChanged();
        iv_save.setImageResource(R.mipmap.icon_create_vip);
    }

    /**
     * A match needs both the colour and the image id to be equal, so the same image with a
     * different colour is not a duplicate. On a match it shows a short toast and returns true,
     * which makes the save click return before anything is stored.
     */
    public final boolean checkIconExists(){
        if(savedIcons != null && savedIcons.size() != 0){
            for(IconBean iconBean:savedIcons){
                if(iconBean.getColor() == selectedColor && iconBean.getImage() == selectedIcon){
                    ToastUtils.showShort("该图标已存在！");
                    return true;
                }
            }
        }
        return false;
    }

    public final void setupClickListeners() {
        addClick(new int[]{R.id.iv_save, R.id.iv_close}, new BaseActivity.ClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                switch (v.getId()) {
                    case R.id.iv_save:
                        if(checkIconExists()){
                            return;
                        }

                        // The ids are stored under the keys color and icon; postEventBus(0) is
                        // sent before finish so that other screens can react to the new pair.
                        PreferenceUtil.put("color", selectedColor);
                        PreferenceUtil.put("icon", selectedIcon);
                        postEventBus(0);
                        finish();
                        break;
                    case R.id.iv_close:
                        finish();
                        break;
                }
            }
        });
    }

}
