/*
 * A bottom sheet dialog whose protected constructor passes a null context to BottomSheetDialog;
 * DEFAULT_STYLE is zero.
 */
package app.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class StyledBottomSheetDialog extends BottomSheetDialog
{
    public static final int DEFAULT_STYLE = 0;

    protected StyledBottomSheetDialog()
    {
        super(null);
    }
}
