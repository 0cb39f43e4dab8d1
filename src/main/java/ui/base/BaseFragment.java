/*
 * Turns visibility changes into lazyLoad calls: true when the fragment is shown, false when it is
 * hidden after a true call. rootView is never set here, so until a subclass sets it
 * setUserVisibleHint only logs, and onViewCreated loads on its own only while loaded is still
 * false.
 */
package ui.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment implements View.OnClickListener
{
    public boolean loaded;
    public boolean lazyLoaded;
    public View rootView;

    public void lazyLoad(boolean b) {
    }

    @Override
    public void onClick(final View view) {
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.loaded = false;
        this.lazyLoaded = false;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (!this.loaded && this.getUserVisibleHint()) {
            this.lazyLoad(true);
            this.lazyLoaded = true;
        }
    }

    @Override
    public final void setUserVisibleHint(final boolean b) {
        super.setUserVisibleHint(b);
        final StringBuilder sb = new StringBuilder();
        sb.append("setUserVisibleHint() -> isVisibleToUser: ");
        sb.append(b);
        Log.d("BaseFragment", sb.toString());
        if (this.rootView == null) {
            return;
        }
        // Marking loaded stops a later onViewCreated from loading a second time.
        this.loaded = true;
        if (b) {
            this.lazyLoad(true);
            this.lazyLoaded = true;
        }
        else if (this.lazyLoaded) {
            this.lazyLoad(false);
            this.lazyLoaded = false;
        }
    }
}
