/*
 * Checks the clock screen with no ads: the banner and the message button are GONE, yet a click on
 * the hidden button still opens MessageActivity with its empty-list text. The share dialog is
 * opened directly through LunarDatePickerDialogs, and its share button must fire a chooser intent
 * and close.
 */
package com.un1.ax13.g6pov.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.un1.ax13.g6pov.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.countdown.core.util.LunarDatePickerDialogs;

/** With no ads the banner and message entry stay hidden; messages and the share prompt open. */
@RunWith(RobolectricTestRunner.class)
public class MessageShareTest extends CountdownTestBase {
    @Test
    public void messagesAndSharePromptOpenWhileAdPartsStayHidden() {
        LifeClockTest.storeBirthAndEvent(false);
        CountdownActivity clock = start(CountdownActivity.class, new Intent());
        assertEquals(View.GONE, clock.findViewById(R.id.flt_ad).getVisibility());
        assertEquals(View.GONE, clock.findViewById(R.id.iv_message_life).getVisibility());

        // performClick also runs on a GONE view, so this checks the handler, not that a user can
        // reach it.
        tap(clock, R.id.iv_message_life);
        MessageActivity messages = next(clock, MessageActivity.class);
        assertTrue(texts(messages.getWindow().getDecorView()).contains("暂无消息"));

        LunarDatePickerDialogs.showShareDialog(clock);
        idle();
        tap(clock, R.id.tv_share);
        Intent share = shadowOf(clock).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // tv_share is looked up through the activity both times, so null here means the share
        // layer has left the activity's view tree.
        assertEquals(null, clock.findViewById(R.id.tv_share));
    }
}
