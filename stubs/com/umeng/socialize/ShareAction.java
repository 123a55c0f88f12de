/*
 * Stand-in for the social share SDK's ShareAction (com.umeng.socialize), a service this build
 * does not include. open() hands the link on to Android's share chooser as plain text:
 * the title as subject and chooser title, the description and the link as the text.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] displayList;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    /** The system chooser reports no result, so there is nothing to call back. */
    public ShareAction setCallback(UMShareListener listener) {
        return this;
    }

    /** Opens the chooser; does nothing with no link, or with an empty display list. */
    public void open() {
        if (web == null || (displayList != null && displayList.length == 0)) {
            return;
        }
        String link = web.getUrl() == null ? "" : web.getUrl();
        String text = TextUtils.isEmpty(web.getDescription()) ? link : web.getDescription() + "\n" + link;

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, web.getTitle()));
    }
}
