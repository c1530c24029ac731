/*
 * On each frame it rotates a Camera about the X axis and copies the Camera's matrix into the
 * frame's Transformation. It then moves the pivot to (centerX, centerY) and reports progress to
 * the listener. The listener is optional and is read anew on every frame.
 */
package app.common.core.base.data.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Flip-clock turn of a digit view about its horizontal axis through (centerX, centerY): it turns
 * edge-on by the halfway point, where the listener's callers swap the digit, and comes back face
 * on. towardViewer picks the direction of the turn.
 */
public class FlipAnimation extends Animation {

    public interface Listener {
        /** Called on every frame with the interpolated time, 0 to 1. */
        void onProgress(float interpolatedTime);
    }

    private final float centerX;
    private final float centerY;
    private final boolean towardViewer;
    private final Camera camera = new Camera();
    private Listener listener;

    public FlipAnimation(float centerX, float centerY, boolean towardViewer) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.towardViewer = towardViewer;
        // The whole turn lasts half a second by default; callers can change this afterwards with
        // setDuration.
        setDuration(500);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The first half runs from 0 to 90 degrees and the second from -90 back to 0. At t 0.25
        // the angle is 45 and at t 0.75 it is -45, so the view jumps from edge-on one way to
        // edge-on the other at 0.5 and ends flat.
        float degrees = interpolatedTime < 0.5f ? 180f * interpolatedTime : 180f * interpolatedTime - 180f;
        if (!towardViewer) {
            degrees = -degrees;
        }
        Matrix matrix = t.getMatrix();
        // The same Camera serves every frame, so save and restore stop each frame's rotation from
        // adding onto the one before.
        camera.save();
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the pivot to the origin before the rotation and back after it makes the view turn
        // about (centerX, centerY) instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        if (listener != null) {
            listener.onProgress(interpolatedTime);
        }
    }
}
