/*
 * A plain holder read through getters. id is the field ScreenshotRecordManager matches on when it
 * deletes a record.
 */
package app.alarm.data.record;

/**
 * One saved screenshot: its file name under the app's storage folder, its type (0 a single
 * capture, 2 a record made of sub-images) and the comma-joined sub-image paths.
 */
public class ScreenshotRecord {
    public String id;
    public String fileName;
    public int type;
    public String itemPaths;

    public String getId() {
        return id;
    }

    /**
     * Returns the bare file name, not a full path; ScreenshotFileUtil.getFilePath turns it into
     * one before any file access.
     */
    public String getPath() {
        return fileName;
    }

    public int getType() {
        return type;
    }

    public String getItemPaths() {
        return itemPaths;
    }
}
