/*
 * Opens the system picker for images and turns the result into a list of Uris. Codes sent by
 * startPhotos are kept in requestCodes, and resultPhotos consumes one before parsing.
 */
package com.obdator.autozimng.utiles;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotoUtile {
    //默认请求码
    public static final int REQUEST_PHOTO = 1001;

    private static PhotoUtile photoUtile;
    //已发出、还没返回的请求码
    private final Set<Integer> requestCodes = new HashSet<>();

    private PhotoUtile() {
    }

    public static PhotoUtile getInstance() {
        if (photoUtile == null)
            photoUtile = new PhotoUtile();
        return photoUtile;
    }

    public void startPhotos(Activity activity) {
        startPhotos(activity, REQUEST_PHOTO);
    }

    //打开系统相册，可多选
    public void startPhotos(Activity activity, int code) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        requestCodes.add(code);
        activity.startActivityForResult(intent, code);
    }

    /**
     * 选中的图片，不是本类发出的请求或没有选图时为空列表
     */
    public List<Uri> resultPhotos(int requestCode, int resultCode, Intent data) {
        List<Uri> uris = new ArrayList<>();
        // remove runs first on every call, so a code is consumed once: a repeated call returns an
        // empty list, and a canceled pick or null data also returns empty while still removing the
        // code.
        if (!requestCodes.remove(requestCode) || resultCode != Activity.RESULT_OK || data == null) {
            return uris;
        }
        ClipData clipData = data.getClipData();
        // Multiple picks arrive in ClipData, while a single pick may come only through getData, so
        // both are checked and null items skipped.
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
