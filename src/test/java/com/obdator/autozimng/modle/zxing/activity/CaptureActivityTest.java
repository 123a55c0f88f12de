/*
 * Drives the scanner screen with the shadow camera. The back button finishes it, and showCode true
 * shows the code view. The light toggle switches the flash mode and its label in turn. Preview
 * frames are fed to the decoder: a blank one leaves the screen open, and one holding a QR code
 * sets the text as the OK result and finishes.
 */
package com.obdator.autozimng.modle.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obdator.autozimng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void controlsAndQrFrameReturnsText() throws Exception {
        CaptureActivity other = Robolectric.setupActivity(CaptureActivity.class);
        other.findViewById(R.id.iv_back).performClick();
        assertTrue(other.isFinishing());
        Intent intent = new Intent().putExtra("showCode", true);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_code).getVisibility());
        // The private camera field is read by reflection to check its flash parameters.
        Camera cam = ReflectionHelpers.getField(activity, "camera");
        TextView light = activity.findViewById(R.id.tv_light);
        light.performClick();
        assertEquals("torch 关闭手电筒", cam.getParameters().getFlashMode() + " " + light.getText());
        light.performClick();
        assertEquals("off 打开手电筒", cam.getParameters().getFlashMode() + " " + light.getText());

        Camera.Size size = cam.getParameters().getPreviewSize();
        // YUV 4:2:0 size: width*height luma bytes plus half as many chroma bytes; a 640x480
        // preview gives 307200 + 153600 = 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, 0, size.width * size.height, (byte) 255);
        // An all-white luma plane holds no code, so the activity stays open.
        shadowOf(cam).invokePreviewCallback(frame);
        assertFalse(activity.isFinishing());
        String vin = "LSVAB4180F2000001";
        BitMatrix qr = new QRCodeWriter().encode(vin, BarcodeFormat.QR_CODE, 300, 300);
        // Centres the 300x300 code in the preview; only the luma plane is written.
        int left = (size.width - 300) / 2, top = (size.height - 300) / 2;
        for (int i = 0; i < 300 * 300; i++) {
            // Index i maps to column i % 300 and row i / 300 of the code; dark modules become 0
            // and light ones 255.
            frame[(top + i / 300) * size.width + left + i % 300] = (byte) (qr.get(i % 300, i / 300) ? 0 : 255);
        }
        shadowOf(cam).invokePreviewCallback(frame);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(vin, shadowOf(activity).getResultIntent().getStringExtra("qr_scan_result"));
        assertTrue(activity.isFinishing());
    }
}
