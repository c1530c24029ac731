/*
 * Declares a Parcelable hook that receives chosen file paths, a flag, an int and a callback, and
 * returns a boolean.
 */
package com.un1.ax13.g6pov.CountdownToLife.util.photo;

import android.content.Context;
import android.os.Parcelable;

import app.alarm.data.util.FileChooseCallback;

import java.util.ArrayList;

public interface FileChooseInterceptor extends Parcelable {
    boolean onChoose(Context context, ArrayList<String> paths, boolean flag, int value, FileChooseCallback callback);
}
