/*
 * Resolves data-binding classes for the app's layouts in both directions. getDataBinder turns a
 * layout resource id into a small local index through INTERNAL_LAYOUT_ID_LOOKUP, checks that the
 * inflated root view carries the exact tag expected for that layout, and constructs the matching
 * binding class. getLayoutId goes the other way, from such a tag string back to the resource id,
 * through InnerLayoutIdLookup.sKeys. Both tables are filled once in static initializers and only
 * read by the methods here, so a layout's constant, its entries in both static blocks and its
 * switch case have to stay in step. Layouts this mapper does not know are left to the mapper
 * returned by collectDependencies.
 */
package com.zensatix.smart;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AudioSettingsBinding;
import app.databinding.AudioSettingsBinding2;
import app.databinding.BackgroundPickerBinding;
import app.databinding.ColorPaletteBinding2;
import app.databinding.ColorPaletteListBinding;
import app.databinding.DownloadViewBindingImpl;
import app.databinding.EditContentBindingImpl;
import app.databinding.EnvOptionsBinding;
import app.databinding.FeedbackListBinding;
import app.databinding.ItemDetailBinding;
import app.databinding.LoadingInitViewBinding;
import app.databinding.NoDataLayoutBindingImpl;
import app.databinding.NoDataTipsBinding;
import app.databinding.NoNetworkBinding;
import app.databinding.PermissionDialogBinding;
import app.databinding.PermissionDialogBinding2;
import app.databinding.PermissionPromptBinding;
import app.databinding.PhotoBlurBindingImpl;
import app.databinding.PhotoPickerBinding;
import app.databinding.PostItemBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.RecyclerRefreshBindingImpl;
import app.databinding.RecyclerWithErrorBinding;
import app.databinding.RefreshListBindingImpl;
import app.databinding.RefreshRecyclerBinding;
import app.databinding.ShopWebBinding2;
import app.databinding.SocialRemindBinding;
import app.databinding.SquareCircleBinding;
import app.databinding.TabPagerBinding2;
import app.databinding.TextViewBindingImpl;
import app.databinding.TitleListBinding;
import app.databinding.TitleTabsBinding;

