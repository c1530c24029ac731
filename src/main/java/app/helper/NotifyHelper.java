/*
 * Stores a list of notification contents parsed from JSON and posts them one at a time as
 * custom-layout notifications, cycling through the list. saveNotifyContent fills
 * NotifyContentDataBean first. pushNotificationWithLimit then gates showNextNotification with a
 * daily count and a ten-minute gap kept in SPUtils. showNextNotification picks the next entry by a
 * stored position and passes it to showNotification. The NotificationManager is kept in a static
 * field so the previous notification, which always uses id 10284, can be cancelled.
 */
package app.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.SplashActivity;
import com.un1.ax13.g6pov.bean.NotifyContentData;
import com.un1.ax13.g6pov.bean.NotifyContentDataBean;
import com.un1.ax13.g6pov.push.activity.BrowserUrlActivity;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;

import org.json.JSONObject;

public class NotifyHelper {
    /**
     * Filled by showNotification, so it stays null until the first notification has been posted.
     */
    public static NotificationManager notificationManager;

    /**
     * Reads the "item" value as text and parses it with Gson as a list of NotifyContentData. An
     * empty list or any parse error leaves the stored instance unchanged.
     */
    public static void saveNotifyContent(String notifyContentJson) {
        if (notifyContentJson.equals("")) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(notifyContentJson);
            String item = jsonObject.getString("item");
            Gson gson = new Gson();
            List<NotifyContentData> contentDataList = gson.fromJson(item, new TypeToken<List<NotifyContentData>>(){}.getType());

            if (contentDataList != null && contentDataList.size()>0) {
                NotifyContentDataBean.setInstance(contentDataList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pushNotificationWithLimit(Context context) {
        int maxNum = Integer.parseInt(BFYConfig.getOtherParamsForKey("wakeupPushMaxNum","5"));
        // The counter key is the formatted current date, so each new day starts from 0. With the
        // default maximum of 5, 3 sends today and the last push 12 minutes ago, the gate passes
        // and the count becomes 4.
        int todayPushHasNum = SPUtils.getInstance().getInt(AppHelper.formatDate(System.currentTimeMillis()), 0);
        long lastPushTime = SPUtils.getInstance().getLong("lastPushTime", 0L);//最后通知时间
        Log.e("afwafs","push1"+(todayPushHasNum < maxNum));
        // 10 * 60 * 1000 = 600000 ms, a ten-minute minimum gap between pushes.
        if (todayPushHasNum < maxNum && ((System.currentTimeMillis() - lastPushTime) >= 10 * 60 * 1000L)) {
            //发通知
            Log.e("afwafs","push2");
            showNextNotification(context);

            // Both values are written whenever the gate passes, including when
            // showNextNotification returns without posting because no content is stored.
            SPUtils.getInstance().put(AppHelper.formatDate(System.currentTimeMillis()), todayPushHasNum + 1);
            SPUtils.getInstance().put( "lastPushTime", System.currentTimeMillis());
        }
    }

    public static void showNextNotification(Context context){
        if (context == null) {
            return;
        }
        if (notificationManager != null) {
            // The previous notification is removed before the content checks, so it disappears
            // even if nothing new is posted.
            notificationManager.cancel(10284);
        }
        if (NotifyContentDataBean.getInstance() == null )  {
            return;
        }
        List<NotifyContentData> list = NotifyContentDataBean.getInstance().getNotifyContentDataList();
        if (list == null || list.size() == 0) {
            return;
        }
        // The stored position grows forever, and the modulo maps it onto the current list. For
        // example, position 7 with 3 entries gives index 1, and the stored value becomes 8. If the
        // list size changes, the cycle shifts.
        int position = SPUtils.getInstance().getInt("notifyPos", 0);
        int index = position % list.size();
        SPUtils.getInstance().put("notifyPos",SPUtils.getInstance().getInt("notifyPos",0)+1);
        showNotification(context, list.get(index));
    }

    public static void showNotification(Context context, NotifyContentData notifyContentData) {
        if (notifyContentData == null) {
            return;
        }
        String notifyUrl = notifyContentData.getUrl();
        String title = notifyContentData.getTitle();
        String go = notifyContentData.getGo();
        String content = notifyContentData.getContent();
        // The type is a string in the content and is parsed to an int. It then picks both the
        // layout and the icon.
        int type = Integer.parseInt(notifyContentData.getType());
        Notification notification;
        Log.e("afwafs","title="+title);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // The channel id "10284" must match the one passed to the builder below for the
        // notification to appear on Android 8 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("10284", "notification channel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("notification description");
            channel.setLightColor(Color.RED);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.cancel(10284);

        int layoutId = R.layout.customer_notitfication_layout;
        // Types 111 to 115 use layout2, 121 to 124 use the small variant, and every other type
        // uses the default layout. These ranges line up with the icon groups in getNotifyIconRes.
        if (type >= 111 && type < 116) {
            layoutId = R.layout.customer_notitfication_layout2;
        } else if (type >= 121 && type < 125) {
            layoutId = R.layout.customer_notitfication_layout2_small;
        }

        RemoteViews notificationView = new RemoteViews(context.getPackageName(), layoutId);
        notificationView.setTextViewText(R.id.title,title);
        notificationView.setTextViewText(R.id.text,content);

        int iconUrl = getNotifyIconRes(type);
        notificationView.setImageViewResource(R.id.icon,iconUrl);

        Intent intent;
        // With a non-empty URL, only "appBrowser" opens SplashActivity, and every other go value
        // opens BrowserUrlActivity. An empty URL opens SplashActivity. The same three extras are
        // attached in all cases.
        if (!notifyUrl.equals("")) {
            if (go.equals("appBrowser")) {
                intent = new Intent(context, SplashActivity.class);
            } else if (go.equals("systemBrowser")) {
                intent = new Intent(context, BrowserUrlActivity.class);
            }else if (go.equals("alipay")) {
                intent = new Intent(context, BrowserUrlActivity.class);
            }else if (go.equals("weChat")) {
                intent = new Intent(context, BrowserUrlActivity.class);
            }else {
                intent = new Intent(context, BrowserUrlActivity.class);
            }
        } else {
            intent = new Intent(context, SplashActivity.class);
        }

        intent.putExtra("url", notifyUrl);
        intent.putExtra("title", title);
        intent.putExtra("go", go);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Fixed request code 1 with FLAG_UPDATE_CURRENT means each post overwrites the extras of
        // one shared pending intent. Android 12 and later require the mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The builder uses the same "10284" channel id that was created above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "10284");
        notification = builder
                .setAutoCancel(true)
                .setContent(notificationView)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(content)
                .setVibrate(new long[]{0})
                .setDefaults(16)
                .setSound(null)
                .setGroup("group")
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setChannelId("10284")
                .build();
        // Posting under the fixed id 10284 replaces any notification still shown from an earlier
        // call.
        notificationManager.notify(10284, notification);

    }

    /**
     * Returns the icon for types 1 to 18, 111 to 115 and 121 to 124. Each empty default falls
     * through to the next switch, and any other type ends at icon 19.
     */
    public static int getNotifyIconRes(int type) {
        switch (type) {
            case 1:
                return R.mipmap.icon_notify_1;
            case 2:
                return R.mipmap.icon_notify_2;
            case 3:
                return R.mipmap.icon_notify_3;
            case 4:
                return R.mipmap.icon_notify_4;
            case 5:
                return R.mipmap.icon_notify_5;
            case 6:
                return R.mipmap.icon_notify_6;
            case 7:
                return R.mipmap.icon_notify_7;
            case 8:
                return R.mipmap.icon_notify_8;
            case 9:
                return R.mipmap.icon_notify_9;
            case 10:
                return R.mipmap.icon_notify_10;
            case 11:
                return R.mipmap.icon_notify_11;
            case 12:
                return R.mipmap.icon_notify_12;
            case 13:
                return R.mipmap.icon_notify_13;
            case 14:
                return R.mipmap.icon_notify_14;
            case 15:
                return R.mipmap.icon_notify_15;
            case 16:
                return R.mipmap.icon_notify_16;
            case 17:
                return R.mipmap.icon_notify_17;
            case 18:
                return R.mipmap.icon_notify_18;
            default:
        }
        switch (type) {
            case 111:
                return R.mipmap.icon_notify_111;
            case 112:
                return R.mipmap.icon_notify_112;
            case 113:
                return R.mipmap.icon_notify_113;
            case 114:
                return R.mipmap.icon_notify_114;
            case 115:
                return R.mipmap.icon_notify_115;
            default:
        }

        switch (type) {
            case 121:
                return R.mipmap.icon_notify_121;
            case 122:
                return R.mipmap.icon_notify_122;
            case 123:
                return R.mipmap.icon_notify_123;
            case 124:
                return R.mipmap.icon_notify_124;
            default:
        }
        return R.mipmap.icon_notify_19;
    }
}
