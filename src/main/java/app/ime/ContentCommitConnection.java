/*
 * Wraps an input connection so that content an input method commits is first offered to a
 * MultiCallback. The wrapped connection receives the call only when that callback declines it.
 */
package app.ime;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final CommitContentListener dispatcher;

    public ContentCommitConnection(InputConnection inputConnection, MultiCallback dispatcher) {
        super(inputConnection, false);
        this.dispatcher = dispatcher;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        InputContent inputContent = null;
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            inputContent = new InputContent(new InputContent.Api25InputContent(inputContentInfo));
        }
        // dispatcher is only ever set from the MultiCallback constructor argument, so this cast
        // holds; a true result ends the call as handled.
        if (((MultiCallback) this.dispatcher).handleCommitContent(inputContent, flags, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
