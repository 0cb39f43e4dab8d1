/*
 * Gathers app-wide helpers in a companion object. The class itself serves three roles: a Glide
 * disk cache that stores nothing, a Glide lifecycle that starts each listener at once, and an
 * OkHttp DNS resolver backed by InetAddress. The companion keeps one shared Toast that later calls
 * reuse, tables of attribute ids for custom and compat views, hex-digit conversion, Bluetooth
 * adapter and device lookup, and conversion between a RectF and its corner points.
 * getBluetoothAdapter feeds findBluetoothDevice, which needs a non-null adapter, and pointsToRectF
 * turns rectToPoints output back into the same rectangle. Other helpers build and intercept
 * coroutine continuations and store owners on a View as tags.
 */
package androidx.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.graphics.RectF
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.zensatix.smart.R
import com.yc.utesdk.R as SdkR
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Implements three unrelated interfaces on one object, so a single instance can be handed to Glide
 * as its disk cache and lifecycle and to OkHttp as its Dns. The class is open, so a subclass can
 * override any of these members.
 */
open class AppUtils : DiskCache, Lifecycle, okhttp3.Dns {

    /**
     * Members here are shared across the whole process rather than per instance; toast is the only
     * field the shown code writes.
     */
    companion object {
        /**
         * Holds the one Toast reused by getToast; it keeps the context it was first created with
         * for as long as this field holds it.
         */
        var toast: Toast? = null
        var instance: AppUtils? = null

        /**
         * Shows string as a short toast, reusing one Toast object so repeated calls update that
         * toast rather than creating a new one each time.
         */
        fun getToast(context: Context?, string: String?) {
            // Null or empty text returns before anything is created or shown; for example
            // getToast(ctx, "") does nothing and leaves an earlier toast as it was.
            if (TextUtils.isEmpty(string)) return
            if (toast == null) {
                // The context argument is used only on this first creation; every later call
                // ignores its context and only swaps the text.
                toast = Toast.makeText(context, string as CharSequence?, Toast.LENGTH_SHORT)
            } else {
                // setText changes the existing toast, whose duration stays the LENGTH_SHORT it was
                // created with.
                toast?.setText(string)
            }
            // show runs on both paths, so passing the same text twice shows it again.
            toast?.show()
        }

        /**
         * Each array lists attribute resource ids in a fixed order. When such an array is passed
         * to Context.obtainStyledAttributes, each value comes back at the same index as its id
         * here, so reordering or inserting entries shifts every later index read against it.
         */
        val addPhotoAttrs = intArrayOf(R.attr.add_photo_add_icon, R.attr.add_photo_delete_icon, R.attr.add_photo_edit_mode, R.attr.add_photo_horizontal_count, R.attr.add_photo_horizontal_margin, R.attr.add_photo_max_count, R.attr.add_photo_vertical_margin)
        val rulerAttrs = intArrayOf(R.attr.bigScaleLength, R.attr.bigScaleWidth, R.attr.canEdgeEffect, R.attr.count, R.attr.currentScale, R.attr.cursorDrawable, R.attr.cursorHeight, R.attr.cursorWidth, R.attr.edgeColor, R.attr.factor, R.attr.maxScale, R.attr.minScale, R.attr.numberTextColor, R.attr.numberTextSize, R.attr.outlineWidth, R.attr.paddingStartAndEnd, R.attr.rulerBackGround, R.attr.rulerStyle, R.attr.scaleColor, R.attr.scaleInterval, R.attr.smallScaleLength, R.attr.smallScaleWidth, R.attr.textMarginHead)
        /**
         * Ids may come from either R class; an entry from SdkR sits in the array like any other
         * and is read by its position alone, here circleRadius at index 2.
         */
        val calendarAttrs = intArrayOf(R.attr.checkDayCircleColor, R.attr.checkDayIntervalColor, SdkR.attr.circleRadius, R.attr.initDay, R.attr.initMonth, R.attr.initYear, R.attr.isInterval, R.attr.lastMonthDayTextColor, R.attr.monthDayTextSize, R.attr.nextMonthDayTextColor, R.attr.nowDayCircleColor, R.attr.nowMonthDayTextColor, R.attr.showToday, R.attr.weekTextColor, R.attr.weekTextSize)
        val circlePlayProgressAttrs = intArrayOf(R.attr.circle_play_progress_color)
        val pictureAttrs = intArrayOf(R.attr.picture_resource)
        val customFontAttrs = intArrayOf(R.attr.custom_font)
        val titleBarAttrs = intArrayOf(R.attr.back_tint_color, R.attr.back_visible, R.attr.right_res, R.attr.title_name, R.attr.title_name_color)
        val textViewAttrs = intArrayOf(SdkR.attr.background, R.attr.enable, R.attr.text, R.attr.textColor, R.attr.textSize)
        val wheelAttrs = intArrayOf(R.attr.autoFitSize, R.attr.curved, R.attr.isCyclic, R.attr.itemHeight, R.attr.preferredMaxOffsetItemCount, R.attr.textColor1, R.attr.textSize1)
        val batteryAttrs = intArrayOf(R.attr.batteryGap, R.attr.batteryIcon, R.attr.batteryLevelMaxHeight, R.attr.batteryLevelWidth, R.attr.batteryLowerPowerColor, R.attr.batteryOfflineColor, R.attr.batteryOnlineColor, R.attr.batteryShellCornerRadius, R.attr.batteryShellHeadCornerRadius, R.attr.batteryShellHeadHeight, R.attr.batteryShellHeadWidth, R.attr.batteryShellHeight, R.attr.batteryShellStrokeWidth, R.attr.batteryShellWidth)
        val progressAttrs = intArrayOf(R.attr.progress, R.attr.progressMax, R.attr.progressReachColor, R.attr.progressUnReachColor, R.attr.textColorValue, R.attr.textSizeValue)
        val materialProgressAttrs = intArrayOf(R.attr.matProg_barColor, R.attr.matProg_barSpinCycleTime, R.attr.matProg_barWidth, R.attr.matProg_circleRadius, R.attr.matProg_fillRadius, R.attr.matProg_linearProgress, R.attr.matProg_progressIndeterminate, R.attr.matProg_rimColor, R.attr.matProg_rimWidth, R.attr.matProg_spinSpeed)
        val roundedAttrs = intArrayOf(R.attr.left_bottom_radius, R.attr.left_top_radius, R.attr.radius, R.attr.ratio, R.attr.right_bottom_radius, R.attr.right_top_radius)
        val gaugeAttrs = intArrayOf(R.attr.gv_currentValue, R.attr.gv_datumLineColor, R.attr.gv_gradationGap, R.attr.gv_gradationNumberGap, R.attr.gv_gradationUnit, R.attr.gv_indicatorLineLen, R.attr.gv_longGradationLen, R.attr.gv_longLineWidth, R.attr.gv_maxValue, R.attr.gv_midGradationLen, R.attr.gv_midLineWidth, R.attr.gv_minValue, R.attr.gv_numberPerCount, R.attr.gv_shortGradationLen, R.attr.gv_shortLineWidth, R.attr.zjun_bgColor, R.attr.zjun_gradationColor, R.attr.zjun_indicatorLineColor, R.attr.zjun_indicatorLineWidth, R.attr.zjun_textColor, R.attr.zjun_textSize)
        val scrollPickerAttrs = intArrayOf(R.attr.scrollpicker_gravity, R.attr.scrollpicker_loop, R.attr.scrollpicker_rows, R.attr.scrollpicker_spacing, R.attr.scrollpicker_textColor_center, R.attr.scrollpicker_textColor_outside, R.attr.scrollpicker_textFormat, R.attr.scrollpicker_textRatio, R.attr.scrollpicker_textSize)
        val settingItemAttrs = intArrayOf(R.attr.arrorSrc, R.attr.iconSrc, R.attr.subText, R.attr.subTextColor, R.attr.titleText)
        val tabLayoutAttrs = intArrayOf(R.attr.tl_divider_color, R.attr.tl_divider_padding, R.attr.tl_divider_width, R.attr.tl_indicator_color, R.attr.tl_indicator_corner_radius, R.attr.tl_indicator_gravity, R.attr.tl_indicator_height, R.attr.tl_indicator_margin_bottom, R.attr.tl_indicator_margin_left, R.attr.tl_indicator_margin_right, R.attr.tl_indicator_margin_top, R.attr.tl_indicator_style, R.attr.tl_indicator_width, R.attr.tl_indicator_width_equal_title, R.attr.tl_tab_padding, R.attr.tl_tab_space_equal, R.attr.tl_tab_width, R.attr.tl_textAllCaps, R.attr.tl_textBold, R.attr.tl_textSelectColor, R.attr.tl_textSelectSize, R.attr.tl_textUnselectColor, R.attr.tl_textsize, R.attr.tl_underline_color, R.attr.tl_underline_gravity, R.attr.tl_underline_height)
        val progressColorAttrs = intArrayOf(R.attr.progress_color)
        val dialSyncAttrs = intArrayOf(R.attr.dial_sync_progress, R.attr.dial_sync_progress_background_color, R.attr.dial_sync_progress_color, R.attr.dial_sync_progress_stroke_width)

        /**
         * From here on, arrays mix framework ids from android.R with library ids. Wherever an
         * array holds framework ids, they come first, so index 0 of ActionBarLayout is
         * android.R.attr.layout_gravity, and index 0 of AlertDialog is android.R.attr.layout.
         */
        val ActionBar = intArrayOf(SdkR.attr.background, SdkR.attr.backgroundSplit, SdkR.attr.backgroundStacked, SdkR.attr.contentInsetEnd, SdkR.attr.contentInsetEndWithActions, SdkR.attr.contentInsetLeft, SdkR.attr.contentInsetRight, SdkR.attr.contentInsetStart, SdkR.attr.contentInsetStartWithNavigation, SdkR.attr.customNavigationLayout, SdkR.attr.displayOptions, SdkR.attr.divider, SdkR.attr.elevation, SdkR.attr.height, SdkR.attr.hideOnContentScroll, SdkR.attr.homeAsUpIndicator, SdkR.attr.homeLayout, SdkR.attr.icon, SdkR.attr.indeterminateProgressStyle, SdkR.attr.itemPadding, SdkR.attr.logo, SdkR.attr.navigationMode, SdkR.attr.popupTheme, SdkR.attr.progressBarPadding, SdkR.attr.progressBarStyle, SdkR.attr.subtitle, SdkR.attr.subtitleTextStyle, SdkR.attr.title, SdkR.attr.titleTextStyle)
        val ActionBarLayout = intArrayOf(android.R.attr.layout_gravity)
        val ActionMenuItemView = intArrayOf(android.R.attr.minWidth)
        val ActionMode = intArrayOf(SdkR.attr.background, SdkR.attr.backgroundSplit, SdkR.attr.closeItemLayout, SdkR.attr.height, SdkR.attr.subtitleTextStyle, SdkR.attr.titleTextStyle)
        val AlertDialog = intArrayOf(android.R.attr.layout, SdkR.attr.buttonIconDimen, SdkR.attr.buttonPanelSideLayout, SdkR.attr.listItemLayout, SdkR.attr.listLayout, SdkR.attr.multiChoiceItemLayout, SdkR.attr.showTitle, SdkR.attr.singleChoiceItemLayout)
        val AppCompatImageView = intArrayOf(android.R.attr.src, SdkR.attr.srcCompat, SdkR.attr.tint, SdkR.attr.tintMode)
        val AppCompatSeekBar = intArrayOf(android.R.attr.thumb, SdkR.attr.tickMark, SdkR.attr.tickMarkTint, SdkR.attr.tickMarkTintMode)
        val AppCompatTextHelper = intArrayOf(android.R.attr.textAppearance, android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight, android.R.attr.drawableStart, android.R.attr.drawableEnd)
        val AppCompatTextView = intArrayOf(android.R.attr.textAppearance, SdkR.attr.autoSizeMaxTextSize, SdkR.attr.autoSizeMinTextSize, SdkR.attr.autoSizePresetSizes, SdkR.attr.autoSizeStepGranularity, SdkR.attr.autoSizeTextType, SdkR.attr.drawableBottomCompat, SdkR.attr.drawableEndCompat, SdkR.attr.drawableLeftCompat, SdkR.attr.drawableRightCompat, SdkR.attr.drawableStartCompat, SdkR.attr.drawableTint, SdkR.attr.drawableTintMode, SdkR.attr.drawableTopCompat, R.attr.emojiCompatEnabled, SdkR.attr.firstBaselineToTopHeight, SdkR.attr.fontFamily, SdkR.attr.fontVariationSettings, SdkR.attr.lastBaselineToBottomHeight, SdkR.attr.lineHeight, SdkR.attr.textAllCaps, SdkR.attr.textLocale)
        /**
         * The first two entries are framework window attributes and every later entry comes from
         * SdkR, so any index into this table counts those two first.
         */
        val AppTheme = intArrayOf(android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle, SdkR.attr.actionBarDivider, SdkR.attr.actionBarItemBackground, SdkR.attr.actionBarPopupTheme, SdkR.attr.actionBarSize, SdkR.attr.actionBarSplitStyle, SdkR.attr.actionBarStyle, SdkR.attr.actionBarTabBarStyle, SdkR.attr.actionBarTabStyle, SdkR.attr.actionBarTabTextStyle, SdkR.attr.actionBarTheme, SdkR.attr.actionBarWidgetTheme, SdkR.attr.actionButtonStyle, SdkR.attr.actionDropDownStyle, SdkR.attr.actionMenuTextAppearance, SdkR.attr.actionMenuTextColor, SdkR.attr.actionModeBackground, SdkR.attr.actionModeCloseButtonStyle, SdkR.attr.actionModeCloseContentDescription, SdkR.attr.actionModeCloseDrawable, SdkR.attr.actionModeCopyDrawable, SdkR.attr.actionModeCutDrawable, SdkR.attr.actionModeFindDrawable, SdkR.attr.actionModePasteDrawable, SdkR.attr.actionModePopupWindowStyle, SdkR.attr.actionModeSelectAllDrawable, SdkR.attr.actionModeShareDrawable, SdkR.attr.actionModeSplitBackground, SdkR.attr.actionModeStyle, SdkR.attr.actionModeTheme, SdkR.attr.actionModeWebSearchDrawable, SdkR.attr.actionOverflowButtonStyle, SdkR.attr.actionOverflowMenuStyle, SdkR.attr.activityChooserViewStyle, SdkR.attr.alertDialogButtonGroupStyle, SdkR.attr.alertDialogCenterButtons, SdkR.attr.alertDialogStyle, SdkR.attr.alertDialogTheme, SdkR.attr.autoCompleteTextViewStyle, SdkR.attr.borderlessButtonStyle, SdkR.attr.buttonBarButtonStyle, SdkR.attr.buttonBarNegativeButtonStyle, SdkR.attr.buttonBarNeutralButtonStyle, SdkR.attr.buttonBarPositiveButtonStyle, SdkR.attr.buttonBarStyle, SdkR.attr.buttonStyle, SdkR.attr.buttonStyleSmall, SdkR.attr.checkboxStyle, SdkR.attr.checkedTextViewStyle, SdkR.attr.colorAccent, SdkR.attr.colorBackgroundFloating, SdkR.attr.colorButtonNormal, SdkR.attr.colorControlActivated, SdkR.attr.colorControlHighlight, SdkR.attr.colorControlNormal, SdkR.attr.colorError, SdkR.attr.colorPrimary, SdkR.attr.colorPrimaryDark, SdkR.attr.colorSwitchThumbNormal, SdkR.attr.controlBackground, SdkR.attr.dialogCornerRadius, SdkR.attr.dialogPreferredPadding, SdkR.attr.dialogTheme, SdkR.attr.dividerHorizontal, SdkR.attr.dividerVertical, SdkR.attr.dropDownListViewStyle, SdkR.attr.dropdownListPreferredItemHeight, SdkR.attr.editTextBackground, SdkR.attr.editTextColor, SdkR.attr.editTextStyle, SdkR.attr.homeAsUpIndicator, SdkR.attr.imageButtonStyle, SdkR.attr.listChoiceBackgroundIndicator, SdkR.attr.listChoiceIndicatorMultipleAnimated, SdkR.attr.listChoiceIndicatorSingleAnimated, SdkR.attr.listDividerAlertDialog, SdkR.attr.listMenuViewStyle, SdkR.attr.listPopupWindowStyle, SdkR.attr.listPreferredItemHeight, SdkR.attr.listPreferredItemHeightLarge, SdkR.attr.listPreferredItemHeightSmall, SdkR.attr.listPreferredItemPaddingEnd, SdkR.attr.listPreferredItemPaddingLeft, SdkR.attr.listPreferredItemPaddingRight, SdkR.attr.listPreferredItemPaddingStart, SdkR.attr.panelBackground, SdkR.attr.panelMenuListTheme, SdkR.attr.panelMenuListWidth, SdkR.attr.popupMenuStyle, SdkR.attr.popupWindowStyle, SdkR.attr.radioButtonStyle, SdkR.attr.ratingBarStyle, SdkR.attr.ratingBarStyleIndicator, SdkR.attr.ratingBarStyleSmall, SdkR.attr.searchViewStyle, SdkR.attr.seekBarStyle, SdkR.attr.selectableItemBackground, SdkR.attr.selectableItemBackgroundBorderless, SdkR.attr.spinnerDropDownItemStyle, SdkR.attr.spinnerStyle, SdkR.attr.switchStyle, SdkR.attr.textAppearanceLargePopupMenu, SdkR.attr.textAppearanceListItem, SdkR.attr.textAppearanceListItemSecondary, SdkR.attr.textAppearanceListItemSmall, SdkR.attr.textAppearancePopupMenuHeader, SdkR.attr.textAppearanceSearchResultSubtitle, SdkR.attr.textAppearanceSearchResultTitle, SdkR.attr.textAppearanceSmallPopupMenu, SdkR.attr.textColorAlertDialogListItem, SdkR.attr.textColorSearchUrl, SdkR.attr.toolbarNavigationButtonStyle, SdkR.attr.toolbarStyle, SdkR.attr.tooltipForegroundColor, SdkR.attr.tooltipFrameBackground, SdkR.attr.viewInflaterClass, SdkR.attr.windowActionBar, SdkR.attr.windowActionBarOverlay, SdkR.attr.windowActionModeOverlay, SdkR.attr.windowFixedHeightMajor, SdkR.attr.windowFixedHeightMinor, SdkR.attr.windowFixedWidthMajor, SdkR.attr.windowFixedWidthMinor, SdkR.attr.windowMinWidthMajor, SdkR.attr.windowMinWidthMinor, SdkR.attr.windowNoTitle)
        val ButtonBarLayout = intArrayOf(SdkR.attr.allowStacking)
        val CheckedTextView = intArrayOf(android.R.attr.checkMark, R.attr.checkMarkCompat, R.attr.checkMarkTint, R.attr.checkMarkTintMode)
        val CompoundButton = intArrayOf(android.R.attr.button, SdkR.attr.buttonCompat, SdkR.attr.buttonTint, SdkR.attr.buttonTintMode)
        val DrawerArrowToggle = intArrayOf(SdkR.attr.arrowHeadLength, SdkR.attr.arrowShaftLength, SdkR.attr.barLength, SdkR.attr.color, SdkR.attr.drawableSize, SdkR.attr.gapBetweenBars, SdkR.attr.spinBars, SdkR.attr.thickness)
        val LinearLayoutCompat = intArrayOf(android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, SdkR.attr.divider, SdkR.attr.dividerPadding, SdkR.attr.measureWithLargestChild, SdkR.attr.showDividers)
        val ListPopupWindow = intArrayOf(android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset)
        val MenuGroup = intArrayOf(android.R.attr.enabled, android.R.attr.id, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior)
        val MenuItem = intArrayOf(android.R.attr.icon, android.R.attr.enabled, android.R.attr.id, android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut, android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick, SdkR.attr.actionLayout, SdkR.attr.actionProviderClass, SdkR.attr.actionViewClass, SdkR.attr.alphabeticModifiers, SdkR.attr.contentDescription, SdkR.attr.iconTint, SdkR.attr.iconTintMode, SdkR.attr.numericModifiers, SdkR.attr.showAsAction, SdkR.attr.tooltipText)
        val MenuView = intArrayOf(android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance, android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground, android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, SdkR.attr.preserveIconSpacing, SdkR.attr.subMenuArrow)
        val PopupWindow = intArrayOf(android.R.attr.popupBackground, android.R.attr.popupAnimationStyle, SdkR.attr.overlapAnchor)
        val ResizeHelper = intArrayOf(SdkR.attr.paddingBottomNoButtons, SdkR.attr.paddingTopNoTitle)
        val SearchView = intArrayOf(android.R.attr.textAppearance, android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.hint, android.R.attr.inputType, android.R.attr.imeOptions, R.attr.animateMenuItems, R.attr.animateNavigationIcon, R.attr.autoShowKeyboard, R.attr.backHandlingEnabled, SdkR.attr.backgroundTint, SdkR.attr.closeIcon, SdkR.attr.commitIcon, SdkR.attr.defaultQueryHint, SdkR.attr.goIcon, SdkR.attr.headerLayout, R.attr.hideNavigationIcon, SdkR.attr.iconifiedByDefault, SdkR.attr.layout, SdkR.attr.queryBackground, SdkR.attr.queryHint, SdkR.attr.searchHintIcon, SdkR.attr.searchIcon, R.attr.searchPrefixText, SdkR.attr.submitBackground, SdkR.attr.suggestionRowLayout, R.attr.useDrawerArrowDrawable, SdkR.attr.voiceIcon)
        val Spinner = intArrayOf(android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt, android.R.attr.dropDownWidth, SdkR.attr.popupTheme)
        val SwitchCompat = intArrayOf(android.R.attr.textOn, android.R.attr.textOff, android.R.attr.thumb, SdkR.attr.showText, SdkR.attr.splitTrack, SdkR.attr.switchMinWidth, SdkR.attr.switchPadding, SdkR.attr.switchTextAppearance, SdkR.attr.thumbTextPadding, SdkR.attr.thumbTint, SdkR.attr.thumbTintMode, SdkR.attr.track, SdkR.attr.trackTint, SdkR.attr.trackTintMode)
        val TextAppearance = intArrayOf(android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, SdkR.attr.fontFamily, SdkR.attr.fontVariationSettings, SdkR.attr.textAllCaps, SdkR.attr.textLocale)
        val Toolbar = intArrayOf(android.R.attr.gravity, android.R.attr.minHeight, SdkR.attr.buttonGravity, SdkR.attr.collapseContentDescription, SdkR.attr.collapseIcon, SdkR.attr.contentInsetEnd, SdkR.attr.contentInsetEndWithActions, SdkR.attr.contentInsetLeft, SdkR.attr.contentInsetRight, SdkR.attr.contentInsetStart, SdkR.attr.contentInsetStartWithNavigation, SdkR.attr.logo, SdkR.attr.logoDescription, SdkR.attr.maxButtonHeight, SdkR.attr.menu, SdkR.attr.navigationContentDescription, SdkR.attr.navigationIcon, SdkR.attr.popupTheme, SdkR.attr.subtitle, SdkR.attr.subtitleTextAppearance, SdkR.attr.subtitleTextColor, SdkR.attr.title, SdkR.attr.titleMargin, SdkR.attr.titleMarginBottom, SdkR.attr.titleMarginEnd, SdkR.attr.titleMarginStart, SdkR.attr.titleMarginTop, SdkR.attr.titleMargins, SdkR.attr.titleTextAppearance, SdkR.attr.titleTextColor)
        val View = intArrayOf(android.R.attr.theme, android.R.attr.focusable, SdkR.attr.paddingEnd, SdkR.attr.paddingStart, SdkR.attr.theme)
        val ViewBackgroundHelper = intArrayOf(android.R.attr.background, SdkR.attr.backgroundTint, SdkR.attr.backgroundTintMode)
        val ViewStubCompat = intArrayOf(android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId)
        val SmartRefreshLayout = intArrayOf(R.attr.srlAccentColor, R.attr.srlClassicsSpinnerStyle, R.attr.srlDrawableArrow, R.attr.srlDrawableArrowSize, R.attr.srlDrawableMarginRight, R.attr.srlDrawableProgress, R.attr.srlDrawableProgressSize, R.attr.srlDrawableSize, R.attr.srlFinishDuration, R.attr.srlPrimaryColor, R.attr.srlTextFailed, R.attr.srlTextFinish, R.attr.srlTextLoading, R.attr.srlTextNothing, R.attr.srlTextPulling, R.attr.srlTextRefreshing, R.attr.srlTextRelease, R.attr.srlTextSizeTitle)

        /**
         * Lowercase digits in value order, so hexDigits[n] is the character for n from 0 to 15;
         * for example hexDigits[11] is 'b', and hexToInt maps it back.
         */
        val hexDigits = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
        )

