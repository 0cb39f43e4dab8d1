/*
 * Static helpers for runtime permissions. They check whether every listed permission is held,
 * register an activity-result launcher, and show the permission explanation dialog as a
 * non-cancelable BottomSelectDialog. The dialog variants differ in layout and binder.
 * showPermissionDialog takes the layout from its caller and uses PermissionDialogBinder, while the
 * classic variants use the classic-style layout with PermissionDialogBinder2 or
 * ClassicPermissionDialogBinder.
 */
package com.zensatix.smart.utils;

import java.util.ArrayList;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import app.dialog.BottomSelectDialog;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.activity.MultiCallbackHandler;

import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;

public final class PermissionUtils
{
    /**
     * Runs once when the class is initialized and dereferences AppApplication.instance, so the
     * application instance must exist before any PermissionUtils use.
     */
    static
    {
        AppApplication.instance.getString( R.string.permission_denied_hint );
        AppApplication.instance.getString( R.string.permission_forbid_hint );
    }

    public static final ArrayList<String> pendingPermissions = new ArrayList<String>();

    /**
     * Static, so each registerPermissionLauncher call replaces the launcher kept from the previous
     * one.
     */
    public static ActivityResultLauncher permissionLauncher;

    public interface ActivityResultCallback
    {
        void onGranted();

        void onDenied();
    }

    public interface PermissionCallback
    {
        void onGranted();

        void onDenied();
    }

    public static void showPermissionDialog( int layoutRes, FragmentActivity activity, String description, String permissionText, PermissionCallback callback, Boolean forceRequest, String[] permission )
    {
        BottomSelectDialog dialog = new BottomSelectDialog();
        dialog.layoutId = layoutRes;

        // The binder fills the texts and wires the buttons when the dialog is built; the callback
        // reaches only its cancel button.
        dialog.selectListener = new PermissionDialogBinder( description, permissionText, permission, forceRequest, callback );
        dialog.margin = 53;
        dialog.gravity = 17;
        dialog.cancelable = false;
        dialog.show( activity.getSupportFragmentManager() );
    }

    /**
     * Collects each non-null permission whose check result is not 0, and returns true when none
     * were collected. Null entries are skipped, so an empty array or one with only nulls gives
     * true.
     */
    public static boolean hasAllPermissions( BaseActivity context, String[] permissions )
    {
        ArrayList<String> list = new ArrayList<String>();
        for ( String permission : permissions )
        {
            if ( permission != null && ContextCompat.checkSelfPermission( context, permission ) != 0 )
            {
                list.add( permission );
            }
        }
        return list.isEmpty();
    }

    public static void registerPermissionLauncher( FragmentActivity activity, ActivityResultCallback callback )
    {
        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // belongs in early setup. Results go to a MultiCallbackHandler holding the activity and
        // callback.
        ActivityResultLauncher launcher = activity.registerForActivityResult( new ActivityResultContracts.StartActivityForResult(), new MultiCallbackHandler( activity, callback ) );
        permissionLauncher = launcher;
    }

    public static void showClassicPermissionDialog( FragmentActivity activity, String description, String permissionText, PermissionCallback callback, Boolean forceRequest, String... permissions )
    {
        BottomSelectDialog selectDialog = new BottomSelectDialog();
        selectDialog.layoutId = R.layout.dialog_request_permission_classic_style;
        // Same setup as showPermissionDialog, but the layout is fixed and PermissionDialogBinder2
        // also receives the activity.
        selectDialog.selectListener = new PermissionDialogBinder2( activity, description, permissionText, callback, forceRequest, permissions );
        selectDialog.margin = 53;
        selectDialog.gravity = 17;
        selectDialog.cancelable = false;
        selectDialog.show( activity.getSupportFragmentManager() );
    }

    public static void showClassicPermissionDialogRetry( FragmentActivity activity, String description, String permissionText, PermissionCallback callback, Boolean forceRequest, String... permissions )
    {
        BottomSelectDialog selectDialog = new BottomSelectDialog();

        selectDialog.layoutId = R.layout.dialog_request_permission_classic_style;
        // ClassicPermissionDialogBinder takes the same arguments as PermissionDialogBinder2.
        selectDialog.selectListener = new ClassicPermissionDialogBinder( activity, description, permissionText, callback, forceRequest, permissions );
        selectDialog.margin = 53;
        selectDialog.gravity = 17;
        selectDialog.cancelable = false;
        selectDialog.show( activity.getSupportFragmentManager() );
    }

    public static void showPermissionDialogDefault( FragmentActivity activity, String description, String permissionText, PermissionCallback callback, String... permissions )
    {
        // Passes Boolean.FALSE as forceRequest to the retry variant.
        showClassicPermissionDialogRetry( activity, description, permissionText, callback, Boolean.FALSE, permissions );
    }
}
