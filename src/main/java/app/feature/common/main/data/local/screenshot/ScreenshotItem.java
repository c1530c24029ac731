package app.feature.common.main.data.local.screenshot;

import app.alarm.data.record.ScreenshotRecord;

/**
 * A record being written; it serialises to the same JSON fields that ScreenshotRecord reads.
 */
public class ScreenshotItem extends ScreenshotRecord {
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