        /**
         * Shares several srl ids with SmartRefreshLayout at different positions. For example
         * srlPrimaryColor sits at index 5 here and at index 9 there, so an index is only valid
         * against the array it was taken from.
         */
        val MaterialHeader = intArrayOf(R.attr.mhPrimaryColor, R.attr.mhScrollableWhenRefreshing, R.attr.mhShadowColor, R.attr.mhShadowRadius, R.attr.mhShowBezierWave, R.attr.srlPrimaryColor, R.attr.srlScrollableWhenRefreshing, R.attr.srlShadowColor, R.attr.srlShadowRadius, R.attr.srlShowBezierWave)

        /**
         * Accepts both cases: 'b' and 'B' both give 11, since 'b' - 'a' is 1, plus 10. Any
         * character outside 0-9, a-f and A-F throws IllegalArgumentException naming that
         * character.
         */
        fun hexToInt(ch: Char): Int = when (ch) {
            in '0'..'9' -> ch - '0'
            in 'a'..'f' -> ch - 'a' + 10
            in 'A'..'F' -> ch - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $ch")
        }

        // Appends element through transform if given, otherwise as text
        @Throws(IOException::class)
        fun appendElement(buffer: StringBuilder, element: Any?, transform: kotlin.jvm.functions.Function1<Any?, *>?) {
            // Branches are checked top to bottom, so a transform, when present, handles every
            // element, strings and chars included.
            when {
                // The transform's result must be a CharSequence or null. Any other type fails the
                // cast with ClassCastException, and a null result is appended as the text null.
                transform != null -> buffer.append(transform.invoke(element) as CharSequence?)
                // The nullable type check also matches a null element, which StringBuilder appends
                // as the four characters null, so a null never reaches toString below.
                element is CharSequence? -> buffer.append(element)
                // A Char is appended as one character directly, giving the same text as toString
                // without building a String.
                element is Char -> buffer.append(element)

                else -> buffer.append(element.toString())
            }
        }

