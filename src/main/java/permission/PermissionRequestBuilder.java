/*
 * Splits the asked permissions into held and missing. Held ones become results at once. Missing
 * ones go to a RequestFragment found or added under TAG, which runs the system dialog and pushes
 * one result per name into a PublishSubject. The returned Observable emits the held results first,
 * then the dialog's.
 */
package permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions and reports one PermissionResult per permission, in the order
 * asked. Permissions already held are reported at once; the others go through the system dialog,
 * run by a headless fragment of the activity.
 */
public class PermissionRequestBuilder {

    private static final String TAG = "permission.PermissionRequestBuilder";
    private final FragmentActivity activity;
    private String[] permissions = new String[0];

    public PermissionRequestBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequestBuilder permissions(String... permissions) {
        // The array is kept as given, not copied; request() reads it when called.
        this.permissions = permissions;
        return this;
    }

    /** Asks for the set permissions; the consumer gets each result on the main thread. */
    public void request(Consumer<Object> consumer) {
        // Errors are only printed; the consumer receives PermissionResult objects typed as Object.
        request(permissions).subscribe(consumer::accept, Throwable::printStackTrace);
    }

    /** Asks for the given permissions; the observable emits each result, then completes. */
    public Observable<PermissionResult> request(String... names) {
        PublishSubject<PermissionResult> subject = PublishSubject.create();
        List<String> missing = new ArrayList<>();
        List<PermissionResult> held = new ArrayList<>();
        for (String name : names) {
            if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                // Held results carry false for the rationale flag.
                held.add(new PermissionResult(name, true, false));
            } else {
                missing.add(name);
            }
        }
        // With nothing missing, no fragment is touched, and the observable completes after the
        // held results.
        if (missing.isEmpty()) {
            return Observable.fromIterable(held);
        }
        RequestFragment fragment = requestFragment();
        fragment.ask(missing.toArray(new String[0]), subject);
        // Held results come first: asking for CAMERA and then an already held LOCATION emits
        // LOCATION, then CAMERA. A PublishSubject passes on only what it emits after subscription,
        // so the observable must be subscribed before the dialog answers.
        return Observable.fromIterable(held).concatWith(subject);
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment synchronously, so ask can call requestPermissions
            // right away.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that owns the system permission dialog of one request at a time. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private PublishSubject<PermissionResult> pending;

        void ask(String[] names, PublishSubject<PermissionResult> subject) {
            // A second ask before the dialog answers replaces pending, and the earlier subject
            // then gets no results.
            pending = subject;
            requestPermissions(names, REQUEST_CODE);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retained, so the instance and its pending subject survive a configuration change
            // while the dialog is open.
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            super.onRequestPermissionsResult(requestCode, names, results);
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            PublishSubject<PermissionResult> subject = pending;
            // Cleared before emitting, so a repeated callback for the same request is ignored.
            pending = null;
            for (int i = 0; i < names.length; i++) {
                // A name without a result entry, as when results is empty, counts as denied.
                boolean granted = i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new PermissionResult(names[i], granted,
                        !granted && shouldShowRequestPermissionRationale(names[i])));
            }
            // Completing lets the concatenated observable from request end after the last name.
            subject.onComplete();
        }
    }
}
