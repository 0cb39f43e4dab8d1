/*
 * Stands in for androidx.viewbinding (viewbinding), which is not served here: ViewBinding, the interface the
 * image cropper's generated layout bindings implement (CropImageActivity's binding hands back its root view).
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
