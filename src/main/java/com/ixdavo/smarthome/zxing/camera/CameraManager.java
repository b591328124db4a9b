/*
 * Owns at most one Camera handle, shared behind synchronized methods. openDriver opens it once and
 * starts the preview on a surface. requestPreviewFrame and the torch calls act only while the
 * camera is open, and closeDriver stops and releases it, so a later openDriver opens it anew. The
 * framing rectangle is computed on first use and cached for the manager's life.
 */
package com.ixdavo.smarthome.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera on a preview surface, hands preview frames to a callback, switches the
 * torch, and gives the square framing rectangle (centred, 5/8 of the screen width) that the
 * scanner decodes and draws.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    private final Context context;
    private Camera camera;
    private Rect framingRect;

    public CameraManager(Context context) {
        // The application context is kept so the manager does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() takes the first back-facing camera and returns null when there is
            // none; that case reaches the caller as an IOException.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        // On a camera that is already open, this only rebinds the surface and restarts the
        // preview.
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Asks for the next preview frame.
     */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            // One-shot: the callback gets a single frame and must ask again for the next. With no
            // camera the request is dropped silently.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public synchronized void openFlashlight() {
        setTorch(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public synchronized void closeFlashlight() {
        setTorch(Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * Not synchronized itself; it is reached only from the synchronized torch methods.
     */
    private void setTorch(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }

    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // The square side is 5/8 of the width, centred. On a 1080×1920 screen the size is 675,
            // left is (1080−675)/2 = 202 and top is (1920−675)/2 = 622, giving 202,622 to
            // 877,1297. It is cached, so a later rotation leaves it unchanged.
            int size = metrics.widthPixels * 5 / 8;
            int left = (metrics.widthPixels - size) / 2;
            int top = (metrics.heightPixels - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }
}
