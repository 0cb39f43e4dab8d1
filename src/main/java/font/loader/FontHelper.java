/*
 * Turns font data into Typeface objects through a temporary file, and picks the closest font in a
 * set for a requested style. The resource loader and the stream loader share one pattern: get a
 * temp file, copy the data into it, load it, and delete the file in finally. Any failure there
 * yields null rather than an exception.
 */
package font.loader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatUtil;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class FontHelper {
    public FontHelper() {
        new ConcurrentHashMap<>();
    }

    public interface Scorer<T> {
        int getWeight(T type);

        boolean isItalic(T type);
    }

    public Typeface createFromResources(Context context, Resources resources, int resId, String path, int baseFont) {
        File createTempFile = TypefaceCompatUtil.getTempFile(context);
        if (createTempFile == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyToFile(createTempFile, resources, resId)) {
                return Typeface.createFromFile(createTempFile.getPath());
            }
            return null;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            createTempFile.delete();
        }
    }

    public Typeface createFromStream(Context context, InputStream inputStream) {
        File createTempFile = TypefaceCompatUtil.getTempFile(context);
        if (createTempFile == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyToFile(createTempFile, inputStream)) {
                return Typeface.createFromFile(createTempFile.getPath());
            }
            return null;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            createTempFile.delete();
        }
    }

    /**
     * Style bit 1 asks for bold, target weight 700 instead of 400, and bit 2 asks for italic.
     */
    public static <T> T pickBest(T[] fonts, int style, Scorer<T> scorer) {
        int weight;
        if ((style & 1) == 0) {
            weight = 400;
        } else {
            weight = 700;
        }
        boolean italic = true;
        if ((style & 2) == 0) {
            italic = false;
        }
        T best = null;
        int bestScore = Integer.MAX_VALUE;
        for (T candidate : fonts) {
            // Weight distance counts double and an italic mismatch adds 1, so weight dominates.
            // For a bold italic request, an upright 700 font scores 1 and an italic 600 font
            // scores 200.
            int score = (Math.abs(scorer.getWeight(candidate) - weight) * 2) + (scorer.isItalic(candidate) == italic ? 0 : 1);
            // Strict > keeps the earliest candidate on a tie; an empty array returns null.
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    public FontInfo findBestMatch(int style, FontInfo[] fonts) {
        // FontInfoScorer serves as the Scorer for the FontInfo entries.
        return pickBest(fonts, style, new FontInfoScorer());
    }

    public Typeface createFromFontInfo(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style) {
        throw null;
    }

    public Typeface createFromFontFiles(Context context, FontInfo[] fonts, int style) {
        throw null;
    }
}
