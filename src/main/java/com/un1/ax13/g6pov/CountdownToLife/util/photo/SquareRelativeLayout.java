/*
 * Lays out its children in a square whose side is the measured width, and holds references to a
 * check box, its container, an overlay and a photo view. The check box fields are looked up by
 * child ID after inflation, while the photo view is supplied in code.
 */
package com.un1.ax13.g6pov.CountdownToLife.util.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.un1.ax13.g6pov.R;

public class SquareRelativeLayout extends RelativeLayout {

    public CheckBox checkBox;
    public RelativeLayout checkBoxContainer;
    public View checkBoxOverlay;
    public ImageView photoView;

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // These fields stay null when the inflated layout has no child with the matching ID.
        this.checkBox = (CheckBox) findViewById(R.id.checkbox);
        this.checkBoxContainer = (RelativeLayout) findViewById(R.id.ll_checkbox);
        this.checkBoxOverlay = findViewById(R.id.view_checkbox);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height measured here is discarded; only the width feeds the exact square specs
        // passed to the superclass.
        setMeasuredDimension(RelativeLayout.getDefaultSize(0, widthMeasureSpec), RelativeLayout.getDefaultSize(0, heightMeasureSpec));
        // square: both dimensions are measured exactly with the width
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), 1073741824));
    }

    /**
     * Inserted at index 0 with MATCH_PARENT in both directions, so it fills the square and is
     * drawn beneath the other children.
     */
    public void setPhotoView(ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        this.photoView = imageView;
        addView(this.photoView, 0, layoutParams);
    }
}
