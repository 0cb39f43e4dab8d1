/*
 * Runs on every edit of the reply field. It measures the text as it would be without the replaced
 * range, then lets the insert through, trims it to whole characters, or drops it. Counting and
 * trimming both use BreakIterator character boundaries, so the cut never splits a surrogate pair
 * or combined character.
 */
package v4;

import android.text.InputFilter;
import android.text.Spanned;

import java.text.BreakIterator;

/**
 * Caps a feedback reply at 500 characters, counted as the reply dialog's counter counts them
 * (user-perceived characters, so an emoji counts once). Input past the cap is cut.
 */
public final class ReplyInputFilter implements InputFilter {

    private static final int MAX_CHARACTERS = 500;

    /**
     * Counts the boundaries after the first one, which gives one per user-perceived character;
     * empty text gives 0.
     */
    private static int count(CharSequence text) {
        BreakIterator iterator = BreakIterator.getCharacterInstance();
        iterator.setText(text.toString());
        int count = 0;
        iterator.first();
        while (iterator.next() != BreakIterator.DONE) {
            count++;
        }
        return count;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A replaced selection frees its own characters first, so typing over 10 selected
        // characters in a full reply still has room for 10.
        CharSequence kept = new StringBuilder(dest).replace(dstart, dend, "");
        int room = MAX_CHARACTERS - count(kept);
        if (room <= 0) {
            // Returning an empty string cancels the whole insert.
            return "";
        }
        CharSequence inserted = source.subSequence(start, end);
        if (count(inserted) <= room) {
            // Returning null keeps the source text unchanged, spans included.
            return null;
        }
        BreakIterator iterator = BreakIterator.getCharacterInstance();
        iterator.setText(inserted.toString());
        iterator.first();
        int cut = 0;
        // cut ends at the offset just after the last whole character that fits. For example, with
        // room 2 and the insert "a😀b", the boundaries are 1 and 3, so cut is 3 and "a😀" is kept.
        for (int i = 0; i < room; i++) {
            int next = iterator.next();
            if (next == BreakIterator.DONE) {
                break;
            }
            cut = next;
        }
        return inserted.subSequence(0, cut);
    }
}
