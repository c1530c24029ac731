/*
 * Deletes a screenshot in two steps: the record list from ScreenshotDataHelper is edited and saved
 * back whole, then the image file is removed. Callers reach it through the one shared instance.
 */
package app.alarm.data.record;

import java.io.File;
import java.util.List;

import app.feature.common.main.data.local.screenshot.ScreenshotDataHelper;
import app.screenshot.util.ScreenshotFileUtil;

public class ScreenshotRecordManager {
    public static final ScreenshotRecordManager instance = new ScreenshotRecordManager();

    public static ScreenshotRecordManager getInstance() {
        return instance;
    }

    /**
     * Removes the record with this id from the store and deletes its image file.
     */
    public void delete(String id) {
        ScreenshotDataHelper store = ScreenshotDataHelper.getInstance();
        List<ScreenshotRecord> records = store.getItems();
        for (ScreenshotRecord record : records) {
            if (record.getId().equals(id)) {
                // The return follows the removal at once, so the iterator is never advanced after
                // the list changes. Only the first record with the id is removed, and an unknown
                // id changes nothing.
                records.remove(record);
                store.save(records);
                // The file is deleted after the list is saved, and the result of delete is
                // ignored, so a missing file still leaves the record removed.
                new File(ScreenshotFileUtil.getFilePath(record.getPath())).delete();
                return;
            }
        }
    }
}
