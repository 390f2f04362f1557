/*
 * Robolectric tests of the SDK's config fetch, metrics logging and companion card. Each config
 * test points ConfigFetcher.productionUrl at a local MockWebServer, queues one canned response and
 * calls init, which resets the ConfigManager singleton and blocks until a callback fires. The
 * After method shuts the server down and clears the singleton again, so no state passes into the
 * next test.
 */
package adssecondscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;

import tv.belsario.R;
import tv.belsario.config.api.ConfigManager;
import tv.belsario.devices.adapter.base.player.ads.CompanionAd2;
import tv.belsario.metrics.MetricsEvent;
import tv.belsario.metrics.MetricsProperties;
import tv.belsario.metrics.internal.MetricsRouter;
import tv.belsario.metrics.internal.ReceiverMetricsImpl;
import tv.belsario.utils.model.session.app.AppSessionModel;
import tv.belsario.config.api.SDKMode;
import tv.belsario.config.controller.ConfigFetcher;
import tv.belsario.ui.presentations.views.BelsarioCompanionCardView;
import tv.belsario.utils.BelsarioError;
import tv.belsario.utils.ICommandCallback;

@RunWith(RobolectricTestRunner.class)
public class BelsarioConfigTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server and its queued
     * responses never reach another test.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
        // ConfigManager is a process-wide singleton; removing it keeps the next test from seeing
        // this test's config or mode.
        ConfigManager.removeInstance();
    }

    private Object init(String appId) throws Exception {
        ConfigManager.removeInstance();
        // Sends config fetches to the local server under /belsario/.
        ConfigFetcher.productionUrl = server.url("/belsario/").toString();
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Object> result = new AtomicReference<>();
        // Either callback stores its argument and releases the latch, so init returns an SDKMode
        // on success or a BelsarioError on failure.
        ConfigManager.getInstance().init(RuntimeEnvironment.getApplication(), appId, new ICommandCallback<SDKMode>() {
            @Override public void onSuccess(SDKMode mode) { result.set(mode); done.countDown(); }
            @Override public void onFailure(BelsarioError error) { result.set(error); done.countDown(); }
        });
        // Fails the test instead of hanging when neither callback comes within 10 s.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void configIsFetchedForTheAppAndGivesTheChannelKeysAndSyncChannel() throws Exception {
        // A config that carries channel keys and a sync channel; both are read back below.
        server.enqueue(new MockResponse().setBody("{\"channel\":{\"pub_key\":\"pub-1\",\"sub_key\":\"sub-1\",\"encryption_key\":\"\"},"
                + "\"syncChannel\":{\"type\":\"google_cast_tv\",\"options\":{\"id\":\"urn:x-cast:tv.belsario.sync\"}}}"));

        assertEquals(SDKMode.ACTIVE, init("weather-tv"));
        // The fetch path is productionUrl followed by config/ and the app id.
        assertEquals("/belsario/config/weather-tv", server.takeRequest().getPath());
        assertEquals("sub-1", ConfigManager.getInstance().getChannelConfig().mSubKey);
        assertEquals("google_cast_tv", ConfigManager.getInstance().getSyncChannelConfig().getChannelType());
    }

    @Test
    public void aLoggedMetricGoesToTheRouterWithTheAppIdAndPrefixedCustomAttributes() throws Exception {
        // A config with channel keys only; this test does not check what init returns.
        server.enqueue(new MockResponse().setBody("{\"channel\":{\"pub_key\":\"p\",\"sub_key\":\"s\",\"encryption_key\":\"\"}}"));
        init("weather-tv");
        final AtomicReference<JSONObject> sent = new AtomicReference<>();
        // Overrides send to capture the properties instead of routing them, so the test reads
        // exactly what log produced.
        MetricsRouter router = new MetricsRouter(ConfigManager.getInstance()) {
            @Override public void send(MetricsEvent event, MetricsProperties properties) { sent.set(properties.getProperties()); }
        };
        // Set on the session singleton; the assertion below expects the key "plan" to come out as
        // CUSTOM_PLAN with its value kept.
        AppSessionModel.getInstance().setCustomAttributes(new JSONObject().put("plan", "pro"));

        new ReceiverMetricsImpl(RuntimeEnvironment.getApplication(), ConfigManager.getInstance(), router)
                .log(MetricsEvent.NEW_SESSION, new MetricsProperties());

        // The app id given to init appears among the logged properties.
        assertEquals("weather-tv", sent.get().getString(MetricsProperties.Key.APP_ID.toString()));
        assertEquals("pro", sent.get().getString("CUSTOM_PLAN"));
        // The assertion expects a fixed string here, not a device advertising id.
        assertEquals("FIRETV", sent.get().getString(MetricsProperties.Key.SCREEN_IDFA.toString()));
    }

    @Test
    public void aRefusedFetchLeavesTheSdkInactive() throws Exception {
        // A 404 makes init fail with the 4xx error code, and the SDK mode stays INACTIVE.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("no such app"));

        Object result = init("unknown-app");
        assertEquals("HTTP_4XX_ERROR", ((BelsarioError) result).getError());
        assertEquals(SDKMode.INACTIVE, ConfigManager.getInstance().getSdkMode());
    }

    @Test
    public void theNextCompanionAdShowsNoOldImageAndATapWithoutLinkOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        BelsarioCompanionCardView card = new BelsarioCompanionCardView(app);
        ((ImageView) card.findViewById(R.id.companion_image)).setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The card now holds an earlier image and is hidden, so the check below shows whether
        // updateCard reveals it with that image.
        card.hide();

        // position and duration are set, but there is no image and no click link.
        CompanionAd2 next = new CompanionAd2();
        next.position = 2;
        next.duration = 30;
        card.updateCard(next);
        // A card for an ad with no image of its own stays hidden rather than showing the earlier
        // bitmap.
        assertEquals("no image of its own yet", View.GONE, card.getVisibility());

        BelsarioCompanionCardView.attachClickListener(card, next);
        card.performClick();
        // No started activity means the tap sent no intent.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
