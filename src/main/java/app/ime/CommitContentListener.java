/*
 * Hook that lets app code take content an input method commits before the wrapped connection sees
 * it.
 */
package app.ime;

import android.os.Bundle;

/**
 * Receives the content an input method commits (ContentCommitConnection.commitContent): returns
 * true when it took the content, so the wrapped connection is not asked.
 */
public interface CommitContentListener {
    boolean handleCommitContent(InputContent inputContent, int flags, Bundle bundle);
}
