/*
 * A Robolectric test that runs a stub HTTP server on port 8765, signs in through it and creates
 * one feedback record. It then opens the feedback-record screen and checks that the data binding
 * follows the view model as rows arrive and are deleted. The post helper talks to the server
 * directly. idleUntil alternates real time for the network with main-looper time for LiveData and
 * binding updates.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.google.gson.JsonParser;
import com.zensatix.smart.ServerConfig;
import com.zensatix.smart.bean.FeedbackQuestionBean;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackRecordActivity;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The feedback-record screen inflates FeedbackListBinding through DataBindingUtil and the app's mapper,
 * hands it its FeedbackRecordViewModel and itself as lifecycle owner: the rows the server lists reach the
 * recycler's adapter through the view model's dataList (LiveData), and its visibilities (ObservableField)
 * show and hide the list status bar and the included no-record layout as they change.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingJobTest {

    /**
     * Sends an empty POST to the stub server and returns the body as UTF-8. A non-2xx reply makes
     * getInputStream throw, which fails the test.
     */
    private static String post(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        // Opening and closing the output stream sends the empty body, so the request goes out
        // before the response is read.
        c.getOutputStream().close();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Returns quietly when time runs out, so the assertions after it report what went wrong.
     */
    private static void idleUntil(BooleanSupplier done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The sleep lets the server and any background requests run in real time. Idling the
            // looper then runs the callbacks they posted to the main thread.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void feedbackListFollowsItsViewModel() throws Exception {
        StubServer.start(8765);
        // Server and environment settings are applied before the screen is built, so its requests
        // use them.
        ServerConfig.setChinaServer(true);
        ServerConfig.updateBaseUrl();
        environment.AppComponent.getInstance().setEnvironment("dev");
        // a signed-in user (the token where sign-in keeps it) with one feedback question on the server
        String token = JsonParser.parseString(post("login?msisdn=13800138001&password=secret1", null))
                .getAsJsonObject().getAsJsonObject("data").get("accessToken").getAsString();
        PreferenceHelper.putValue(RuntimeEnvironment.getApplication(), "access_token", token);
        // One question is created on the server before the screen loads, so the list has exactly
        // one row.
        post("feedback/upload/functionFeedback", token);

        FeedbackRecordActivity screen = Robolectric.buildActivity(FeedbackRecordActivity.class).setup().get();
        // The binding is cast to the generated FeedbackListBinding to reach its views and the
        // included layout's binding.
        FeedbackListBinding binding = (FeedbackListBinding) screen.binding;
        idleUntil(() -> screen.adapter.getData().size() == 1, 10000);

        // the server's row came through the view model's LiveData into the adapter the binding set
        assertSame(screen.adapter, binding.recyclerView.getAdapter());
        assertEquals(1, screen.adapter.getData().size());
        // With one row, the status bar is visible and the no-record layout is hidden.
        assertEquals(View.VISIBLE, binding.statusContainer.getVisibility());
        assertEquals(View.GONE, binding.noFeedbackBinding.container.getVisibility());

        // the record deleted: the screen shows the empty view, and the binding follows the fields
        ((FeedbackQuestionBean) screen.adapter.getData().get(0)).setSelected(true);
        // deleteSelected acts only on rows marked as selected, which is why the row is marked
        // first.
        screen.deleteSelected();
        // Up to 3000 ms is allowed for the delete to round-trip and the ObservableFields to flip.
        idleUntil(() -> binding.statusContainer.getVisibility() == View.GONE, 3000);
        assertEquals(View.GONE, binding.statusContainer.getVisibility());
        assertEquals(View.VISIBLE, binding.noFeedbackBinding.container.getVisibility());
    }
}
