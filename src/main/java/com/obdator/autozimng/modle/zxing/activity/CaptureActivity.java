/*
 * Scans one QR code with the legacy Camera API and returns its text. The camera is held between
 * onResume and onPause, while the surface arrives through SurfaceHolder callbacks, so preview
 * starts from whichever of openCamera or surfaceCreated finds the other already present.
 * onPreviewFrame decodes each frame's luminance plane with a QR-only reader and finishes on the
 * first success.
 */
package com.obdator.autozimng.modle.zxing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.obdator.autozimng.base.BaseActivity;
import com.obdator.autozimng.databinding.ActivityScannerBinding;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫二维码：相机预览帧交给 ZXing 解码，第一次解出后以 "qr_scan_result" 返回结果并关闭。
 */
@Route(path = "/zxing/CaptureActivity")
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String LIGHT_ON_TEXT = "打开手电筒";
    private static final String LIGHT_OFF_TEXT = "关闭手电筒";

    private ActivityScannerBinding bind;
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Changes only after setParameters succeeds, and is false whenever camera is null.
     */
    private boolean lightOn;
    /**
     * Set on the first decoded frame and never cleared, so frames delivered before finish takes
     * effect are ignored.
     */
    private boolean decoded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ActivityScannerBinding.inflate(LayoutInflater.from(this));
        setContentView(bind.getRoot());

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        reader.setHints(hints);

        bind.tvCode.setVisibility(getIntent().getBooleanExtra("showCode", false) ? View.VISIBLE : View.GONE);
        bind.tvLight.setText(LIGHT_ON_TEXT);
        bind.ivBack.setOnClickListener(v -> finish());
        bind.tvLight.setOnClickListener(v -> toggleLight());
        bind.scannerView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opening here means that returning from the background reacquires the camera released in
        // onPause.
        openCamera();
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open returns null when the device has no back-facing camera and throws when
            // the camera cannot be connected, so both cases end in the same null check.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            ShowToast("无法打开相机");
            return;
        }
        camera.setDisplayOrientation(90);
        Camera.Parameters params = camera.getParameters();
        // Continuous focus is set only when listed as supported, because setParameters throws on
        // an unsupported mode.
        if (params.getSupportedFocusModes() != null
                && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(params);
        }
        camera.setPreviewCallback(this);
        // If the surface does not exist yet, surfaceCreated starts the preview later.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            ShowToast("相机预览失败");
        }
    }

    private void closeCamera() {
        if (camera == null) {
            return;
        }
        // The callback is removed first so that no frame is delivered while the camera is being
        // released.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        // 相机释放后手电筒随之关闭
        lightOn = false;
        bind.tvLight.setText(LIGHT_ON_TEXT);
    }

    private void toggleLight() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            // Asks for the opposite of the current state; if setParameters throws, lightOn and the
            // label stay as they were.
            params.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);
        } catch (RuntimeException e) {
            ShowToast("手电筒不可用");
            return;
        }
        lightOn = !lightOn;
        bind.tvLight.setText(lightOn ? LIGHT_OFF_TEXT : LIGHT_ON_TEXT);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (decoded || data == null || cam == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        // NV21：前 width*height 字节是亮度，只解亮度平面
        if (data.length < size.width * size.height) {
            return;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            decoded = true;
            // The caller reads the text under "qr_scan_result"; RESULT_OK is set only here, so
            // leaving with back gives the default canceled result.
            setResult(RESULT_OK, new Intent().putExtra("qr_scan_result", result.getText()));
            finish();
        } catch (ReaderException e) {
            // 本帧没有二维码，等下一帧
        } finally {
            // Runs after both success and failure, so no state from this frame carries into the
            // next attempt.
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Preview stops, but the camera stays open until onPause; a new surface restarts preview
        // through surfaceCreated.
        surfaceHolder = null;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
