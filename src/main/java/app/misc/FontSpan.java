/*
 * Applies a given Typeface when drawing and measuring text. It fakes bold or italic when the
 * paint's current style asked for them but the new typeface lacks them. Both draw and measure use
 * the same routine, so measured widths match what is drawn.
 */
package app.misc;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class FontSpan extends TypefaceSpan {
    public final Typeface typeface;

    public FontSpan(String str, Typeface typeface) {
        super(str);
        this.typeface = typeface;
    }

    public static void applyTypeface(Paint paint, Typeface typeface) {
        int currentStyle;
        Typeface currentTypeface = paint.getTypeface();
        // A paint with no typeface is treated as plain style 0.
        if (currentTypeface == null) {
            currentStyle = 0;
        } else {
            currentStyle = currentTypeface.getStyle();
        }
        // Keeps the style bits the paint had that the new typeface lacks. For example, current
        // style 3 (bold italic) and typeface style 1 (bold) give ~1 & 3 = 2, so only the italic
        // skew is faked.
        int style = (~typeface.getStyle()) & currentStyle;
        if ((style & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((style & 2) != 0) {
            // A negative horizontal skew slants glyphs to the right, imitating italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }

    @Override // android.text.style.TypefaceSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }

    @Override // android.text.style.TypefaceSpan, android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }
}
