/*
 * Runs the Android camera preview on a SurfaceView and decodes each preview frame with ZXing's
 * QRCodeReader. startCamera is reached from onResume, from surfaceCreated and after the permission
 * is granted. It opens the camera only once the surface holder is set and no camera is open, so
 * whichever of these comes last starts it. releaseCamera runs from onPause, surfaceDestroyed, a
 * failed preview setup and a successful decode, and leaves camera null so that a later start can
 * reopen it. The decoded text is wrapped in a Play Services Barcode for the caller.
 */
package com.sydedex.came.barcodereader.barcode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sydedex.came.R;

import java.io.IOException;

/**
 * Shows the camera preview and reads its frames for a QR code. The first code found is returned
 * as a Barcode under "Barcode" with result code SUCCESS (0); the camera is held only while the
 * screen is in front.
 */
public class BarcodeCaptureActivity extends AppCompatActivity
        implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Request code matched in onRequestPermissionsResult; results for other request codes pass
     * through untouched.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 2;

    /**
     * One reader instance is reused for every frame.
     */
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * Set only between surfaceCreated and surfaceDestroyed; null means there is no surface to
     * preview onto yet.
     */
    private SurfaceHolder holder;
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_capture);
        SurfaceView preview = (SurfaceView) findViewById(R.id.preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCamera();
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder = null;
        releaseCamera();
    }

    /**
     * Needs the preview surface and the camera permission; asks for the permission when missing.
     */
    private void startCamera() {
        // Prevents a second open, since onResume and surfaceCreated can both call this, in either
        // order.
        if (camera != null || holder == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Returns without a camera; onRequestPermissionsResult calls back here once the
            // permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
            return;
        }
        // Camera.open returns null when the device has no back-facing camera, and the screen then
        // closes without setting a result.
        camera = Camera.open();
        if (camera == null) {
            finish();
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // Frees the camera that was just opened before closing, so it is not left held.
            releaseCamera();
            finish();
            return;
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before the preview is stopped and the camera released, so no
            // further frame reaches onPreviewFrame.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulling lets startCamera open the camera again after the next resume.
            camera = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            // An empty grantResults means the request was interrupted; it is treated like a
            // refusal and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                finish();
            }
        }
    }

    /**
     * Frames come in the camera's default NV21 format, whose first width * height bytes are the
     * luminance that the QR reader needs.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        // The crop covers the whole frame and reverseHorizontal is false, so the frame is read as
        // captured. For a 640x480 preview, only bytes 0 to 307199 are read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            // decode throws a ReaderException subclass when no QR code is found or the code fails
            // its checks; the catch below handles it.
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            Barcode barcode = new Barcode();
            barcode.rawValue = text;
            barcode.displayValue = text;
            Intent result = new Intent();
            result.putExtra("Barcode", barcode);
            setResult(CommonStatusCodes.SUCCESS, result);
            // Released before finish, so later frames of the same preview cannot deliver a second
            // result.
            releaseCamera();
            finish();
        } catch (ReaderException e) {
            // No code in this frame: wait for the next one.
        }
    }
}
