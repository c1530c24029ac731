/*
 * Wraps a SubsamplingScaleImageView in a RelativeLayout to preview one picture. Every constructor
 * runs init, which adds the image view full size and passes the two sizes reported on ready to
 * fitZoom. Callers reach the inner view through the setters or getOriginImageView.
 */
package com.un1.ax13.g6pov.screenShot.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.imnjh.imagepicker.widget.subsamplingview.SubsamplingScaleImageView;

import app.picker.core.util.ScreenInfo;
import app.picker.core.view.scale.ImageReadyListener;
import i.m.a.k.b.a;

public class PicturePreviewPageView extends RelativeLayout {
    public SubsamplingScaleImageView imageView;

    public PicturePreviewPageView(Context context) {
        super(context);
        init(context);
    }

    public PicturePreviewPageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public PicturePreviewPageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    public final void init(Context context) {
        this.imageView = new SubsamplingScaleImageView(context);
        // Index 0 places the image under any other children, and -1 (MATCH_PARENT) in both
        // directions lets it fill the page.
        addView(this.imageView, 0, new ViewGroup.LayoutParams(-1, -1));
        this.imageView.setOnImageEventListener(new ImageReadyListener() {
            @Override
            public void onReady(int i, int i2) {
                PicturePreviewPageView.fitZoom(PicturePreviewPageView.this.imageView, i, i2);
            }
        });
    }

    public void setOriginImage(a source) {
        this.imageView.setImage(source);
    }

    /**
     * Zooms very tall images so that their width fills the screen.
     */
    public static void fitZoom(SubsamplingScaleImageView subsamplingScaleImageView, int i, int i2) {
        // The zoom goes ahead only when i2 is at least 1500 and i2/i in integer division is at
        // least 3. With i=1000, i2=3200 gives 3 and zooms, while i2=2900 gives 2 and returns.
        if (i2 < 1500 || i2 / i < 3) {
            return;
        }
        int i3 = ScreenInfo.screenSize.x;
        // On a 1080-wide screen with i=1000, f is 1.08 and the point is (540, 0), the horizontal
        // middle at the top. The same f becomes the double-tap scale.
        float f = (float) i3 / i;
        float f2 = i3 / 2;
        subsamplingScaleImageView.b(f, new PointF(f2, 0.0f));
        subsamplingScaleImageView.setDoubleTapZoomScale(f);
    }

    public SubsamplingScaleImageView getOriginImageView() {
        return this.imageView;
    }

    public void setMaxScale(float f) {
        this.imageView.setMaxScale(f);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Set on the inner image view, which fills the layout, rather than on the layout itself.
        this.imageView.setOnClickListener(onClickListener);
    }
}
