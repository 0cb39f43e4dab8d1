/*
 * Builds styled text for TextViews with SpannableStringBuilder. One helper colours a trailing mark
 * after a label; the other turns up to two substrings into tappable, underlined, coloured links.
 * linkPart attaches the click, underline and colour spans to one range and is shared by both
 * links.
 */
package com.zensatix.smart.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

/**
 * Builds the coloured and clickable parts of label texts.
 */
public class TextSpanUtils {

    /** Underlines a link without changing its colour. */
    public static class LinkUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
        }
    }

    /** Shows label followed by the required mark, the mark drawn in color. */
    public static void applyClickableSpan(TextView view, String label, String required, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(label);
        // The mark starts where the label ends: label "Name" with mark "*" colours the range 4 to
        // 5. Only a colour span is added; the text is not made tappable.
        int start = builder.length();
        builder.append(required);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);
    }

    /**
     * Shows text with its first occurrences of firstLink and secondLink made clickable,
     * underlined and drawn in color; a tap runs the matching span.
     */
    public static void applyDoubleClickableSpan(TextView view, String text, String firstLink, String secondLink,
                                                int color, ClickableSpan firstSpan, ClickableSpan secondSpan) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Both substrings are searched from the start of the text, so if secondLink equals
        // firstLink, both spans land on the same first occurrence. For example, "Agree to Terms
        // and Privacy" with firstLink "Terms" gives the range 9 to 14.
        linkPart(builder, text.indexOf(firstLink), firstLink.length(), color, firstSpan);
        linkPart(builder, text.indexOf(secondLink), secondLink.length(), color, secondSpan);
        view.setText(builder);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the links are drawn but
        // do nothing.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the highlight normally drawn behind a tapped link.
        view.setHighlightColor(Color.TRANSPARENT);
    }

    private static void linkPart(SpannableStringBuilder builder, int start, int length, int color, ClickableSpan span) {
        // A substring not found in the text is left unstyled rather than causing an error.
        if (start < 0) {
            return;
        }
        int end = start + length;
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new LinkUnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
