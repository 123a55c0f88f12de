/*
 * Reads an image from a content Uri and returns it as a PNG encoded in Base64.
 */
package com.obdator.autozimng.utiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Base64Util {

    /**
     * 图片转 PNG 的 Base64，读不到时返回 ""
     */
    public static String bitmapToString(Context context, Uri uri) {
        // try-with-resources closes the stream; any failure, such as an unreadable Uri or
        // undecodable data, returns an empty string, so callers test for "" rather than null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value has no effect; NO_WRAP keeps the output on one
            // line.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
