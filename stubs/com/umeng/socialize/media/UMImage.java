/*
 * Stand-in for the social share SDK's image (com.umeng.socialize.media), a service this build
 * does not include: holds the thumbnail's address.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
