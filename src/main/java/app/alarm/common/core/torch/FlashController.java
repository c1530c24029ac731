/*
 * Finds one flash-equipped camera once, at construction, and keeps its id so that later torch
 * calls need only that id and the CameraManager. turnOn and turnOff both go through the
 * synchronized setTorch, which does nothing when no id was found.
 */
package app.alarm.common.core.torch;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * Switches the torch of the first camera that has a flash. Callable from any thread; on a device
 * without a flash (or without camera access) both calls do nothing.
 */
public class FlashController {
    public CameraManager cameraManager;
    public String cameraId;

    public FlashController(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                // Boolean.TRUE.equals treats a missing FLASH_INFO_AVAILABLE value as no flash
                // instead of failing on unboxing.
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraId = id;
                    break;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            // A failed scan leaves cameraId null, which setTorch reads as no flash.
            cameraId = null;
        }
    }

    public void turnOn() {
        setTorch(true);
    }

    public void turnOff() {
        setTorch(false);
    }

    public synchronized void setTorch(boolean on) {
        if (cameraId == null) return;
        try {
            cameraManager.setTorchMode(cameraId, on);
        } catch (CameraAccessException | RuntimeException e) {
            // Failures are logged and swallowed, so callers never see an exception and never learn
            // whether the torch changed.
            e.printStackTrace();
        }
    }
}
