/*
 * Drives each measuring tool end to end under Robolectric. Every test first registers the fake
 * hardware its tool reads: a camera with a flash unit, an accelerometer and magnetometer, a
 * scripted microphone or a back camera. It then opens the tool through Tools the way Home does,
 * feeds readings through the shadows and checks the text, drawing and hardware state that result.
 * The private helpers wrap the camera and sensor shadows and read a TextView by id. Camera info
 * and the audio source are static in their shadows, so tearDown clears them after every test.
 */
package com.un1.ax13.g6pov.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.un1.ax13.g6pov.CompassActivity;
import com.un1.ax13.g6pov.FlashLight.FlashLightActivity;
import com.un1.ax13.g6pov.LedActivity;
import com.un1.ax13.g6pov.LedInputActivity;
import com.un1.ax13.g6pov.ProtractorActivity;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.RulerActivity;
import com.un1.ax13.g6pov.SoundMeterActivity;
import com.un1.ax13.g6pov.SpiritActivity;
import com.un1.ax13.g6pov.view.Compass.LevelView;
import com.un1.ax13.g6pov.view.RulerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowSensor;

/** Flashlight, spirit level, ruler, sound meter, protractor and compass, each opened from Home. */
@RunWith(RobolectricTestRunner.class)
public class MeasureToolsTest {
    /**
     * Each test registers hardware on these managers' shadows and reads the torch state back from
     * them.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final CameraManager cameraManager = (CameraManager) app.getSystemService(CameraManager.class);
    private final SensorManager sensorManager = (SensorManager) app.getSystemService(SensorManager.class);

    @After
    public void tearDown() {
        // Both sources are static in their shadows and would otherwise carry into the next test.
        ShadowAudioRecord.clearSource();
        ShadowCamera.clearCameraInfo();
    }

    /**
     * Registers camera "0" with or without a flash unit; the flashlight tests read the torch state
     * back under the same id.
     */
    private void addCamera(boolean flash) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadowOf(cameraManager).addCamera("0", characteristics);
    }

    /**
     * Adds a sensor of the given type so the tool finds one when it registers its listener; the
     * returned Sensor is what send uses to address events.
     */
    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensorManager).addSensor(sensor);
        return sensor;
    }

    /**
     * Delivers one three-axis reading directly to every listener registered for that sensor, so
     * the screen text can be asserted right after.
     */
    private void send(Sensor sensor, float x, float y, float z) {
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{x, y, z}).build());
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void flashlightSwitchesBlinksAndTurnsOffWhenLeft() throws Exception {
        addCamera(true);
        ActivityController<FlashLightActivity> controller = Tools.openFromHome(R.id.flashlight, FlashLightActivity.class);
        FlashLightActivity activity = controller.get();

        // idleFor only advances the looper clock, so 250 ms covers a mode that starts after a
        // delay; the torch state is then read from the camera shadow.
        Tools.tap(activity.btn_flash_open);
        Tools.idleFor(250);
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        // A second tap on the same button switches the steady light off at once, with no idle
        // needed.
        Tools.tap(activity.btn_flash_open);
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));

        // fast blink: the torch goes on and off by itself
        Tools.tap(activity.btn_flash_close);
        Tools.idleFor(250);
        // The blink runs on its own thread in real time, so waitUntil polls through one full on,
        // off, on cycle instead of advancing the looper clock.
        Tools.waitUntil(() -> shadowOf(cameraManager).getTorchMode("0"));
        Tools.waitUntil(() -> !shadowOf(cameraManager).getTorchMode("0"));
        Tools.waitUntil(() -> shadowOf(cameraManager).getTorchMode("0"));

        // SOS blinks until another mode is chosen; leaving once that mode has started turns the torch off
        Tools.tap(activity.btn_flash_sos);
        Tools.idleFor(250);
        Tools.waitUntil(() -> shadowOf(cameraManager).getTorchMode("0"));
        // The SOS thread is kept before switching, since flashThread may point at the next mode's
        // thread afterwards; joining the kept one shows SOS ended within two seconds.
        Thread sos = activity.flashThread;
        Tools.tap(activity.btn_flash);
        sos.join(2000);
        assertFalse(sos.isAlive());
        Tools.idleFor(250);
        // btn_flash starts a mode that lights the torch again; leaving the screen must then end
        // that mode's thread and leave the torch off.
        Tools.waitUntil(() -> shadowOf(cameraManager).getTorchMode("0"));
        controller.pause().stop();
        activity.flashThread.join(2000);
        assertFalse(activity.flashThread.isAlive());
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
    }

    @Test
    public void flashlightLeftBeforeTheChosenModeStartsStaysOff() throws Exception {
        addCamera(true);
        ActivityController<FlashLightActivity> controller = Tools.openFromHome(R.id.flashlight, FlashLightActivity.class);
        FlashLightActivity activity = controller.get();
        Tools.tap(activity.btn_flash_close);
        // The screen is left right after the tap, before the chosen mode starts. The 250 ms idle
        // runs anything that was queued and the 300 ms sleep gives a started thread time to act,
        // so both asserts show the mode never took hold.
        controller.pause().stop();
        Tools.idleFor(250);
        Thread.sleep(300);
        assertFalse(activity.flashThread.isAlive());
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));

        // The same activity is brought back and the steady light is tried the same way: chosen,
        // then left before it starts.
        controller.restart().resume();
        Tools.tap(activity.btn_flash_open);
        controller.pause().stop();
        Tools.idleFor(250);
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
    }

    @Test
    public void ledBannerScrollsTheTypedTextInTheChosenColourUntilDestroyed() {
        LedInputActivity input = Tools.openFromHome(R.id.led, LedInputActivity.class).get();
        // Submitting with no text still starts the banner screen, and the msg extra is the empty
        // string.
        Tools.tap(input.findViewById(R.id.submit));
        assertEquals("an empty text is passed on as it is", "", org.robolectric.Shadows.shadowOf(input).getNextStartedActivity().getStringExtra("msg"));
        ((EditText) input.findViewById(R.id.msg)).setText("  你好 LED ");
        // Leading spaces are dropped and trailing ones kept, so "  你好 LED " reaches the banner as
        // "你好 LED ". Tapping cl_red makes Color.RED the text colour.
        Tools.tap(input.cl_red);
        Tools.tap(input.findViewById(R.id.submit));
        ActivityController<LedActivity> controller = Tools.started(input, LedActivity.class);
        LedActivity led = controller.get();
        RecyclerView banner = led.findViewById(R.id.user_notice);
        // Five milliseconds of looper time lets the RecyclerView lay out its first item before it
        // is read.
        Tools.idleFor(5);
        TextView first = (TextView) banner.getChildAt(0);
        assertEquals("你好 LED ", first.getText().toString());
        assertEquals(Color.RED, first.getCurrentTextColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, led.getRequestedOrientation());

        // Scrolling is driven by looper messages, so advancing the clock by 200 ms must move the
        // horizontal offset forward.
        int offset = banner.computeHorizontalScrollOffset();
        Tools.idleFor(200);
        assertTrue(banner.computeHorizontalScrollOffset() > offset);
        // After destroy, scrollHandler must hold no message with what 0 or 1.
        controller.pause().stop().destroy();
        assertFalse(led.scrollHandler.hasMessages(0));
        assertFalse(led.scrollHandler.hasMessages(1));
    }

    @Test
    public void spiritLevelShowsTiltAndMovesTheBubble() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        SpiritActivity activity = Tools.openMeasure(4, SpiritActivity.class).get();
        LevelView level = activity.findViewById(R.id.gv_hv);
        // For a 20.5° tilt the readings carry 9.81·sin and 9.81·cos of the angle, about 3.44 and
        // 9.19. The screen shows whole degrees, 20 on either side.
        double tilt = Math.toRadians(20.5);

        // The field reading goes in before the accelerometer one; each assert follows the
        // accelerometer reading that sets that axis.
        send(magnetometer, 0, 30, -40);
        // Tilting about the x axis puts gravity into y, so vertical reads -20°, horizontal stays
        // 0°, and the bubble's y offset is -sin(20.5°), about -0.35, within 0.01.
        send(accelerometer, 0, (float) (9.81 * Math.sin(tilt)), (float) (9.81 * Math.cos(tilt)));
        assertEquals("-20°", text(activity, R.id.tvv_vertical));
        assertEquals("0°", text(activity, R.id.tvv_horz));
        assertEquals(-Math.sin(tilt), level.getBubbleOffset()[1], 0.01);

        // The same tilt moved into x gives 20° horizontal and a bubble x offset of about +0.35.
        send(accelerometer, (float) (9.81 * Math.sin(tilt)), 0, (float) (9.81 * Math.cos(tilt)));
        assertEquals("20°", text(activity, R.id.tvv_horz));
        assertEquals(Math.sin(tilt), level.getBubbleOffset()[0], 0.01);
    }

    @Test
    public void rulerSpacesMillimetresByTheScreenDensityAndCloses() {
        RulerActivity activity = Tools.openFromHome(R.id.tv_to_look, RulerActivity.class).get();
        RulerView ruler = activity.findViewById(R.id.ruler_view);
        // Millimetre spacing in pixels comes from the vertical dpi; at 254 dpi, for instance, it
        // would be 10 px.
        float mm = app.getResources().getDisplayMetrics().ydpi / 25.4f;
        // The ruler is drawn into an offscreen bitmap of its own size so the canvas shadow records
        // each line and text call.
        Canvas canvas = new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888));
        ruler.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // a tick per millimetre down the whole ruler; each tenth is the long centimetre tick with its number
        assertEquals(ruler.getHeight(), drawn.getLinePaintHistoryCount() * mm, mm);
        assertEquals(10 * mm, drawn.getDrawnLine(10).startY, 0.01);
        assertEquals(6 * mm, drawn.getDrawnLine(10).stopX, 0.01);
        assertEquals(2.5 * mm, drawn.getDrawnLine(11).stopX, 0.01);
        // The first text drawn is the centimetre label "1".
        assertEquals("1", drawn.getDrawnTextEvent(0).text);

        // iv_back finishes the activity.
        Tools.tap(activity.iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void soundMeterShowsMicrophoneLevelAndStopsOnPause() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // a square wave of amplitude 1000: RMS 1000, so 20·log10(1000) = 60 dB
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Every even sample is +1000 and every odd one -1000; exactly size samples are
                // filled and reported as read.
                for (int i = 0; i < size; i++) data[offset + i] = (short) (i % 2 == 0 ? 1000 : -1000);
                try {
                    // The 20 ms sleep paces the recording loop between reads. An interrupt is
                    // flagged again so the code stopping the recorder can still see it.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        ActivityController<SoundMeterActivity> controller = Tools.openMeasure(1, SoundMeterActivity.class);
        SoundMeterActivity activity = controller.get();
        // Waiting for more than two readings gives min, average and max several samples; since
        // every sample is 60 dB, all four fields agree.
        Tools.waitUntil(() -> activity.count > 2);
        assertEquals("60 dB", text(activity, R.id.tv_db));
        assertEquals("60", text(activity, R.id.tv_db_min));
        assertEquals("60", text(activity, R.id.tv_db_avg));
        assertEquals("60", text(activity, R.id.tv_db_max));

        // Pausing must stop the loop and let go of the recorder: recording goes false and
        // audioRecord becomes null.
        controller.pause();
        assertFalse(activity.recording);
        assertNull(activity.audioRecord);
    }

    @Test
    public void protractorShowsThePreviewAndTheAngleOfTheTouchedArm() {
        // A back-facing camera 0 is registered so the tool can find and open it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        ActivityController<ProtractorActivity> controller = Tools.openMeasure(2, ProtractorActivity.class);
        ProtractorActivity activity = controller.get();
        // The camera is kept from the activity so its shadow can still be checked after pause.
        Camera camera = activity.camera;
        // The surface callback is called directly, and the preview must start from it.
        activity.surfaceCreated(activity.surfaceView.getHolder());
        assertTrue(shadowOf(camera).isPreviewing());

        // Touches are placed relative to the middle of the bottom edge. (cx+100, bottom-100) is
        // 100 right and 100 up, and atan2(100, 100) gives 45°.
        float cx = activity.protractorView.getWidth() / 2f, bottom = activity.protractorView.getHeight();
        activity.protractorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx + 100, bottom - 100, 0));
        assertEquals("45°", text(activity, R.id.tv_angle));
        // 100 left and 173.2 up is atan2(173.2, -100), about 120°, since 173.2/100 ≈ tan 60°. A
        // move keeps updating the same arm.
        activity.protractorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, cx - 100, bottom - 173.2f, 0));
        assertEquals("120°", text(activity, R.id.tv_angle));

        // Pausing must release the camera.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void compassShowsHeadingAndTurnsTheDial() {
        // Both sensors are needed for a heading: gravity gives down and the field gives north.
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        CompassActivity activity = Tools.openMeasure(3, CompassActivity.class).get();

        // lying flat with magnetic north along the device's -x axis: the top edge points east
        send(accelerometer, 0, 0, 9.81f);
        // With the device flat, only x and y of the field set north. (-30, 0) points north along
        // -x, so the top edge is 90° clockwise from north: the screen shows 90° and 东, east, and
        // the dial is turned by -90°.
        send(magnetometer, -30, 0, -40);
        assertEquals("90°", text(activity, R.id.tv_degree));
        assertEquals("东", text(activity, R.id.tv_direction));
        assertEquals(-90f, activity.findViewById(R.id.compass_view).getRotation(), 0.01);

        // Field (30, -30) puts north toward the lower right. Turning clockwise from there to the
        // top edge is 225°, shown as 西南, southwest.
        send(magnetometer, 30, -30, -40);
        assertEquals("225°", text(activity, R.id.tv_degree));
        assertEquals("西南", text(activity, R.id.tv_direction));
    }
}