/**
 * The data binding framework calls this mapper with layout ids and tags, so every lookup in it is
 * keyed by values derived from the app's R.layout resources.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indexes run from 1 to 32, never 0, because SparseIntArray.get returns 0 for a missing
     * key, and getDataBinder relies on 0 meaning "not one of these layouts". Each value must be
     * unique and equal the label of its switch case.
     */
    private static final int LAYOUT_ACTIVITYAPPREMIND = 1;

    private static final int LAYOUT_ACTIVITYCUSTOMDIAL = 2;

    private static final int LAYOUT_ACTIVITYDIALSETTING = 3;

    private static final int LAYOUT_ACTIVITYDIALSETTINGNEW = 4;

    private static final int LAYOUT_ACTIVITYFEEDBACKDETAIL = 5;

    private static final int LAYOUT_ACTIVITYFEEDBACKDETAILPICTURE = 6;

    private static final int LAYOUT_ACTIVITYFEEDBACKRECORD = 7;

    private static final int LAYOUT_ACTIVITYRW40SET = 8;

    private static final int LAYOUT_ACTIVITYRW40SOUNDEFFECT = 9;

    private static final int LAYOUT_ACTIVITYT88XSET = 10;

    private static final int LAYOUT_ACTIVITYTESTVIEW = 11;

    private static final int LAYOUT_COMMONINITLOADING = 12;

    private static final int LAYOUT_COMMONNETERROR = 13;

    private static final int LAYOUT_COMMONNODATA = 14;

    private static final int LAYOUT_COMMONNOFEEDBACKRECORD = 15;

    private static final int LAYOUT_DIALOGDIALCOLORPALETTE = 16;

    private static final int LAYOUT_DIALOGDIALSELECTIONMODE = 17;

    private static final int LAYOUT_DIALOGDIALSYNC = 18;

    private static final int LAYOUT_DIALOGDIALSYNCPROGRESS = 19;

    private static final int LAYOUT_DIALOGFEEDBACKREPLY = 20;

    private static final int LAYOUT_DIALOGREQUESTMISSINGPERMISSION = 21;

    private static final int LAYOUT_DIALOGREQUESTPERMISSION = 22;

    private static final int LAYOUT_DIALOGREQUESTPERMISSIONCLASSICSTYLE = 23;

    private static final int LAYOUT_DIALOGSERVERURLANDROIDLOCATIONCONFIG = 24;

    private static final int LAYOUT_FRAGMENTCUSTOMDIAL = 25;

    private static final int LAYOUT_FRAGMENTDIALMARKET = 26;

    private static final int LAYOUT_FRAGMENTDIALMARKETNEW = 27;

    private static final int LAYOUT_FRAGMENTMYDIAL = 28;

    private static final int LAYOUT_FRAGMENTSHOP = 29;

    private static final int LAYOUT_ITEMFEEDBACKDETAIL = 30;

    private static final int LAYOUT_ITEMFEEDBACKDETAILTITLE = 31;

    /**
     * Highest index; the two lookup tables below each receive exactly this many entries.
     */
    private static final int LAYOUT_ITEMRADIOSTATION = 32;

    // Maps layout resource ids to the local indexes used in the switches below
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

    static {
        // Resource ids come from R.layout, which the Android build generates, so the table is
        // filled at class load rather than written as literal keys. A layout missing from this
        // block makes getDataBinder return null for it even if a switch case exists.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_remind, LAYOUT_ACTIVITYAPPREMIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_dial, LAYOUT_ACTIVITYCUSTOMDIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dial_setting, LAYOUT_ACTIVITYDIALSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dial_setting_new, LAYOUT_ACTIVITYDIALSETTINGNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_detail, LAYOUT_ACTIVITYFEEDBACKDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_detail_picture, LAYOUT_ACTIVITYFEEDBACKDETAILPICTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_record, LAYOUT_ACTIVITYFEEDBACKRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rw40_set, LAYOUT_ACTIVITYRW40SET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rw40_sound_effect, LAYOUT_ACTIVITYRW40SOUNDEFFECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_t88x_set, LAYOUT_ACTIVITYT88XSET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_view, LAYOUT_ACTIVITYTESTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_init_loading, LAYOUT_COMMONINITLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_net_error, LAYOUT_COMMONNETERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_no_data, LAYOUT_COMMONNODATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_no_feedback_record, LAYOUT_COMMONNOFEEDBACKRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dial_color_palette, LAYOUT_DIALOGDIALCOLORPALETTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dial_selection_mode, LAYOUT_DIALOGDIALSELECTIONMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dial_sync, LAYOUT_DIALOGDIALSYNC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dial_sync_progress, LAYOUT_DIALOGDIALSYNCPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feedback_reply, LAYOUT_DIALOGFEEDBACKREPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_missing_permission, LAYOUT_DIALOGREQUESTMISSINGPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_permission, LAYOUT_DIALOGREQUESTPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_permission_classic_style, LAYOUT_DIALOGREQUESTPERMISSIONCLASSICSTYLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_server_url_android_location_config, LAYOUT_DIALOGSERVERURLANDROIDLOCATIONCONFIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_dial, LAYOUT_FRAGMENTCUSTOMDIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dial_market, LAYOUT_FRAGMENTDIALMARKET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dial_market_new, LAYOUT_FRAGMENTDIALMARKETNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_dial, LAYOUT_FRAGMENTMYDIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_detail, LAYOUT_ITEMFEEDBACKDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_detail_title, LAYOUT_ITEMFEEDBACKDETAILTITLE);
        // Last entry, giving 32 puts in total; the 32 passed to the SparseIntArray constructor is
        // only an initial capacity, so adding a layout needs no change to it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_radio_station, LAYOUT_ITEMRADIOSTATION);
    }

    /**
     * Declares one dependency, the library's base-adapters mapper, so the framework consults that
     * mapper alongside this one.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added next.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Binds a single-root layout in three steps: map the resource id to a local index, reject an
     * untagged root, then require the tag to be exactly "layout/<layout name>_0" before building
     * the binding. For example, R.layout.fragment_shop maps to index 29, the view's tag must equal
     * "layout/fragment_shop_0", and a ShopWebBinding2 is returned; any other tag throws
     * IllegalArgumentException naming the layout and the received tag. Unregistered layout ids
     * return null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A resource id not put in the static block yields 0 here, which no local index uses.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Unknown layouts skip every check, including the tag check, and fall through to the null
        // return without an exception.
        if(localizedLayoutId > 0) {
            // The tag check runs once before the switch, so an untagged view fails with the same
            // RuntimeException whatever the layout.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Binding class names do not follow layout names, so the pairing must be read from
            // each case itself, not guessed from the class name, when a binding is changed.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYAPPREMIND: {
                    // equals is called on the literal, so a tag that is not a String simply fails
                    // the comparison and reaches the throw rather than causing a
                    // ClassCastException.
                    if ("layout/activity_app_remind_0".equals(tag)) {
                        return new SocialRemindBinding(view, component);
                    }
                    // Throwing here, rather than returning null, separates a known layout with a
                    // wrong tag from a layout this mapper does not handle.
                    throw new IllegalArgumentException("The tag for activity_app_remind is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCUSTOMDIAL: {
                    if ("layout/activity_custom_dial_0".equals(tag)) {
                        return new BackgroundPickerBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_custom_dial is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDIALSETTING: {
                    if ("layout/activity_dial_setting_0".equals(tag)) {
                        return new TitleTabsBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_dial_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDIALSETTINGNEW: {
                    if ("layout/activity_dial_setting_new_0".equals(tag)) {
                        return new TabPagerBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_dial_setting_new is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFEEDBACKDETAIL: {
                    if ("layout/activity_feedback_detail_0".equals(tag)) {
                        // activity_feedback_detail and activity_feedback_detail_picture (case 6)
                        // are separate entries with their own binding classes; because equals
                        // compares whole strings, neither tag can match the other's case.
                        return new RecyclerRefreshBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFEEDBACKDETAILPICTURE: {
                    if ("layout/activity_feedback_detail_picture_0".equals(tag)) {
                        return new PhotoBlurBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback_detail_picture is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFEEDBACKRECORD: {
                    if ("layout/activity_feedback_record_0".equals(tag)) {
                        return new FeedbackListBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback_record is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRW40SET: {
                    if ("layout/activity_rw40_set_0".equals(tag)) {
                        // activity_rw40_set and activity_t88x_set (case 10) use two different
                        // classes, AudioSettingsBinding and AudioSettingsBinding2; swapping them
                        // would construct a binding against the other layout's view.
                        return new AudioSettingsBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_rw40_set is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRW40SOUNDEFFECT: {
                    if ("layout/activity_rw40_sound_effect_0".equals(tag)) {
                        return new TitleListBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_rw40_sound_effect is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYT88XSET: {
                    if ("layout/activity_t88x_set_0".equals(tag)) {
                        return new AudioSettingsBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_t88x_set is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTESTVIEW: {
                    if ("layout/activity_test_view_0".equals(tag)) {
                        return new ColorPaletteListBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_test_view is invalid. Received: " + tag);
                }
                // The four common_ layouts, cases 12 to 15, follow the same pattern: one exact
                // tag, one binding class, otherwise IllegalArgumentException.
                case  LAYOUT_COMMONINITLOADING: {
                    if ("layout/common_init_loading_0".equals(tag)) {
                        return new LoadingInitViewBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for common_init_loading is invalid. Received: " + tag);
                }
                case  LAYOUT_COMMONNETERROR: {
                    if ("layout/common_net_error_0".equals(tag)) {
                        return new NoNetworkBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for common_net_error is invalid. Received: " + tag);
                }
                case  LAYOUT_COMMONNODATA: {
                    if ("layout/common_no_data_0".equals(tag)) {
                        return new NoDataLayoutBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for common_no_data is invalid. Received: " + tag);
                }
                case  LAYOUT_COMMONNOFEEDBACKRECORD: {
                    if ("layout/common_no_feedback_record_0".equals(tag)) {
                        return new NoDataTipsBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for common_no_feedback_record is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGDIALCOLORPALETTE: {
                    if ("layout/dialog_dial_color_palette_0".equals(tag)) {
                        return new ColorPaletteBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_dial_color_palette is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGDIALSELECTIONMODE: {
                    if ("layout/dialog_dial_selection_mode_0".equals(tag)) {
                        return new PhotoPickerBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_dial_selection_mode is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGDIALSYNC: {
                    if ("layout/dialog_dial_sync_0".equals(tag)) {
                        return new SquareCircleBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_dial_sync is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGDIALSYNCPROGRESS: {
                    if ("layout/dialog_dial_sync_progress_0".equals(tag)) {
                        // dialog_dial_sync and dialog_dial_sync_progress are distinct keys; a view
                        // tagged "layout/dialog_dial_sync_0" that reaches this case, because its
                        // layout id was that of the progress dialog, throws rather than binding.
                        return new DownloadViewBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_dial_sync_progress is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFEEDBACKREPLY: {
                    if ("layout/dialog_feedback_reply_0".equals(tag)) {
                        return new EditContentBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_feedback_reply is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGREQUESTMISSINGPERMISSION: {
                    if ("layout/dialog_request_missing_permission_0".equals(tag)) {
                        // The three permission dialog layouts use three different classes:
                        // PermissionDialogBinding goes with the missing-permission layout and
                        // PermissionDialogBinding2 with the classic-style one, while
                        // dialog_request_permission gets PermissionPromptBinding.
                        return new PermissionDialogBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_request_missing_permission is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGREQUESTPERMISSION: {
                    if ("layout/dialog_request_permission_0".equals(tag)) {
                        return new PermissionPromptBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_request_permission is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGREQUESTPERMISSIONCLASSICSTYLE: {
                    if ("layout/dialog_request_permission_classic_style_0".equals(tag)) {
                        return new PermissionDialogBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_request_permission_classic_style is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSERVERURLANDROIDLOCATIONCONFIG: {
                    if ("layout/dialog_server_url_android_location_config_0".equals(tag)) {
                        return new EnvOptionsBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for dialog_server_url_android_location_config is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCUSTOMDIAL: {
                    if ("layout/fragment_custom_dial_0".equals(tag)) {
                        return new RecyclerWithErrorBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_custom_dial is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDIALMARKET: {
                    if ("layout/fragment_dial_market_0".equals(tag)) {
                        // fragment_dial_market and fragment_dial_market_new bind to different
                        // classes, RefreshRecyclerBinding and RefreshListBindingImpl, so each
                        // keeps its own index, tag and case.
                        return new RefreshRecyclerBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dial_market is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDIALMARKETNEW: {
                    if ("layout/fragment_dial_market_new_0".equals(tag)) {
                        return new RefreshListBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dial_market_new is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMYDIAL: {
                    if ("layout/fragment_my_dial_0".equals(tag)) {
                        return new RecyclerListBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_dial is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSHOP: {
                    if ("layout/fragment_shop_0".equals(tag)) {
                        return new ShopWebBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFEEDBACKDETAIL: {
                    if ("layout/item_feedback_detail_0".equals(tag)) {
                        // item_feedback_detail and item_feedback_detail_title pair with
                        // PostItemBinding and ItemDetailBinding respectively.
                        return new PostItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_feedback_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFEEDBACKDETAILTITLE: {
                    if ("layout/item_feedback_detail_title_0".equals(tag)) {
                        return new ItemDetailBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_feedback_detail_title is invalid. Received: " + tag);
                }
                // Last case; a new layout needs a constant, entries in both static blocks and a
                // case here, and leaving out either the lookup entry or the case makes
                // getDataBinder return null for it.
                case  LAYOUT_ITEMRADIOSTATION: {
                    if ("layout/item_radio_station_0".equals(tag)) {
                        return new TextViewBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_radio_station is invalid. Received: " + tag);
                }
            }
        }
        // Reached for unregistered layout ids, and for any registered index that has no matching
        // case.
        return null;
    }

    /**
     * Variant for inflation that yields several root views, as with merge layouts in data binding;
     * it checks only the first view's tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before any lookup, so views[0] below is never read out of
        // bounds.
        if(views.length == 0) {
            return null;
        }
        // For a registered layout the first view must have a tag, otherwise RuntimeException; no
        // binding is constructed for any layout, so callers receive null on every other path.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a tag string to a layout resource id. Returns 0 for a null tag or one
     * not in sKeys; for example "layout/item_radio_station_0" yields R.layout.item_radio_station,
     * while "layout/item_radio_station" without the _0 suffix yields 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        // A null tag gives the same result, 0, as an unknown one.
        if (tag == null) {
            return 0;
        }
        // The Integer is unboxed only after its null check, so a missing key returns 0 instead of
        // throwing NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * As a separate nested class, its map is built when the class is first used, by getLayoutId
     * here, not when the outer mapper class loads.
     */
    public static final class InnerLayoutIdLookup {
        /**
         * Keys are the exact tags getDataBinder compares against, values the R.layout ids; a key
         * that differs from the literal in its switch case would let getLayoutId find a layout
         * whose binding then throws. The 32 is an initial capacity, not a limit.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

        static {
            // A duplicate key here would replace the earlier id, since HashMap.put overwrites the
            // existing value for an equal key.
            sKeys.put("layout/activity_app_remind_0", R.layout.activity_app_remind);
            sKeys.put("layout/activity_custom_dial_0", R.layout.activity_custom_dial);
            sKeys.put("layout/activity_dial_setting_0", R.layout.activity_dial_setting);
            sKeys.put("layout/activity_dial_setting_new_0", R.layout.activity_dial_setting_new);
            sKeys.put("layout/activity_feedback_detail_0", R.layout.activity_feedback_detail);
            sKeys.put("layout/activity_feedback_detail_picture_0", R.layout.activity_feedback_detail_picture);
            sKeys.put("layout/activity_feedback_record_0", R.layout.activity_feedback_record);
            sKeys.put("layout/activity_rw40_set_0", R.layout.activity_rw40_set);
            sKeys.put("layout/activity_rw40_sound_effect_0", R.layout.activity_rw40_sound_effect);
            sKeys.put("layout/activity_t88x_set_0", R.layout.activity_t88x_set);
            sKeys.put("layout/activity_test_view_0", R.layout.activity_test_view);
            sKeys.put("layout/common_init_loading_0", R.layout.common_init_loading);
            sKeys.put("layout/common_net_error_0", R.layout.common_net_error);
            sKeys.put("layout/common_no_data_0", R.layout.common_no_data);
            sKeys.put("layout/common_no_feedback_record_0", R.layout.common_no_feedback_record);
            sKeys.put("layout/dialog_dial_color_palette_0", R.layout.dialog_dial_color_palette);
            sKeys.put("layout/dialog_dial_selection_mode_0", R.layout.dialog_dial_selection_mode);
            sKeys.put("layout/dialog_dial_sync_0", R.layout.dialog_dial_sync);
            sKeys.put("layout/dialog_dial_sync_progress_0", R.layout.dialog_dial_sync_progress);
            sKeys.put("layout/dialog_feedback_reply_0", R.layout.dialog_feedback_reply);
            sKeys.put("layout/dialog_request_missing_permission_0", R.layout.dialog_request_missing_permission);
            sKeys.put("layout/dialog_request_permission_0", R.layout.dialog_request_permission);
            sKeys.put("layout/dialog_request_permission_classic_style_0", R.layout.dialog_request_permission_classic_style);
            sKeys.put("layout/dialog_server_url_android_location_config_0", R.layout.dialog_server_url_android_location_config);
            sKeys.put("layout/fragment_custom_dial_0", R.layout.fragment_custom_dial);
            sKeys.put("layout/fragment_dial_market_0", R.layout.fragment_dial_market);
            sKeys.put("layout/fragment_dial_market_new_0", R.layout.fragment_dial_market_new);
            sKeys.put("layout/fragment_my_dial_0", R.layout.fragment_my_dial);
            sKeys.put("layout/fragment_shop_0", R.layout.fragment_shop);
            sKeys.put("layout/item_feedback_detail_0", R.layout.item_feedback_detail);
            sKeys.put("layout/item_feedback_detail_title_0", R.layout.item_feedback_detail_title);
            // Last of 32 puts, one per local index, so every layout in INTERNAL_LAYOUT_ID_LOOKUP
            // has its tag here.
            sKeys.put("layout/item_radio_station_0", R.layout.item_radio_station);
        }
    }
}
