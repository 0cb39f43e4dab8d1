/*
 * Adapts FontInfo to FontHelper.Scorer by passing its weight and italic flag straight through,
 * with no defaults or conversion.
 */
package font.loader;

import androidx.core.provider.FontsContractCompat.FontInfo;

/** Reads weight and italic of a downloadable font for FontHelper.pickBest. */
public final class FontInfoScorer implements FontHelper.Scorer<FontInfo> {
    @Override
    public int getWeight(FontInfo info) {
        return info.getWeight();
    }

    @Override
    public boolean isItalic(FontInfo info) {
        return info.isItalic();
    }
}