        // Builds the continuation that runs block with the given receiver, without interception
        fun createCoroutine(receiver: Any?, completion: kotlin.coroutines.Continuation<Any?>, block: kotlin.jvm.functions.Function2<Any?, kotlin.coroutines.Continuation<Any?>, Any?>): kotlin.coroutines.Continuation<*> =
            (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion)

        /**
         * Returns null, after a warning in the log, for a null, empty or malformed address;
         * otherwise the device comes from the given adapter.
         */
        fun findBluetoothDevice(adapter: BluetoothAdapter?, address: String?): BluetoothDevice? {
            if (address.isNullOrEmpty()) {
                Log.w("BluetoothUtils", "[findBluetoothDevice] Bluetooth address null or empty.")
                return null
            }
            // checkBluetoothAddress accepts only six uppercase hex pairs joined by colons, so
            // 00:11:22:AA:BB:CC passes and 00:11:22:aa:bb:cc returns null here. Checking first
            // also keeps getRemoteDevice from throwing IllegalArgumentException on a bad address.
            if (!BluetoothAdapter.checkBluetoothAddress(address)) {
                Log.w("BluetoothUtils", "[findBluetoothDevice] Unknown BT address.")
                return null
            }
            // A null adapter throws NullPointerException here, but only after the address has
            // passed both checks, so a bad address with a null adapter still returns null.
            // getRemoteDevice gives a device object for any valid address, whether or not that
            // device is nearby or paired.
            val device = adapter!!.getRemoteDevice(address)
            if (device == null) {
                Log.w("BluetoothUtils", "[findBluetoothDevice] No corresponding remote device.")
                return null
            }
            return device
        }

