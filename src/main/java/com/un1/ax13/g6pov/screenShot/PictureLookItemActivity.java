/*
 * Shows a set of image paths, passed as one comma-separated intent extra, in a full-screen
 * zoomable pager with a page counter. initView splits the paths, installs ItemPagerAdapter, opens
 * the requested page and fades the container in. When the fade ends, the navigation bar slides
 * away, the background animates to black and the status bar stays hidden. Taps on pages are
 * swallowed, so the back icon is the only click handled.
 */
package com.un1.ax13.g6pov.screenShot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.un1.ax13.g6pov.screenShot.view.PicturePreviewPageView;
import com.imnjh.imagepicker.widget.PreviewViewPager;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;
import i.m.a.e_2;
import i.m.a.j.j_2;
import i.m.a.k.b.c_2;
import app.screenshot.util.ScreenshotFileUtil;

public class PictureLookItemActivity extends BaseActivity {
    @BindView(R.id.navigationView)
    public RelativeLayout navigationView;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_page)
    public TextView tv_page;
    @BindView(R.id.container)
    public FrameLayout containerView;
    @BindView(R.id.viewpager)
    public PreviewViewPager viewPager;
    public int titleHeight;
    public int currentPosition;
    public String[] paths;
    public ImageView placeholderImage;
    public ItemPagerAdapter adapter;
    public int backgroundState;
    public int pageIndex;

    @Override
    public int getLayout() {
        return R.layout.activity_picture_look_item;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reads DATA_EXTRA as plain text, unlike the JSON that PictureLookActivity decodes; a
        // missing extra makes split throw here.
        paths = getIntent().getStringExtra(PictureLookActivity.DATA_EXTRA).split(",");
        placeholderImage = e_2.a().b().b(this);
        // Same sum as titleOffset in PictureLookActivity, used here as the distance prepareBars
        // pushes the navigation bar up.
        titleHeight = getResources().getDimensionPixelSize(R.dimen.title_height) + j_2.e;
        containerView.addView(placeholderImage);

        currentPosition = getIntent().getIntExtra(PictureLookActivity.INDEX_EXTRA, 0);
        adapter = new ItemPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // Set after the adapter so the index can apply; ViewPager clamps it into the path range.
        viewPager.setCurrentItem(currentPosition);
        animateIn(ScreenshotFileUtil.getUri(this, ScreenshotFileUtil.getFilePath(paths[viewPager.getCurrentItem()])));
        updateCounter();
        bindClicks();
    }

    @Override
    public void fetchData() {

    }

    public void bindClicks() {
        addClick(new int[]{R.id.back_icon}, view -> {
            if (BaseActivity.isFastClick()) {
                return;
            }

            if (view.getId() == R.id.back_icon){
                finish();
            }
        });
    }

    public final void updateCounter() {
        // Both views show the same 1-based counter, for example index 0 of 4 gives "1/4".
        tv_title.setText((currentPosition + 1) + "/" + paths.length);
        tv_page.setText((currentPosition + 1) + "/" + paths.length);
    }

    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Kept in sync because the page-load callback in ItemPagerAdapter compares against it.
            currentPosition = i;
            updateCounter();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Does nothing, so a tap on a page has no effect in this screen.
     */
    public View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };

    public final void animateIn(Uri imageUrl) {
        prepareBars();
        // Fades in on every call, unlike PictureLookActivity.animateIn, which skips the fade when
        // an anchor and a uri are both present.
        containerView.setAlpha(0);
        containerView.animate()
                .alpha(1)
                .setDuration(280)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Re-hides the bar using its measured height, turns the background black
                        // and resets pageIndex to 0.
                        hideNavigation();
                        darkenBackground();
                        ImmersionBar.hideStatusBar(getWindow());
                        pageIndex = 0;
                    }
                })
                .start();
    }

    public final void prepareBars() {
        // Offsets the bar above the screen with no animation before the fade starts.
        navigationView.setTranslationY(-titleHeight);
        ImmersionBar.hideStatusBar(getWindow());
    }

    public final void hideNavigation() {
        navigationView.animate().translationY(-navigationView.getHeight()).setInterpolator(new AccelerateInterpolator(2));
    }

    public final void darkenBackground() {
        // backgroundState 0 means white, and the flag turns repeat calls into no-ops; the padding
        // is cleared on the container here, not on the pager.
        if (backgroundState == 0) {
            backgroundState = 1;
            containerView.setPadding(0, 0, 0, 0);
            ValueAnimator anim = ObjectAnimator.ofInt(containerView, "backgroundColor", Color.WHITE, Color.BLACK);
            anim.setDuration(500);
            anim.setEvaluator(new ArgbEvaluator());
            anim.start();
        }
    }

    /**
     * One page per path; the POSITION_NONE and identity rules follow
     * PictureLookActivity.PictureAdapter.
     */
    public class ItemPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return paths.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PicturePreviewPageView view = new PicturePreviewPageView(container.getContext());

            view.setMaxScale(15.0f);
            view.setOnClickListener(emptyClickListener);

            view.getOriginImageView().setOnImageEventListener(new c_2() {
                @Override
                public void a(int sWidth, int sHeight) {
                    // As in the other adapter, only the page at currentPosition hides the
                    // still-visible placeholder and unlocks swiping, and nothing happens once the
                    // activity is finishing.
                    if (isFinishing()) {
                        return;
                    }
                    if (position == currentPosition
                            && placeholderImage.getVisibility() == View.VISIBLE) {
                        placeholderImage.setVisibility(View.GONE);
                        viewPager.setScrollEnabled(true);
                    }
                }
            });
            // Page images resolve their paths through getItemFilePath.
            view.setOriginImage(i.m.a.k.b.a.b(ScreenshotFileUtil.getItemFilePath(paths[position])));
            view.setBackgroundColor(0);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setTag(position);
            return view;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
