/*
 * Draws a 24-point hourly temperature line. Each point has an x fixed by the screen width and a y
 * scaled between the lowest and highest value. Each also gets a dashed drop line to the bottom
 * axis, a dot and a degree label, and index 1 is drawn larger in the highlight color. Data comes
 * from setTempDay and the palette from setSelectBg followed by initPaints; onDraw computes x once,
 * computes y on every draw, then calls drawCurve. A temperature of -1000 marks a missing hour and
 * is left out of the range, lines, dots and labels.
 */
package com.un1.ax13.g6pov.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.weather.WeatherActivity;
import com.un1.ax13.g6pov.weather.db.WeatherModel;

import java.util.ArrayList;
import java.util.List;

public class LineChartViewHour extends View {

    public int maxTemp;
    public int minTemp;
    public Paint dashPaint;
    public Paint linePaint;
    public Paint axisPaint;
    public Paint circlePaint;
    public Paint textPaint;

    public int[] temps = new int[24];
    public float[] xs = new float[24];
    public float[] ys = new float[24];

    public float pointRadius;
    public float selectedPointRadius;
    public float textSize;
    public float labelOffset;
    public int lineColor;
    public int gridColor;
    public int textColor;
    public float density;
    public float edgePadding;
    public float columnWidth;
    /**
     * Extra pixels kept clear of the curve in computeY, half above and half below.
     */
    public int verticalMargin = 70;
    public int chartHeight;
    public int highlightTextColor;
    public boolean selectBg;
    public WeatherActivity activity;

    public LineChartViewHour(Context context) {
        super(context);
        new ArrayList<>();
        readScreenWidth(context);
        initPaints();
    }

    public LineChartViewHour(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
        // The context must be a WeatherActivity for this cast; the one-argument constructor leaves
        // activity null.
        activity = (WeatherActivity) context;
        readScreenWidth(context);
        initPaints();
    }

    public Point[] points;

    /**
     * CustomLineChart calls this again after setSelectBg, because the colors are read here rather
     * than at draw time.
     */
    public void initPaints() {
        density = getResources().getDisplayMetrics().density;
        // 14 sp in pixels, so the label size follows the font scale setting.
        textSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        pointRadius = 2 * density;
        selectedPointRadius = 3 * density;

        float strokeWidth = 1 * density;
        edgePadding = 3 * density;
        labelOffset = 10 * density;

        lineColor = getResources().getColor(selectBg ? R.color.C1E4F7 : R.color.FF9023);
        gridColor = getResources().getColor(selectBg ? R.color.white_50 : R.color.ececec);
        textColor = getResources().getColor(selectBg ? R.color.white : R.color.black_50644C46);
        highlightTextColor = getResources().getColor(!selectBg ? R.color.FF9023 : R.color.C1E4F7);

        // 折线
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        // X轴
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(strokeWidth);
        // 虚线
        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(strokeWidth / 2);
        // 圆点
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        // 文本
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // A snapshot of xs and ys at this moment; later runs of computeX and computeY do not
        // update it.
        points = getPoints();
    }

