/*
 * Only the two-argument constructor creates maskPaint and clearMode. The one-argument constructor
 * delegates to it, so onDraw finds both set either way.
 */
package com.un1.ax13.g6pov.countdown.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 空心字体效果：先铺一层白色背景，再以 CLEAR 模式绘制文本，把文字部分镂空
 */
public class HollowTextView extends AppCompatTextView {

    public Paint maskPaint;
    public PorterDuffXfermode clearMode;


    public HollowTextView(Context context) {
        this(context, null);
    }

    public HollowTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.WHITE);
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The offscreen layer confines the clear to this layer: the glyph pixels become
        // transparent there, and restore composites the result over what lies under the view.
        canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), maskPaint);  //填充背景色
        // The mode goes on the TextView's own paint, so the glyphs from super.onDraw erase the
        // layer instead of colouring it. The paint keeps the mode afterward.
        getPaint().setXfermode(clearMode);
        super.onDraw(canvas);
        canvas.restore();
    }

}
