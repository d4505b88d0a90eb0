package com.cyrerix.dictionary_english_arabic.utils;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws the spanned text in the given font (menu titles, dialog texts). The family name is kept
 * for TypefaceSpan; the typeface is what is applied.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    public CustomTypefaceSpan(Typeface typeface) {
        this("", typeface);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