        /**
         * Returns the adapter from the system BluetoothManager, or from
         * BluetoothAdapter.getDefaultAdapter when no manager is available. Either way the result
         * can be null on a device without Bluetooth, and findBluetoothDevice does not accept a
         * null adapter once the address is valid.
         */
        fun getBluetoothAdapter(context: Context?): BluetoothAdapter? {
            // A null context makes the safe call yield null, so it takes the fallback branch
            // rather than throwing.
            val bluetoothManager = context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
            return if (bluetoothManager == null) {
                Log.i("BluetoothUtils", "[getBluetoothAdapter] No available BluetoothManager. BluetoothAdapter initialised with BluetoothAdapter.getDefaultAdapter().")
                BluetoothAdapter.getDefaultAdapter()
            } else {
                bluetoothManager.adapter
            }
        }

        /**
         * Lists the four corners as x,y pairs in the order top-left, top-right, bottom-right,
         * bottom-left. For RectF(0, 0, 10, 5) that gives [0,0, 10,0, 10,5, 0,5].
         */
        fun rectToPoints(rect: RectF) = floatArrayOf(
            rect.left, rect.top, rect.right, rect.top,
            rect.right, rect.bottom, rect.left, rect.bottom
        )

        /**
         * A continuation that is not a ContinuationImpl is returned as is, without interception.
         */
        fun intercepted(continuation: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> =
            continuation.intercepted()

        /**
         * Stores the owner as a tag on this one view under the view_tree key; code reading that
         * tag id gets it back, and calling again replaces the earlier owner.
         */
        fun setBackPressedDispatcherOwner(view: View, onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
            view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
        }

        /**
         * Uses the tag id from SdkR rather than the app R. Passing null stores null under that id,
         * which clears an owner set before.
         */
        fun setLifecycleOwner(view: View, lifecycleOwner: androidx.lifecycle.LifecycleOwner?) {
            view.setTag(SdkR.id.view_tree_lifecycle_owner, lifecycleOwner)
        }

        /**
         * Finds the smallest axis-aligned rectangle holding every x,y pair, so rectToPoints output
         * comes back as the same rectangle. For [0,0, 10,0, 10,5, 0,5] the loop ends with left 0,
         * top 0, right 10, bottom 5.
         */
        fun pointsToRectF(points: FloatArray): RectF {
            // Starts inverted at the infinities so the first point sets all four sides, whatever
            // its sign.
            val rectF = RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
            // i indexes a y value, with its x just before it. An odd-length array leaves its last
            // value unread; with three values only the pair at 0 and 1 is used.
            var i = 1
            while (i < points.size) {
                val x = points[i - 1]
                val y = points[i]
                if (x < rectF.left) rectF.left = x
                if (y < rectF.top) rectF.top = y
                if (x > rectF.right) rectF.right = x
                if (y > rectF.bottom) rectF.bottom = y
                i += 2
            }
            // sort swaps sides that are out of order. With no points the infinities are swapped,
            // giving a rectangle from negative to positive infinity on both axes rather than an
            // empty one.
            rectF.sort()
            return rectF
        }
    }

