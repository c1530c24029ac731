/*
 * Carries the chosen pictures as strings plus an interceptor for file choosing. getImageUri and
 * setImageUri convert between that string list and Uri objects.
 */
package com.un1.ax13.g6pov.CountdownToLife.bean;

import android.net.Uri;

import com.un1.ax13.g6pov.CountdownToLife.util.photo.FileChooseInterceptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickerBean implements Serializable {
    public FileChooseInterceptor fileChooseInterceptor;

    //图片
    public List<String> pictures;


    /**
     * pictures must be set first; each string goes through Uri.parse, so the list keeps the same
     * order and length.
     */
    public ArrayList<Uri> getImageUri() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : pictures) {
            uris.add(Uri.parse(path));
        }
        return uris;
    }

    /**
     * Replaces any earlier list rather than adding to it; converting with toString here and
     * parsing back gives a round trip.
     */
    public void setImageUri(ArrayList<Uri> uris) {
        pictures = new ArrayList<>();

        for (Uri uri : uris) {
            pictures.add(uri.toString());
        }
    }
}
