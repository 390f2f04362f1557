/*
 * Robolectric test of the SDK's remote screen. Setup reports the active network as Wi-Fi with
 * internet access, serves the "weather-phone" config from a MockWebServer, initialises the
 * BelsarioContext singleton and waits until it reports active. The single test then opens
 * RemoteActivity three ways: with a bare intent, which finishes at once; through smartHelp, which
 * keeps the UI entry point in progress until back is pressed; and through a RemoteButton click,
 * which opens a device picker whose item click selects a screen. Teardown restores the static
 * config URL and clears the config, device registry and cast session singletons, which otherwise
 * carry into the next test.
 */
package belsario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import tv.belsario.R;
import tv.belsario.api.BelsarioContext;
import tv.belsario.api.CastingState;
import tv.belsario.api.ISmartPlayAdapter;
import tv.belsario.api.RemoteActivity;
import tv.belsario.api.RemoteButton;
import tv.belsario.api.ScreenType;
import tv.belsario.api.VideoMetadata;
import tv.belsario.config.api.ConfigManager;
import tv.belsario.config.controller.ConfigFetcher;
import tv.belsario.devices.discovery.model.DeviceType;
import tv.belsario.devices.discovery.registry.DeviceRegistry;
import tv.belsario.devices.instance.model.CastDevice2;
import tv.belsario.devices.session.core.CastSession;
import tv.belsario.devices.session.core.CastSessionManager;
import tv.belsario.ui.UiController;
import tv.belsario.ui.presentations.views.DeviceListView;
import tv.belsario.utils.ICommandCallback;

/** The sender SDK's remote screen, opened by the app's smart-help call and by the cast icon once the config is fetched on Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = "belsario") // its own sandbox: no other test's SDK state
public class RemoteActivityTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Read when the test instance is built, before setup replaces the static URL, so stop() can
     * put the previous value back.
     */
    private final String defaultUrl = ConfigFetcher.productionUrl;
    private Activity host;

    @Before
    public void initOnWifi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadowed capabilities are set on the active network before init, so the SDK starts
        // on a Wi-Fi connection that has internet access.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // setup() runs the host through create, start and resume; it is the context every screen
        // is started from, and shadowOf(host) later reads the intents it started.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Precondition: before init, smartHelp refuses and returns false.
        assertFalse("not before init", BelsarioContext.getInstance().smartHelp(host));
        // The config and the IPv6 address are fetched side by side: each path gets its own answer.
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                // Matching on the path's ending lets the config answer arrive under whatever
                // prefix the fetcher puts after the base URL; every other path, the IPv6 lookup
                // included, gets a 404.
                return request.getPath().endsWith("/config/weather-phone")
                        ? new MockResponse().setBody("{\"channel\":{\"pub_key\":\"p\",\"sub_key\":\"s\",\"encryption_key\":\"\"}}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        // Assigned before init, so a config fetch started by init goes to this server.
        ConfigFetcher.productionUrl = server.url("/belsario/").toString();
        BelsarioContext.getInstance().init(app, "weather-phone", new ISmartPlayAdapter() {
            // Neither adapter method does anything; the paths tested here only open screens and
            // select a device.
            @Override public void getVideoMetadata(Object appVideo, ICommandCallback<VideoMetadata> callback) { }
            @Override public void playOnLocalDevice(Context context, Object appVideo, long startPosition, boolean loadOnViewLoaded) { }
        });
        // Waits at most 100 rounds of 50 ms, about 5 seconds. Each round idles the main looper,
        // running any work the SDK posted there, which Robolectric otherwise holds.
        for (int i = 0; i < 100 && !BelsarioContext.getInstance().isActive(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails setup if the SDK still isn't active after the last round.
        assertTrue(BelsarioContext.getInstance().isActive());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        ConfigFetcher.productionUrl = defaultUrl;
        // Dropping the ConfigManager instance makes the next test's init start from no config.
        ConfigManager.removeInstance();
        // Without clearing, the "tv-1" device would still be listed in the next test's picker.
        DeviceRegistry.getInstance().clear();
        // Ends the session left in SCREEN_SELECTED by the picker step.
        CastSessionManager.getInstance().disconnect(false);
    }

    @Test
    public void aNotificationTapClosesTheScreenSmartHelpOpensItAndTheCastIconPicksAScreen() {
        // The intent names only the class and carries no extras, and the activity is already
        // finishing when setup returns.
        RemoteActivity tapped = Robolectric.buildActivity(RemoteActivity.class, new Intent(host, RemoteActivity.class)).setup().get();
        assertTrue("a launch without a source is a notification tap", tapped.isFinishing());

        assertTrue(BelsarioContext.getInstance().smartHelp(host));
        // The intent smartHelp started is reused below, so the screen gets whatever extras
        // smartHelp put on it.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(RemoteActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<RemoteActivity> remote = Robolectric.buildActivity(RemoteActivity.class, started).setup();
        TextView title = remote.get().findViewById(R.id.vzb_card_title);
        assertEquals("Watch on your TV", title.getText().toString());
        // Once this screen is up, the entry point stays in progress, and that is why the second
        // smartHelp call is refused.
        assertTrue(UiController.getInstance().getEntryPoint().isInProgress());
        assertFalse("a second entry is refused while one runs", BelsarioContext.getInstance().smartHelp(host));

        // Going back both finishes the screen and ends the entry point and the UI flow, so a later
        // entry is possible again.
        remote.get().onBackPressed();
        assertTrue(remote.get().isFinishing());
        assertFalse(UiController.getInstance().getEntryPoint().isInProgress());
        assertFalse(BelsarioContext.getInstance().isUiFlowActive());

        RemoteButton button = new RemoteButton(host);
        host.setContentView(button);
        // Idling lets the button pick up the SDK state before its casting state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no screen found yet", CastingState.UNAVAILABLE, button.getCastingState());

        // Registering one device and idling turns the button from UNAVAILABLE to DISCONNECTED.
        DeviceRegistry.getInstance().addDevice(new CastDevice2("tv-1", "Living room", new CastDevice2.DeviceInfo(new ScreenType(), DeviceType.ROKU)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CastingState.DISCONNECTED, button.getCastingState());

        button.performClick();
        // The button's click started the picker from host; it is built from that intent.
        RemoteActivity picker = Robolectric.buildActivity(RemoteActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        DeviceListView devices = picker.findViewById(R.id.vzb_card_device_list);
        assertEquals(1, devices.getListItemCount());
        ListView list = devices.getListView();
        // Clicks the first and only row, using a view taken from the list's own adapter, at
        // position 0 with id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // One pick moves the session to SCREEN_SELECTED, sets the button to CONNECTING and closes
        // the picker, all after one idle.
        assertEquals(CastSession.ScreenState.SCREEN_SELECTED, CastSessionManager.getCurrentSession().getState());
        assertEquals(CastingState.CONNECTING, button.getCastingState());
        assertTrue(picker.isFinishing());

        BelsarioContext.getInstance().getCastIconProxy().performClick(host);
        Intent fromProxy = shadowOf(host).getNextStartedActivity();
        // The null check turns a missing start into a failed assertion with this message rather
        // than a NullPointerException.
        assertTrue("the cast icon proxy's click opens the remote screen",
                fromProxy != null && RemoteActivity.class.getName().equals(fromProxy.getComponent().getClassName()));
    }
}
