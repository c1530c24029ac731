/*
 * Shows screenshot records in a swipeable full-screen pager with a title counter, a top navigation
 * bar and a bottom action bar. initView decodes the record list from a JSON intent extra, installs
 * PictureAdapter, opens the requested page, fades the content in through animateIn and then wires
 * the buttons. When the fade ends it calls toggleBars, which brings the bars in. After that, taps
 * alternate between a bars-shown white layout and a bars-hidden black layout, tracked by
 * systemUiVisible and backgroundDark. In editable mode records can be deleted through a
 * confirmation dialog. In read-only mode saveImage adds the first picture to the media store once,
 * from the buttons, a back press or destruction.
 */
package com.un1.ax13.g6pov.screenShot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.un1.ax13.g6pov.screenShot.view.PicturePreviewPageView;
import com.imnjh.imagepicker.widget.PreviewViewPager;
import com.un1.ax13.g6pov.CountdownToLife.bean.AnchorInfo;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import i.m.a.e_2;
import i.m.a.j.j_2;
import i.m.a.k.b.c_2;
import app.screenshot.util.ScreenshotFileUtil;
import app.screenshot.util.ScreenshotShareUtil;
import app.alarm.data.record.ScreenshotRecord;
import app.alarm.data.record.ScreenshotRecordManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class PictureLookActivity extends BaseActivity {

    /**
     * Intent key for the records, given as a JSON array that Gson decodes into ScreenshotRecord
     * objects; PictureLookItemActivity reuses the same key for a comma-separated path string
     * instead.
     */
    public static final String DATA_EXTRA = "DATA";
    /**
     * Intent key for the page to open first; when it is absent, page 0 is used.
     */
    public static final String INDEX_EXTRA = "current_position";
    /**
     * Intent key for whether records are editable; when it is absent, true is used, so delete is
     * shown and save and complete are hidden.
     */
    public static final String MODIFY_EXTRA = "MODIFY";

    /**
     * Value of systemUiVisible that means the bars are shown; 0 means they are hidden.
     */
    private static final int SYSTEM_UI_FLAG_LOW_PROFILE = 1;

    @BindView(R.id.navigationView)
    public RelativeLayout navigationView;
    @BindView(R.id.back_icon)
    public ImageView back_icon;
    @BindView(R.id.tv_complete)
    public TextView tv_complete;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.container)
    public FrameLayout containerView;
    @BindView(R.id.viewpager)
    public PreviewViewPager viewPager;
    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @BindView(R.id.tv_save)
    public TextView tv_save;
    @BindView(R.id.tv_del)
    public TextView tv_del;

    /**
     * Distance the navigation bar is pushed above the screen before it first slides in; the bottom
     * bar is pushed down by titleHeight alone.
     */
    public int titleOffset;
    public int titleHeight;
    /**
     * Starts at 1, but prepareBars resets it to 0 before the fade-in, so the first toggleBars call
     * shows the bars.
     */
    public int systemUiVisible = 1;
    public int currentPosition;
    public List<ScreenshotRecord> pictures;
    public ImageView placeholderImage;
    /**
     * 1 while the container is black and the pager unpadded, 0 while it is white and padded; it
     * stops either colour animation from running twice in a row.
     */
    public int backgroundDark = 0;
    public PictureAdapter adapter;
    public boolean modifiable;

    @Override
    public int getLayout() {
        return R.layout.activity_picture_look;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The TypeToken keeps the generic element type, so Gson builds ScreenshotRecord objects
        // rather than generic maps.
        Type resultType = new TypeToken<List<ScreenshotRecord>>() {
        }.getType();
        pictures = new Gson().fromJson(getIntent().getStringExtra(DATA_EXTRA), resultType);
        modifiable = getIntent().getBooleanExtra(MODIFY_EXTRA, true);
        titleOffset = getResources().getDimensionPixelSize(R.dimen.title_height) + j_2.e;
        titleHeight = getResources().getDimensionPixelSize(R.dimen.title_height);
        placeholderImage = e_2.a().b().b(this);
        containerView.addView(placeholderImage);

        currentPosition = getIntent().getIntExtra(INDEX_EXTRA, 0);
        adapter = new PictureAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // The adapter must be set before this call for the index to apply, and ViewPager clamps an
        // out-of-range index into the list.
        viewPager.setCurrentItem(currentPosition);
        // Reads the index back from the pager, so the clamped value is used; an empty list makes
        // pictures.get throw here.
        animateIn(ScreenshotFileUtil.getUri(this, ScreenshotFileUtil.getFilePath(pictures.get(viewPager.getCurrentItem()).getPath())));
        updateTitle();
        // Read-only mode shows complete and keeps save visible; editable mode shows the back arrow
        // and delete and hides save and complete.
        if (!modifiable) {
            back_icon.setVisibility(View.GONE);
            tv_complete.setVisibility(View.VISIBLE);
            tv_del.setVisibility(View.GONE);
        } else {
            back_icon.setVisibility(View.VISIBLE);
            back_icon.setImageResource(R.mipmap.icon_back_black);
            tv_complete.setVisibility(View.GONE);
            tv_save.setVisibility(View.GONE);
        }
        bindClicks();
    }

    @Override
    public void fetchData() {

    }

    /**
     * Writes a 1-based counter, for example index 1 of 3 gives "2/3"; in read-only mode with a
     * single picture the title text is left as the layout set it.
     */
    public final void updateTitle() {
        if (!modifiable) {
            if (pictures.size() > 1)
                tv_title.setText((currentPosition + 1) + "/" + pictures.size());
        } else
            tv_title.setText((currentPosition + 1) + "/" + pictures.size());
    }


    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Kept in sync because updateTitle and the page-load callback in PictureAdapter both
            // compare against it.
            currentPosition = i;
            updateTitle();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Tapping a page of a type 2 record while the bars are shown opens that record's item paths in
     * PictureLookItemActivity; any other tap toggles the bars.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (pictures.get(viewPager.getCurrentItem()).getType() == 2 && systemUiVisible == SYSTEM_UI_FLAG_LOW_PROFILE) {
                startActivity(new Intent(PictureLookActivity.this, PictureLookItemActivity.class).putExtra("DATA", pictures.get(viewPager.getCurrentItem()).getItemPaths()));
                return;
            }
            toggleBars();
        }
    };


    /**
     * Flips between two states: hidden, with bars off-screen, status bar hidden, a black unpadded
     * background and state 0; and shown, with bars in place, status bar visible, a white padded
     * background and state 1.
     */
    public final void toggleBars() {
        if (systemUiVisible == SYSTEM_UI_FLAG_LOW_PROFILE) {
            hideNavigation();
            hideBottomBar();
            darkenBackground();
            ImmersionBar.hideStatusBar(getWindow());
            systemUiVisible = 0;
        } else {
            showNavigation();
            showBottomBar();
            lightenBackground();
            ImmersionBar.showStatusBar(getWindow());
            systemUiVisible = SYSTEM_UI_FLAG_LOW_PROFILE;
        }
    }

    // Fades the pager in unless both an anchor and an image uri are given.
    public final void animateIn(Uri imageUrl) {
        prepareBars();

        final Intent intent = getIntent();
        final AnchorInfo anchorInfo = intent.getParcelableExtra("anchor_info");

        // When both the anchor and the uri are present, nothing animates, so the bars stay where
        // prepareBars put them and systemUiVisible stays 0.
        final boolean noAnchorImage = anchorInfo == null;
        final boolean noImageToLoad = imageUrl == null;

        if (noAnchorImage || noImageToLoad) {
            containerView.setAlpha(0);
            containerView.animate()
                    .alpha(1)
                    .setDuration(280)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Runs from the hidden state that prepareBars set, so it shows the
                            // bars; lightenBackground changes nothing on this first call because
                            // backgroundDark is still 0.
                            toggleBars();
                        }
                    })
                    .start();
        }
    }

    public final void showNavigation() {
        // A ViewPropertyAnimator starts on its own, so no start() call is needed.
        navigationView.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
    }

    public void showBottomBar() {
        ll_bottom.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
    }

    public final void lightenBackground() {
        if (backgroundDark == 1) {
            // The 88dp top and 68dp bottom padding keeps the picture clear of the returning bars;
            // darkenBackground removes it again.
            viewPager.setPadding(0, SizeUtils.dp2px(88.0f), 0, SizeUtils.dp2px(68.0f));
            backgroundDark = 0;
            // ArgbEvaluator blends each colour channel separately; plain integer interpolation
            // between black and white would pass through unrelated colours.
            ValueAnimator anim = ObjectAnimator.ofInt(containerView, "backgroundColor", Color.BLACK, Color.WHITE);
            anim.setDuration(500);
            anim.setEvaluator(new ArgbEvaluator());
            anim.start();
        }
    }

    public final void prepareBars() {
        // Moves the bars off-screen immediately, without animation, so showNavigation and
        // showBottomBar can later slide them back to 0.
        navigationView.setTranslationY(-titleOffset);
        ll_bottom.setTranslationY(titleHeight);
        ImmersionBar.hideStatusBar(getWindow());
        systemUiVisible = 0;
    }


    public final void hideNavigation() {
        // Uses the bar's measured height rather than titleOffset, so this hidden position can
        // differ from the one prepareBars sets.
        navigationView.animate().translationY(-navigationView.getHeight()).setInterpolator(new AccelerateInterpolator(2));
    }


    /**
     * One listener serves all five ids, and isFastClick drops rapid repeat taps; tv_complete saves
     * before finishing, and saveImage does nothing in editable mode.
     */
    public void bindClicks() {
        addClick(new int[]{R.id.back_icon, R.id.tv_share, R.id.tv_del, R.id.tv_complete, R.id.tv_save}, view -> {
            if (BaseActivity.isFastClick()) {
                return;
            }

            switch (view.getId()) {
                case R.id.back_icon:
                    finish();
                    break;
                case R.id.tv_share:
                    ScreenshotShareUtil.share(this, pictures.get(viewPager.getCurrentItem()));
                    break;
                case R.id.tv_save:
                    saveImage();
                    break;
                case R.id.tv_del:
                    deleteImage(pictures.get(viewPager.getCurrentItem()).getId());
                    break;
                case R.id.tv_complete:
                    saveImage();
                    finish();
                    break;
            }
        });
    }

    /**
     * Set by the first save in read-only mode, so later calls from back press or onDestroy neither
     * scan nor show the toast again.
     */
    public boolean saved = false;

    // Saves the first picture to the gallery once, only when the preview is not editable.
    public final void saveImage() {
        // Index 0 is used whatever page is on screen; the flag is set before scanning, so a failed
        // scan is not retried.
        if (pictures != null && pictures.size() != 0 && !saved) {
            if (modifiable) {
                return;
            }
            saved = true;
            scanFile(ScreenshotFileUtil.getFilePath(pictures.get(0).getPath()));
            ToastUtils.showLong(getString(R.string.toast_save));
        }
    }

    /**
     * Shows a confirmation layer in which tv_clean and view_del only dismiss it and tv_ok performs
     * the deletion; url receives the record id, not a file path.
     */
    public final void deleteImage(String url) {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_del1)
                .cancelableOnTouchOutside(false)
                .backgroundBlurPercent(0.05f)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black_65))
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ((TextView) anyLayer.getView(R.id.tv_number)).setText(getResources().getString(R.string.dialog_del_tip_4));
                    }
                })
                .onClick((anyLayer, view) -> anyLayer.dismiss(), R.id.tv_clean)
                .onClick((anyLayer, view) -> anyLayer.dismiss(), R.id.view_del)
                .onClick((anyLayer, view) -> {
                    // Removes the record from storage and then from the list at the pager's
                    // current item. notifyDataSetChanged rebuilds every page because
                    // getItemPosition returns POSITION_NONE. The broadcast and result code 1
                    // report the change, and removing the last record closes the screen.
                    ScreenshotRecordManager.getInstance().delete(url);
                    anyLayer.dismiss();
                    pictures.remove(viewPager.getCurrentItem());
                    adapter.notifyDataSetChanged();
                    updateTitle();
                    Intent intent = new Intent();
                    intent.setAction("web_screenshot_data_update");
                    sendBroadcast(intent);
                    setResult(1);
                    if (pictures.size() == 0)
                        finish();
                }, R.id.tv_ok)
                .show();
    }


    @Override
    public void onBackPressed() {
        // saveImage runs after super, so in read-only mode the first picture is still saved on
        // back, and onDestroy then finds saved already true.
        super.onBackPressed();
        saveImage();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        saveImage();
    }

    /**
     * Synchronized on the activity. On API 19 and later the media scanner indexes the file and the
     * uri it reports is rebroadcast with ACTION_MEDIA_SCANNER_SCAN_FILE; older versions get an
     * ACTION_MEDIA_MOUNTED broadcast for the file instead.
     */
    public final synchronized void scanFile(String path) {
        if (Build.VERSION.SDK_INT >= 19) {
            MediaScannerConnection.scanFile(this, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    sendBroadcast(mediaScanIntent);
                }
            });
        } else {
            File file = new File(path);
            Intent localIntent1 = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile()));
            sendBroadcast(localIntent1);
        }
    }

    public final void darkenBackground() {
        if (backgroundDark == 0) {
            // Drops the bar padding so the picture can fill the black screen.
            viewPager.setPadding(0, 0, 0, 0);
            backgroundDark = 1;
            ValueAnimator anim = ObjectAnimator.ofInt(containerView, "backgroundColor", Color.WHITE, Color.BLACK);
            anim.setDuration(500);
            anim.setEvaluator(new ArgbEvaluator());
            anim.start();
        }
    }

    public void hideBottomBar() {
        // Moves the bar down by titleHeight, the same offset prepareBars uses.
        ll_bottom.animate().translationY(titleHeight).setInterpolator(new AccelerateInterpolator(2));
    }

    /**
     * Builds one zoomable page per record on demand; getCount reads the live list, so a deletion
     * shrinks the pager once notifyDataSetChanged runs.
     */
    public class PictureAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pictures.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PicturePreviewPageView view = new PicturePreviewPageView(container.getContext());
            view.setMaxScale(15.0f);
            view.setOnClickListener(itemClickListener);
            view.getOriginImageView().setOnImageEventListener(new c_2() {
                @Override
                public void a(int sWidth, int sHeight) {
                    // Ignored once the activity is finishing, because its views are going away.
                    if (isFinishing()) {
                        return;
                    }
                    // Only the page that is currently shown, and only while the placeholder is
                    // still visible, hides it and re-enables swiping; callbacks from neighbouring
                    // pages change nothing.
                    if (position == currentPosition
                            && placeholderImage.getVisibility() == View.VISIBLE) {
                        placeholderImage.setVisibility(View.GONE);
                        viewPager.setScrollEnabled(true);
                    }
                }
            });
            view.setOriginImage(i.m.a.k.b.a.b(ScreenshotFileUtil.getFilePath(pictures.get(position).getPath())));
            view.setBackgroundColor(0);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setTag(position);
            return view;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every page be destroyed and recreated on notifyDataSetChanged,
            // so the position captured in instantiateItem matches the list after a deletion.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page view is its own key object, as returned from instantiateItem.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
