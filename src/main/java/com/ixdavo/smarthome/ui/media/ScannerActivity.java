/*
 * Runs a full-screen barcode scanner on BaseScannerActivity, which supplies the camera manager and
 * decoding, and hands the first decoded text back to the caller. Callers start it for a result
 * through open. onCreate inflates the layout and wires the buttons, onResume gives the camera
 * manager to the scanner overlay, and dealDecode closes the screen with the text.
 */
package com.ixdavo.smarthome.ui.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.util.Logger;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.zxing.BaseScannerActivity;
import com.ixdavo.smarthome.zxing.view.ScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Collection;

public class ScannerActivity extends BaseScannerActivity {

    private SurfaceView previewView;
    private ScannerView scannerView;
    private LinearLayout flashlightButton;
    private ImageView backButton;

    /**
     * Torch state kept only here: it starts off and changes only when the flashlight button is
     * tapped, so it records the last call made rather than reading the camera back.
     */
    private boolean flashlightOn = false;

    private void readIntent() {
        getIntent();
    }

    private void initViews() {
        previewView = findViewById(R.id.preview_view);
        scannerView = findViewById(R.id.scanner_view);
        flashlightButton = findViewById(R.id.open_flashlight);
        backButton = findViewById(R.id.back_btn);
        flashlightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps alternate, so the first tap opens the flashlight, the second closes it, and
                // so on.
                if (!flashlightOn) {
                    getCameraManager().openFlashlight();
                    flashlightOn = true;
                } else {
                    getCameraManager().closeFlashlight();
                    flashlightOn = false;
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static void open(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ScannerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starting from the fragment rather than its activity sends the result to the fragment's
     * onActivityResult with the same request code.
     */
    public static void open(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ScannerActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setDecodeFormats(Collection<BarcodeFormat> collection) {
        super.setDecodeFormats(collection);
    }

    @Override
    public void dealDecode(Result result, Bitmap barcode, float scaleFactor) {
        // The overlay is paused before the beep and finish, so it stops animating once a code is
        // accepted.
        scannerView.pause();
        Logger.info("fang ScannerActivity", "dealDecode ~~~~~ " + result.getText() + " " + barcode + " " + scaleFactor);
        playBeepAndVibrate(true, false);

        Intent codeIntent = new Intent();
        // The caller reads the decoded text from the "captureResult" extra of the returned intent,
        // delivered with result code 200.
        codeIntent.putExtra("captureResult", result.getText());
        setResult(200, codeIntent);
        finish();
    }

    @Override
    public SurfaceView getSurfaceView() {
        // Looks the view up directly while the field is still null, which covers a call made
        // before initViews has run.
        return previewView == null ? findViewById(R.id.preview_view) : previewView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        requestWindowFeature(1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scanner);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and relies on initViews having set scannerView in onCreate, so the
        // overlay always gets the base class's current camera manager.
        scannerView.setCameraManager(getCameraManager());
    }
}
