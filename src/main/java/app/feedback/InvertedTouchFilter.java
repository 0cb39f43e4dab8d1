package app.feedback;

import android.view.View;

/**
 * Swaps the two checks of the parent class.
 */
public final class InvertedTouchFilter extends p4.a_2 {

    @Override
    public final boolean a(View view) {
        return super.b(view);
    }

    @Override
    public final boolean b(View view) {
        return super.a(view);
    }
}
