/*
 * Protractor screen: while in front it opens the default camera and previews it under
 * ProtractorView, whose angle listener writes the degrees into a label. The preview starts only
 * once both the camera is open and the surface exists, whichever happens later.
 */
package com.un1.ax13.g6pov;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.view.ProtractorView;

import java.io.IOException;

/**
 * Protractor (量角器): the back camera's preview under a protractor overlay whose arm follows the
 * finger; the angle shows in degrees. Without a camera the overlay still works.
 */
public class ProtractorActivity extends BaseActivity implements SurfaceHolder.Callback {
    public SurfaceView surfaceView;
    public ProtractorView protractorView;
    public TextView tvAngle;
    public Camera camera;
    /**
     * Set from the surface callbacks; startPreview waits on it.
     */
    public boolean surfaceReady;

    @Override
    public int getLayout() {
        return R.layout.activity_protractor;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        surfaceView = findViewById(R.id.sv_camera);
        protractorView = findViewById(R.id.protractor_view);
        tvAngle = findViewById(R.id.tv_angle);
        surfaceView.getHolder().addCallback(this);
        protractorView.setOnAngleChangeListener(degrees -> tvAngle.setText(degrees + "°"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Camera.open throws a RuntimeException when the camera is busy or not allowed, and
        // returns null when there is no back camera; both leave camera null.
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera != null) {
            // Turns the preview 90° to match the portrait screen.
            camera.setDisplayOrientation(90);
            startPreview();
        }
    }

    @Override
    public void onPause() {
        // Releasing on pause frees the camera for other apps; onResume opens it again.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    public final void startPreview() {
        // Called from onResume and surfaceCreated, so whichever comes second actually starts the
        // preview.
        if (camera == null || !surfaceReady) return;
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A new surface sets the flag again through surfaceCreated.
        surfaceReady = false;
    }
}
