/*
 * Turns a name into lower-case text without whitespace through one shared, lazily built
 * transliterator. Calls go through INSTANCE, and the method is synchronized, so that
 * transliterator is created only once and is never used by two threads at a time.
 */
package phone.call;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.Locale;

/**
 * Spells a contact name in lower-case pinyin without spaces ("张三" gives "zhangsan", "Bob" gives
 * "bob"), for sorting contacts by letter and for searching them by pinyin. The Han-to-Latin
 * transliteration of android.icu needs API 29; before that the name is only lower-cased.
 */
public final class PinyinConverter {
    public static final PinyinConverter INSTANCE = new PinyinConverter();

    private Transliterator transliterator;

    public synchronized String getPinyin(String text) {
        // A null name gives an empty string, so callers that sort or match on the result need no
        // null check.
        if (text == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below API 29 only case and whitespace change, so "Bob Lee" gives "boblee" and Han
            // characters stay as they are.
            return text.toLowerCase(Locale.ROOT).replaceAll("\\s+", "");
        }
        if (transliterator == null) {
            // The chain runs in order: Han becomes Latin with tone marks, the marks are dropped to
            // plain ASCII, and then everything is lower-cased.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(text).replaceAll("\\s+", "");
    }
}
