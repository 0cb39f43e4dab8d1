/*
 * Binds the album-picker layout by looking up three required children under a FrameLayout root and
 * keeping the two LinearLayoutCompat rows as final fields. Lookups run in a fixed order, and the
 * first view not found stops binding with a NullPointerException that names that view's resource.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.zensatix.smart.R;

import app.util.ToolUtils;

public final class AlbumPickerBinding {
    public final FrameLayout rootView;

    public final LinearLayoutCompat llAlbum;

    public final LinearLayoutCompat llTakePicture;

    public AlbumPickerBinding(FrameLayout root, LinearLayoutCompat llAlbum,
            LinearLayoutCompat llTakePicture) {
        this.rootView = root;
        this.llAlbum = llAlbum;
        this.llTakePicture = llTakePicture;
    }

    public static AlbumPickerBinding bind(View rootView) {
        FrameLayout root = (FrameLayout) rootView;
        int id;
        // The labeled block lets any failed lookup jump straight to the error path, and id always
        // holds the id being checked, so the message names the first view not found. For example,
        // if ll_album is found but ll_take_picture is not, id is R.id.ll_take_picture when the
        // break runs.
        missingId: {
            id = R.id.ll_album;
            LinearLayoutCompat llAlbum = (LinearLayoutCompat) ToolUtils.findChildViewById(R.id.ll_album, rootView);
            if (llAlbum == null) {
                break missingId;
            }

            id = R.id.ll_take_picture;
            LinearLayoutCompat llTakePicture = (LinearLayoutCompat) ToolUtils.findChildViewById(R.id.ll_take_picture, rootView);
            if (llTakePicture == null) {
                break missingId;
            }

            id = R.id.v_divide_line;
            if (ToolUtils.findChildViewById(R.id.v_divide_line, rootView) == null) {
                break missingId;
            }

            return new AlbumPickerBinding(root, llAlbum, llTakePicture);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
