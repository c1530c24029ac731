/*
 * Holds one media album: bucket id, cover image id, display name, item count and data path. An
 * album is built from a cursor row by valueOf, and it can be passed through a Parcel. The id
 * ALBUM_ID_ALL marks a combined all-albums entry, which isAll recognises.
 */
package com.un1.ax13.g6pov.CountdownToLife.bean;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.annotation.StringRes;

import com.un1.ax13.g6pov.R;

/**
 * 存储 相册数据 的模型。
 */
public class AlbumBean implements Parcelable {

    /**
     * Label resource used for the combined all-albums entry.
     */
    @StringRes
    public static final int ALBUM_NAME_ALL_RES_ID = R.string.system_album;

    //全部相册的ID
    public static final String ALBUM_ID_ALL = String.valueOf(-1);

    //相册id
    public final String id;
    //相册封面内容id
    public final long coverId;
    //相册名
    public final String displayName;
    //该相册里面内容总数
    public long count;

    /**
     * Path taken from the cursor's "_data" column.
     */
    public final String data;


    public AlbumBean(String id, long coverId, String displayName, long count, String data) {
        this.id = id;
        this.coverId = coverId;
        this.displayName = displayName;
        this.count = count;
        this.data = data;
    }


    /**
     * Named columns must be in the query projection, since getColumnIndex returns -1 for a missing
     * name; the count comes from fixed index 4, so the projection must place it fifth.
     */
    public static AlbumBean valueOf(Cursor cursor) {
        return new AlbumBean(cursor.getString(cursor.getColumnIndex("bucket_id")),
                cursor.getLong(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("bucket_display_name")),
                cursor.getLong(4),
                cursor.getString(cursor.getColumnIndex("_data"))
        );
    }

    /**
     * Count is the only mutable field; each call adds exactly one.
     */
    public void addCaptureCount() {
        ++count;
    }

    /**
     * Appends coverId to the external images URI; for example, coverId 42 yields that URI with
     * "/42" appended.
     */
    public Uri buildCoverUri() {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, coverId);
    }

    public long getCount() {
        return count;
    }

    public String getData() {
        return data;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    /**
     * Compares as strings, so a null id gives false.
     */
    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dst, int flags) {
        dst.writeString(id);
        dst.writeLong(coverId);
        dst.writeString(displayName);
        dst.writeLong(count);
        dst.writeString(data);
    }

    /**
     * Fields are read in the same order writeToParcel writes them, and the two must change
     * together.
     */
    public AlbumBean(Parcel src) {
        id = src.readString();
        coverId = src.readLong();
        displayName = src.readString();
        count = src.readLong();
        data = src.readString();

    }

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Creator<AlbumBean> CREATOR = new Creator<AlbumBean>() {
        @Override
        public AlbumBean createFromParcel(Parcel dst) {
            return new AlbumBean(dst);
        }

        @Override
        public AlbumBean[] newArray(int size) {
            return new AlbumBean[size];
        }
    };
}