    private Point[] getPoints() {
        Point[] points = new Point[temps.length];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point((int) xs[i], (int) ys[i]);
        }
        return points;
    }

    public int screenWidth;

    public void readScreenWidth(Context context) {

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = manager.getDefaultDisplay().getWidth();

    }


    /**
     * Runs from onDraw only while chartHeight is 0, so the height and x positions are captured
     * once after the first layout.
     */
    public final void computeX() {
        chartHeight = getHeight();
        columnWidth = screenWidth / 16;
        for (int i = 0; i < 24; i++) {
            // Each hour takes two columns and sits in the middle of its pair. With a 1080 px
            // screen, columnWidth is 67, xs[0] is 67, xs[1] is 201 and xs[23] is 3149.
            xs[i] = (2 * i) * columnWidth + columnWidth;
        }
    }

    public void loadDemoTemps() {
        temps = new int[]{1, 2, 1, 2, 3, 1, 1, 2, 1, 2, 3, 1, 1, 2, 1, 2, 3, 1, 1, 2, 1, 2, 3, 1};
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chartHeight == 0) {
            computeX();
        }
        computeY();
        drawCurve(canvas, lineColor, temps, ys, gridColor);

    }

    public final void computeY() {
        // 所有数据中最低最高气温
        maxTemp = minTemp = temps[1];
        // The range is seeded from temps[1]. If that value is -1000, the minTemp == -1000 test
        // lets the first real value replace it, and any real value exceeds -1000 for the maximum.
        for (int temp : temps) {
            if (temp != -1000) {
                if (temp < minTemp || minTemp == -1000) {
                    minTemp = temp;
                }
                if (temp > maxTemp) {
                    maxTemp = temp;
                }
            }
        }
        int stepTempDiff = maxTemp - minTemp;
        // 曲线的上下padding
        float linePadding = edgePadding + textSize + labelOffset + pointRadius + verticalMargin / 2 ;
        // Pixels per degree, after leaving room for the label, dot and margin above the highest
        // point and below the lowest. Identical temperatures give 0, which puts every point at
        // chartHeight - linePadding.
        float stepHeight = stepTempDiff == 0 ? 0 : (chartHeight - 2 * linePadding) / stepTempDiff;
        // 计算气温对应canvas上的y坐标
        for (int i = 0; i < 24; i++) {
            // Higher temperatures get smaller y. With minTemp 1, maxTemp 3, chartHeight 330 and
            // linePadding 100, stepHeight is 65, so 3 maps to 100 and 1 maps to 230.
            ys[i] = chartHeight - (temps[i] - minTemp) * stepHeight - linePadding;
        }
    }

    /**
     * 绘制气温折线
     *
     * @param canvas   画布
     * @param color    线的颜色
     * @param temps    气温数据
     * @param ys       气温点坐标
     * @param xAxisClr X轴颜色
     */
    public final void drawCurve(Canvas canvas, int color, int[] temps, float[] ys, int xAxisClr) {
        linePaint.setColor(color);
        circlePaint.setColor(color);
        for (int i = 0; i < 24; i++) {
            if (temps[i] != -1000) {
                // The last point has no next segment and gets its drop line after the loop.
                if (i < 23) {

                    linePaint.setAlpha(255);
                    linePaint.setPathEffect(null);
                    // A segment is drawn only when both ends are present, so a missing hour breaks
                    // the line.
                    if (temps[i + 1] != -1000) canvas.drawLine(xs[i], ys[i], xs[i + 1], ys[i + 1], linePaint);

                    dashPaint.setAlpha(255);
                    dashPaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 6 * density}, 0));
                    if (i != 1) {
                        dashPaint.setColor(xAxisClr);
                    } else {
                        dashPaint.setColor(getResources().getColor(selectBg ? R.color.C1E4F7 : R.color.FF9023));
                    }
                    // Drop line from the axis at chartHeight up to the point, in the highlight
                    // color at index 1 and the grid color elsewhere.
                    canvas.drawLine(xs[i], chartHeight, xs[i], ys[i], dashPaint);
                }
                if (i != 1) {
                    circlePaint.setAlpha(255);
                    canvas.drawCircle(xs[i], ys[i], pointRadius, circlePaint);
                } else {
                    circlePaint.setAlpha(255);
                    canvas.drawCircle(xs[i], ys[i], selectedPointRadius, circlePaint);
                }
                //数据 颜色
                if (i != 1) {
                    textPaint.setColor(textColor);
                    drawLabel(canvas, textPaint, i, temps, ys);
                } else {
                    textPaint.setColor(highlightTextColor);
                    drawLabel(canvas, textPaint, i, temps, ys);
                }
            }
        }

        // 绘制X轴
        axisPaint.setPathEffect(null);
        axisPaint.setColor(xAxisClr);
        canvas.drawLine(columnWidth, chartHeight, screenWidth * 4, chartHeight, axisPaint);
        axisPaint.setPathEffect(new DashPathEffect(new float[]{2 * density, 2 * density}, 0));
        // The final point's drop line uses axisPaint with a finer 2 dp dash.
        if (temps[23] != -1000) canvas.drawLine(xs[23], chartHeight, xs[23], ys[23], axisPaint);
    }

    public final void drawLabel(Canvas canvas, Paint textPaint, int i, int[] temps, float[] ys) {
        // The label baseline sits pointRadius plus labelOffset above the point, and the CENTER
        // alignment centers it on x.
        float yPos = ys[i] - pointRadius - labelOffset;
        canvas.drawText(temps[i] + "°", xs[i], yPos, textPaint);
    }

    public void setSelectBg(boolean selectBg) {
        this.selectBg = selectBg;
    }

    public void setHourlyData(List<WeatherModel.HourlyForecastBean> hourlyForecast) {
        invalidate();
    }

    /**
     * Redraws with the new values; the array needs at least 24 entries because computeY and
     * drawCurve index 0 to 23.
     */
    public void setTempDay(int[] weekArray) {
        this.temps = weekArray;
        invalidate();
    }


}
