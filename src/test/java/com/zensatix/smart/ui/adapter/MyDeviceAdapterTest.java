/*
 * Puts three MyDeviceBean rows through MyDeviceAdapter inside a RecyclerView in a Robolectric
 * activity. It forces one layout pass and then reads each row's name, icon resource and mask
 * visibility. The device helper builds the input rows, and iconOf turns a row into a comparable
 * resource id.
 */
package com.zensatix.smart.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.MyDeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The device list of the "my devices" tab: a row per bound device, its icon by product, unconnected ones masked. */
@RunWith(RobolectricTestRunner.class)
public class MyDeviceAdapterTest {

    /**
     * Sets only the three fields that the assertions depend on; everything else keeps
     * MyDeviceBean's defaults.
     */
    private static MyDeviceBean device(String name, String productTypeId, boolean connected) {
        MyDeviceBean bean = new MyDeviceBean();
        bean.setDeviceName(name);
        bean.setProductTypeId(productTypeId);
        bean.setIsConnected(connected);
        return bean;
    }

    @Test
    public void rowsShowNameIconAndConnectionMask() {
        // setup() takes the activity through create, start and resume, so it has a window that
        // setContentView can fill.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is applied before the RecyclerView is built, so the rows inflated from this
        // context resolve the app theme's attributes.
        activity.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(activity);
        // Without a layout manager, a RecyclerView lays out no children and the child assertions
        // below would all fail.
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The third bean has a null product type id, which drives the adapter into its fallback
        // icon branch.
        list.setAdapter(new MyDeviceAdapter(Arrays.asList(
                device("Halo 20", "1508984569319202816", true),
                device("SW02", "1607671401722576897", false),
                device("Unknown", null, false))));
        activity.setContentView(list);
        // An explicit measure and layout with exact 1080x1920 bounds makes the RecyclerView create
        // and bind its rows now rather than on a later frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // A RecyclerView only creates views for visible positions, so this count equals the item
        // count only while all three rows fit in 1920 px.
        assertEquals(3, list.getChildCount());
        // Child index matches adapter position here because the LinearLayoutManager fills from the
        // top and nothing has scrolled.
        View halo = list.getChildAt(0);
        assertEquals("Halo 20", ((TextView) halo.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(R.mipmap.icon_device_type_halo20, iconOf(halo));
        // INVISIBLE is checked exactly, so an adapter that hid the mask with GONE would fail this
        // line.
        assertEquals(View.INVISIBLE, halo.findViewById(R.id.v_mask).getVisibility());

        View watch = list.getChildAt(1);
        assertEquals(R.mipmap.icon_device_type_sw02, iconOf(watch));
        assertEquals(View.VISIBLE, watch.findViewById(R.id.v_mask).getVisibility());

        // an unlisted product falls back to the T1 icon
        assertEquals(R.mipmap.icon_headset_type_t1, iconOf(list.getChildAt(2)));
    }

    /**
     * Reads which resource the ImageView's drawable was loaded from, using Robolectric's shadow.
     * The check therefore relies on the adapter setting the icon from a resource id.
     */
    private static int iconOf(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId();
    }
}
