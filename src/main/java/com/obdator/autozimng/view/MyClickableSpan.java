/*
 * A clickable text span that does nothing when tapped and draws its text in one fixed color over
 * the default link styling.
 */
package com.obdator.autozimng.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 自定义ClickableSpan类
 */
public class MyClickableSpan extends ClickableSpan{

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#4b5cc4"));//设置文字颜色
    }
}
