/*
 * Drives presenters directly against StubServer with small view classes that store every
 * callback's result into one AtomicReference. await idles the main looper until a reply appears
 * and then empties the slot, so each request must be awaited before the next one starts.
 * bindListRenameUnbind signs in through LoginPresenter, saves the session, then binds, lists,
 * renames and unbinds one watch, re-querying after each change.
 * devicesGridRedrawsAfterRenameAndRemove binds two watches and then uses MainActivity's own
 * MyDeviceFragment presenter, waiting on its RecyclerView for each change.
 */
package com.zensatix.smart.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.activity.CommonUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.ServerConfig;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.QueryDeviceResponse;
import com.zensatix.smart.bean.UpdateDeviceNameRequest;
import com.zensatix.smart.mvp.model.LoginModel;
import com.zensatix.smart.mvp.model.MainModel;
import com.zensatix.smart.mvp.model.MyDeviceModel;
import com.zensatix.smart.ui.activity.MainActivity;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.utils.DeviceCaptchaUtils;
import com.zensatix.stubserver.StubServer;

import app.contract.LoginView;
import app.contract.MainView;
import app.contract.MyDeviceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.BindException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The device records job over the network: signed in with a code the stand-in issues, a watch bound through
 * MainPresenter (signed, token header) is listed by MyDevicePresenter, renamed, and removed again; the devices grid
 * of the main screen shows each change.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobTest {

    /** Runs the main looper in real time until the slot is filled (replies arrive on the main thread). */
    private static <T> T await(AtomicReference<T> slot) throws Exception {
        // A 10 s deadline, checked in 50 ms steps; the real sleep lets the network threads deliver
        // while the looper runs what they post.
        long end = System.currentTimeMillis() + 10000;
        while (slot.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the view got no reply", slot.get());
        // onRetry stores FAILED, so a failed request fails here rather than as a bad cast later.
        assertNotEquals(Paging.FAILED, slot.get());
        // The slot is cleared as it is read, so the next await sees only the next reply.
        return slot.getAndSet(null);
    }

    /**
     * Base view: only onRetry records anything, and the other paging callbacks are ignored.
     */
    static class Paging implements app.base.PagingCallbacks {
        final AtomicReference<Object> reply = new AtomicReference<>();
        static final String FAILED = "the request failed (onRetry)";
        public void onLoadSuccess() { } public void onLoadFailed() { } public void onRefreshStart() { }
        public void onDataChanged() { } public void onFinish() { } public void onError() { }
        public void onRetry() { reply.set(FAILED); }
    }

    /**
     * One object serves as both MyDeviceView and MainView, so replies from MainPresenter and
     * MyDevicePresenter land in the same slot; the stored type (list, bean or string) tells which
     * callback fired.
     */
    static class Devices extends Paging implements MyDeviceView, MainView {
        public void onDeviceQueried(BaseResponse<QueryDeviceResponse> r) { reply.set(r.getData().getRecords()); }
        public void onDeviceRemoved(MyDeviceBean d) { reply.set("removed " + d.getId()); }
        public void onDeviceRenamed(MyDeviceBean d, String name) { reply.set("renamed " + name); }
        public void onDeviceListLoaded(BaseResponse<MyDeviceBean> r) { reply.set(r.getData()); }
    }

    static class Login extends Paging implements LoginView {
        public void onLoginSucceeded(BaseResponse<LoginResonse> r) { reply.set(r.getData()); }
        public void onDeviceQueried(BaseResponse<QueryDeviceResponse> r) { }
        public void onLoginWithThirdParty(BaseResponse<LoginResonse> r, String a, String b) { }
        /**
         * Error responses also store their data, so a reply that comes back as an error still ends
         * the wait.
         */
        public void onError(BaseResponse r) { reply.set(r.getData()); }
    }

    @Test
    public void bindListRenameUnbind() throws Exception {
        try {
            StubServer.start(8765);
        } catch (BindException alreadyServing) { // another test of this JVM started it
        }
        ServerConfig.setChinaServer(true);
        ServerConfig.updateBaseUrl();
        environment.AppComponent.getInstance().setEnvironment("dev");

        // sign in as AuthCodeLoginActivity does: ask for a code, send its MD5, keep the tokens
        LoginPresenter login = new LoginPresenter();
        Login loginView = new Login();
        login.view = loginView; login.model = new LoginModel();
        login.smsRegisterOrLogin(DeviceCaptchaUtils.buildCaptchaToken(), "13900139001");
        // The reply to the code request is taken as the code, turned into text with String.valueOf
        // whichever callback stored it.
        String code = String.valueOf(await(loginView.reply));
        // The server receives the MD5 of the code, not the code itself.
        login.loginByAuthCode2("13900139001", CommonUtils.md5(code));
        // The saved session supplies the tokens that later requests send.
        AccountSession.saveUserInfo((LoginResonse) await(loginView.reply));

        // bind a watch as WatchMainActivity does
        Devices view = new Devices();
        MainPresenter main = new MainPresenter();
        main.view = view; main.model = new MainModel();
        BindDeviceRequest request = new BindDeviceRequest();
        request.setDeviceVersion("1.0.3");
        request.setDeviceName("SW01");
        request.setProductCatalogId("1607671247359606784");
        request.setProductTypeId("1607671401722576896");
        request.setLeftMac("C0:FF:EE:00:00:01");
        request.setRightMac("C0:FF:EE:00:00:01");
        main.bindDevice2(request);
        // bindDevice2's reply arrives through onDeviceListLoaded, which stores the response data,
        // here the bound device.
        MyDeviceBean bound = (MyDeviceBean) await(view.reply);
        assertNotNull(bound.getId());
        assertEquals("C0:FF:EE:00:00:01", bound.getLeftMac());

        // the device list (MyDeviceFragment's presenter) shows it
        MyDevicePresenter devices = new MyDevicePresenter();
        devices.view = view; devices.model = new MyDeviceModel();
        devices.queryDevices();
        // queryDevices replies through onDeviceQueried with the record list; the cast is
        // unchecked.
        List<MyDeviceBean> listed = (List<MyDeviceBean>) await(view.reply);
        // Exactly one record is expected, so this account must hold no other device on the server.
        assertEquals(1, listed.size());
        assertEquals(bound.getId(), listed.get(0).getId());
        assertEquals("SW01", listed.get(0).getDeviceName());
        assertEquals("1.0.3", listed.get(0).getDeviceVersion());

        // renamed as InputConfirmClickListener does, then removed as MultiDialogClickListener does
        devices.updateDeviceName(new UpdateDeviceNameRequest("Desk watch", bound.getId()), bound, "Desk watch");
        assertEquals("renamed Desk watch", await(view.reply));
        devices.queryDevices();
        assertEquals("Desk watch", ((List<MyDeviceBean>) await(view.reply)).get(0).getDeviceName());
        devices.unbindDevice(bound.getId(), bound);
        assertEquals("removed " + bound.getId(), await(view.reply));
        devices.queryDevices();
        // After unbinding, a fresh query returns an empty list.
        assertTrue(((List<MyDeviceBean>) await(view.reply)).isEmpty());
    }

    /**
     * row indexes the RecyclerView's current child views, not adapter positions.
     */
    private static String shownName(RecyclerView grid, int row) {
        return ((TextView) grid.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void devicesGridRedrawsAfterRenameAndRemove() throws Exception {
        JobTests.startServer();
        // Session flags are reset so that signIn starts logged out and finds the privacy dialog it
        // clicks through.
        AccountSession.loggedIn = false;
        AccountSession.isFirstAgreement = true;
        MainActivity main = JobTests.signIn("13800138033");
        Devices view = new Devices();
        MainPresenter bind = new MainPresenter();
        bind.view = view; bind.model = new MainModel();
        for (String name : new String[] {"SW01", "SW02"}) {
            BindDeviceRequest request = new BindDeviceRequest();
            request.setDeviceName(name);
            request.setProductCatalogId("1607671247359606784");
            request.setProductTypeId("1607671401722576896");
            // The MAC ends in the name's digits: "SW01".substring(2) is "01", giving
            // "C0:FF:EE:00:33:01", so the two watches differ.
            request.setLeftMac("C0:FF:EE:00:33:" + name.substring(2));
            request.setRightMac("C0:FF:EE:00:33:" + name.substring(2));
            bind.bindDevice2(request);
            // Each bind is awaited before the next, since both replies share one slot.
            await(view.reply);
        }

        // The first fragment of the main screen is taken as the device list.
        MyDeviceFragment devices = (MyDeviceFragment) main.fragments.get(0);
        RecyclerView grid = main.findViewById(R.id.rv_list);
        MyDevicePresenter presenter = (MyDevicePresenter) devices.presenter;
        // Querying through the fragment's own presenter makes the fragment's view refill the grid.
        presenter.queryDevices();
        JobTests.waitFor("both watches in the grid", () -> grid.getChildCount() == 2, 10000);
        // renamed and removed as the grid's long-press dialogs do
        MyDeviceBean first = devices.devices.get(0), second = devices.devices.get(1);
        presenter.updateDeviceName(new UpdateDeviceNameRequest("Desk watch", first.getId()), first, "Desk watch");
        JobTests.waitFor("the new name in the grid", () -> shownName(grid, 0).equals("Desk watch"), 10000);
        presenter.unbindDevice(second.getId(), second);
        JobTests.waitFor("one watch left in the grid", () -> grid.getChildCount() == 1, 10000);
        assertEquals("Desk watch", shownName(grid, 0));
    }
}