    /**
     * Discards every write without calling writer, so nothing reaches disk and get never finds an
     * entry.
     */
    override fun put(key: Key?, writer: DiskCache.Writer?) {
    }

    /**
     * Resolves hostname through the platform resolver for OkHttp. Failures thrown by getAllByName,
     * including its own UnknownHostException, pass straight through, since only
     * NullPointerException is caught.
     */
    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        try {
            val allByName = InetAddress.getAllByName(hostname)
            // An empty result maps to emptyList(), a single address to a one-element list, and
            // anything larger to a new ArrayList built from the array.
            return when (allByName.size) {
                0 -> {
                    emptyList()
                }

                1 -> {
                    listOf(allByName[0])
                }

                else -> {
                    ArrayList(allByName.asList())
                }
            }
        } catch (e: NullPointerException) {
            // The NullPointerException becomes the cause of an UnknownHostException, the type the
            // @Throws declares. Callers that handle lookup failures then see one exception type
            // and can still reach the original through getCause.
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply { initCause(e) }
        }
    }

    fun d() {
    }

    /**
     * Calls onStart at once and keeps no reference to the listener, so it never receives onStop or
     * onDestroy from this object; removeListener therefore has nothing to undo.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun removeListener(listener: LifecycleListener) {
    }

    /**
     * Always returns null, so every Glide read misses this cache, matching put, which stores
     * nothing.
     */
    override fun get(key: Key?): File? = null

    /**
     * Nothing is stored, so there is nothing to delete or clear.
     */
    override fun delete(key: Key?) {
    }

    override fun clear() {
    }
}
