/*
 * Runs a camera scanning screen that builds a fresh CameraManager on each resume. The camera
 * starts at once if the SurfaceView's surface already exists, otherwise later from surfaceCreated.
 * Frames are pulled one at a time: requestFrame asks for a single preview frame, and decodeFrame
 * tries to read a code from it. It then either asks for the next frame or stops and posts the
 * result to dealDecode on the main thread. The decoding flag ends that loop; it is cleared on
 * pause and after the first hit. The hasSurface flag, kept by the surface callbacks, decides how
 * onResume starts the camera.
 */
package com.ixdavo.smarthome.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ixdavo.smarthome.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * A scanning screen: the camera previews on the subclass's SurfaceView, each preview frame is
 * decoded (QR code by default, see setDecodeFormats) and the first result goes to dealDecode.
 */
@SuppressWarnings("deprecation")
public abstract class BaseScannerActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private CameraManager cameraManager;
    /**
     * True between surfaceCreated and surfaceDestroyed. The surface can outlive a pause, so
     * onResume must not wait for a callback that has already come.
     */
    private boolean hasSurface;
    /**
     * Gates decodeFrame: frames that arrive after a pause or after a result are dropped without
     * requesting another.
     */
    private boolean decoding;
    private ToneGenerator toneGenerator;

    public abstract void dealDecode(Result result, Bitmap barcode, float scaleFactor);

    public abstract SurfaceView getSurfaceView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses can call setDecodeFormats again after super.onCreate to read other formats;
        // the hints from the last call replace earlier ones.
        setDecodeFormats(EnumSet.of(BarcodeFormat.QR_CODE));
    }

    protected void setDecodeFormats(Collection<BarcodeFormat> formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The previous manager was closed in onPause, so no camera handle carries over into this
        // resume.
        cameraManager = new CameraManager(this);
        decoding = true;
        SurfaceView surfaceView = getSurfaceView();
        if (surfaceView == null) {
            return;
        }
        SurfaceHolder holder = surfaceView.getHolder();
        if (hasSurface) {
            startCamera(holder);
        } else {
            // Waits for surfaceCreated, which sets hasSurface and starts the camera.
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        decoding = false;
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
        // Only the callback added in onResume while no surface existed is removed here. Once the
        // surface exists, the callback stays so that surfaceDestroyed can clear hasSurface.
        if (!hasSurface && getSurfaceView() != null) {
            getSurfaceView().getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void startCamera(SurfaceHolder holder) {
        try {
            // If opening fails, no frame is ever requested and the screen stays without preview or
            // decoding.
            cameraManager.openDriver(holder);
            requestFrame();
        } catch (Exception e) {
            // no camera on this device: the screen stays without preview
        }
    }

    private void requestFrame() {
        cameraManager.requestPreviewFrame(this::decodeFrame);
    }

    private void decodeFrame(byte[] data, Camera camera) {
        if (!decoding || data == null) {
            return;
        }
        // The preview size is read for each frame, so the width and height describe this buffer.
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result = null;
        try {
            // The whole frame is decoded, not just the framing rectangle. The source reads the
            // first width×height bytes as luminance, the Y plane at the start of the default YUV
            // preview data.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            // nothing found in this frame
        } finally {
            // decodeWithState keeps state between calls. reset clears it so each frame starts
            // fresh, whether or not it decoded.
            reader.reset();
        }
        if (result != null) {
            // Decoding is stopped before the post, so no further frame is requested. dealDecode
            // gets no barcode bitmap and a scale of 1.
            decoding = false;
            final Result found = result;
            mainHandler.post(() -> dealDecode(found, null, 1f));
        } else {
            // Asks for exactly one more frame, which keeps a single frame in flight.
            requestFrame();
        }
    }

    /**
     * Tells the user a code was read: a beep and/or a short vibration.
     */
    public void playBeepAndVibrate(boolean beep, boolean vibrate) {
        if (beep) {
            try {
                if (toneGenerator == null) {
                    // Created once and reused until onDestroy. It uses volume 80 on the 0–100
                    // scale of the music stream, with a 150 ms beep.
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
                }
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            } catch (RuntimeException e) {
                // no audio
            }
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a second creation call starting the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            startCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    protected void onDestroy() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
        super.onDestroy();
    }
}
