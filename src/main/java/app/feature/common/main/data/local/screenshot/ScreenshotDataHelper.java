package app.feature.common.main.data.local.screenshot;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.alarm.data.record.ScreenshotRecord;
import app.misc.AppInfo;
import app.core.common.util.SpHelper;

/**
 * The screenshot records, kept oldest first as one JSON list in the app preferences.
 */
public class ScreenshotDataHelper {
    public static final ScreenshotDataHelper instance = new ScreenshotDataHelper();

    public static ScreenshotDataHelper getInstance() {
        return instance;
    }

    public String key() {
        return AppInfo.getSpPrefix() + "screenshot_records";
    }

    public List<ScreenshotRecord> getItems() {
        List<ScreenshotRecord> list = new Gson().fromJson(SpHelper.getInstance().get(key()),
                new TypeToken<List<ScreenshotRecord>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public void save(List<ScreenshotRecord> records) {
        SpHelper.getInstance().put(key(), new Gson().toJson(records));
    }

    public void addItem(String fileName, int type) {
        ScreenshotItem item = new ScreenshotItem();
        item.id = UUID.randomUUID().toString();
        item.setFileName(fileName);
        item.type = type;
        List<ScreenshotRecord> records = getItems();
        records.add(item);
        save(records);
    }
}
