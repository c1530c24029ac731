/*
 * Records a view's on-screen position and size so another view can be laid out at the same spot in
 * a FrameLayout. The record is created from a live view, turned into layout params by
 * genInitLayoutParams, and can be passed through a Parcel.
 */
package com.un1.ax13.g6pov.CountdownToLife.bean;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import com.app.core.common.ui.util.picker.DeviceCompat;

/**
 * 存储预览的 ImageView 锚点信息
 */
public class AnchorInfo implements Parcelable {

    public int left;
    public int top;
    public int width;
    public int height;

    public AnchorInfo() {

    }

    /**
     * getLocationOnScreen fills an [x, y] pair in screen coordinates. Example: a 200×150 view at
     * (40, 300) gives left 40, top 300, width 200 and height 150.
     */
    public static AnchorInfo newInstance(View v) {
        AnchorInfo i = new AnchorInfo();
        int[] l = new int[2];
        v.getLocationOnScreen(l);
        i.left = l[0];
        i.top = l[1];
        i.width = v.getWidth();
        i.height = v.getHeight();
        return i;
    }

    public FrameLayout.LayoutParams genInitLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.leftMargin = left;
        // Below KITKAT the status bar offset is subtracted; with top 300 and an offset of 50, the
        // margin is 250. On KITKAT and later, top is used as is.
        lp.topMargin = DeviceCompat.getSdkInt() >= Build.VERSION_CODES.KITKAT ? top : top - DeviceCompat.statusBarOffset;
        return lp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.left);
        dest.writeInt(this.top);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * The read order left, top, width, height must match writeToParcel.
     */
    public AnchorInfo(Parcel in) {
        this.left = in.readInt();
        this.top = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Creator<AnchorInfo> CREATOR = new Creator<AnchorInfo>() {
        @Override
        public AnchorInfo createFromParcel(Parcel source) {
            return new AnchorInfo(source);
        }

        @Override
        public AnchorInfo[] newArray(int size) {
            return new AnchorInfo[size];
        }
    };
}
