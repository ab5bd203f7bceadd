/*
 * Base for clickable text spans that draw their text black and without an underline, replacing
 * ClickableSpan's default link colour and underline; subclasses supply onClick.
 */
package com.pelrizo.xx.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 复写自定义的ClickableSpan实现
 */
public abstract class CustomClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.BLACK);
        ds.setUnderlineText(false);
    }

    @Override
    public abstract void onClick(View widget);
}
