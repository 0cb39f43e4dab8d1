/*
 * Collects static helpers for fragment special-effects states, plus string builders and a lexer
 * character reader. b and c read a View's visibility into the state numbering, a applies a state
 * back to a view, and d, e and n classify, rank or name a state. The remaining helpers only
 * concatenate their arguments or read a lexer character at a summed index.
 */
package androidx.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.parser.JSONLexerBase;

import io.reactivex.functions.Consumer;

/**
 * The static helpers do not depend on any instance state, and the Consumer method is unrelated to
 * them.
 */
public final class z_2 implements Consumer {
    /** Applies a special-effects state (1 removed, 2 visible, 3 gone, 4 invisible) to the view. */
    public static final void a(int state, View view) {
        if (state == 0) {
            throw null;
        }
        // index is state minus one, so 1 (removed) lands on the final else branch, 2 on VISIBLE, 3
        // on GONE and 4 on INVISIBLE; larger states match no branch and leave the view untouched.
        int index = state - 1;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index == 3) {
                        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                        }
                        view.setVisibility(4);
                    }
                } else {
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                    }
                    view.setVisibility(8);
                }
            } else {
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                view.setVisibility(0);
            }
        } else {
            // Removal needs the parent container; a view with no parent is left where it is.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager",
                            "SpecialEffectsController: Removing view " + view + " from container " + parent);
                }
                parent.removeView(view);
            }
        }
    }

    /** Maps a View visibility to a special-effects state. */
    public static int b(int visibility) {
        // Only the three platform visibilities are accepted: 0 gives 2, 4 gives 4 and 8 gives 3.
        // Any other value, such as 1, raises IllegalArgumentException with the message Unknown
        // visibility 1.
        if (visibility != 0) {
            if (visibility != 4) {
                if (visibility != 8) {
                    throw new IllegalArgumentException(g("Unknown visibility ", visibility));
                }
                return 3;
            }
            return 4;
        }
        return 2;
    }

    public static int c(View view) {
        // A fully transparent view that is still VISIBLE counts as invisible (4), because nothing
        // of it shows; otherwise its visibility alone decides.
        if (view.getAlpha() == 0.0F && view.getVisibility() == 0) {
            return 4;
        }
        return b(view.getVisibility());
    }

    /**
     * Returns true only for states 4 and 5; states 1 to 3 give false and any other value throws.
     */
    public static boolean d(int state) {
        if (state == 1) {
            return false;
        }
        if (state == 2) {
            return false;
        }
        if (state == 3) {
            return false;
        }
        if (state == 4) {
            return true;
        }
        if (state != 5) {
            throw null;
        }
        return true;
    }

    /**
     * Maps each state to a zero-based rank one below it, so 3 gives 2; values outside 1 to 5
     * throw.
     */
    public static long e(int state) {
        if (state == 1) {
            return 0L;
        }
        if (state == 2) {
            return 1L;
        }
        if (state == 3) {
            return 2L;
        }
        if (state == 4) {
            return 3L;
        }
        if (state != 5) {
            throw null;
        }
        return 4L;
    }

    /**
     * Reads the lexer character at the sum of the three offsets, so 10, 2 and 1 read index 13.
     */
    public static char f(int base, int offset, int extra, JSONLexerBase lexer) {
        return lexer.charAt(base + offset + extra);
    }

    public static String g(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String h(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String i(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * Returns the builder rather than a String, which leaves further appends to the caller.
     */
    public static StringBuilder j(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder k(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static void m(Object target, int first, int second, int third) {
        throw null;
    }

    /**
     * Any state other than 1 to 4, including 5 and 0, gives the text null.
     */
    public static String n(int state) {
        if (state == 1) {
            return "REMOVED";
        }
        if (state == 2) {
            return "VISIBLE";
        }
        if (state == 3) {
            return "GONE";
        }
        if (state == 4) {
            return "INVISIBLE";
        }
        return "null";
    }

    // Errors are ignored.
    @Override
    public void accept(Object value) {
        Throwable error = (Throwable) value;
    }
}
