/*
 * Robolectric tests of the Splash home screen against a local HTTP server, which logs every
 * request URI and replies with the shared answer string. setUp points Extra.api_url at that server
 * and empties the Utils lists and the request log, so each test starts alike. Helpers open Splash
 * and wait for the more-apps grid by idling the main looper. Other helpers wait for queued install
 * reports, follow the activity a screen started, and reach the connectivity service whose active
 * network the tests switch off and on.
 */
package dotcom.halloweenphotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.*;
import android.os.*;
import android.view.View;
import android.widget.*;

import com.facebook.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Status 200, then a JSON list of two apps, Ghost and Bat, with market links.
     */
    static final String APPS = "200 {\"data\":[{\"app_name\":\"Ghost\",\"app_link\":\"market://a\",\"app_icon\":\"\"},"
            + "{\"app_name\":\"Bat\",\"app_link\":\"market://b\",\"app_icon\":\"\"}]}";
    static HttpServer server;
    static List<String> requests = new CopyOnWriteArrayList<>();
    static String answer; // status, space, body

    @Before
    public void setUp() throws Exception {
        // The server is kept across tests; badAnswerLeavesGridEmpty stops it and nulls the field,
        // so the next setUp starts a new one on a new port.
        if (server == null) {
            // Port 0 lets the system pick a free port, which is read back below through
            // getAddress.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                requests.add(exchange.getRequestURI().toString());
                // The body is everything after the three-digit status and the space, e.g. "500 x"
                // gives status 500 and a one-byte body; the length counts characters, so answers
                // must be ASCII.
                exchange.sendResponseHeaders(Integer.parseInt(answer.substring(0, 3)), answer.length() - 4);
                exchange.getResponseBody().write(answer.substring(4).getBytes());
                exchange.close();
            });
            server.start();
        }
        Extra.api_url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The Utils lists are static and outlive each test, so they are emptied here.
        Utils.listIcon.clear();
        Utils.listName.clear();
        Utils.listUrl.clear();
        requests.clear();
        answer = APPS;
    }

    static Splash open() {
        // setup drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    /** The grid, once filled or two seconds on. */
    static GridView grid(Splash splash) throws Exception {
        GridView grid = splash.findViewById(R.id.grid_More_Apps);
        // Polls up to 100 times, 20 ms apart (two seconds), idling the main looper each round so
        // posted work can set the adapter.
        for (int n = 0; n < 100 && grid.getAdapter() == null; n++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String name(GridView grid, int position) {
        return text(grid.getAdapter().getView(position, null, grid).findViewById(R.id.app_name));
    }

    /** The requests to path, once the install reports started so far have run. */
    static List<String> requested(String path) throws Exception {
        // This no-op task runs only after every task queued before it on the serial executor, so
        // get() returns once those have finished.
        FutureTask<Void> tasks = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(tasks);
        tasks.get();
        // Request URIs keep their query, so startsWith also matches e.g.
        // /dotcom_install?app_name=....
        return requests.stream().filter(r -> r.startsWith(path)).toList();
    }

    /** Launches the activity that from started, checked to be of the given class. */
    static <T extends Activity> T started(Activity from, Class<T> opened) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If nothing was started, intent is null and the test fails with an exception here.
        assertEquals(opened.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent so it receives that intent's extras.
        return Robolectric.buildActivity(opened, intent).setup().get();
    }

    static ConnectivityManager network() {
        return RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    }

    @Test
    public void homeScreenShowsButtonsAndAppsFetchedOnce() throws Exception {
        Splash splash = open();
        assertEquals("Start", text(splash.findViewById(R.id.start)));
        assertEquals("Album", text(splash.findViewById(R.id.album)));
        GridView grid = grid(splash);
        assertEquals(2, grid.getCount());
        assertEquals("Ghost", name(grid, 0));
        // A second Splash still fills its grid, yet only one /dotcom_splash request is logged, so
        // the apps are fetched once and reused.
        assertEquals("Bat", name(grid(open()), 1));
        assertEquals(List.of("/dotcom_splash/29/1"), requested("/dotcom_splash"));
    }

    @Test
    public void badAnswerLeavesGridEmpty() throws Exception {
        // Three failures: a body that isn't JSON, status 500 with a valid body, and no server at
        // all; each must leave the adapter unset after the two-second wait.
        for (String bad : new String[] {"200 not json", "500" + APPS.substring(3), null}) {
            answer = bad;
            if (bad == null) {
                server.stop(0);
                server = null;
            }
            assertNull(grid(open()).getAdapter());
        }
    }

    @Test
    public void tapOpensAppLinkOrShowsToast() throws Exception {
        Splash splash = open();
        grid(splash).performItemClick(null, 1, 1);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://b", intent.getDataString());

        // With checkActivities on, starting an intent no activity can handle throws
        // ActivityNotFoundException, which Splash must answer with the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid(splash).performItemClick(null, 0, 0);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startShowsInterstitialAndOpensMainScreen() {
        Splash splash = open();
        splash.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking Start must have loaded the interstitial, read here from the private field.
        assertTrue(((InterstitialAd) ReflectionHelpers.getField(splash, "interstitial")).isAdLoaded());
        assertEquals("Halloween Photo Frame", text(started(splash, Main_Activity.class).findViewById(R.id.title)));
    }

    @Test
    public void albumListsSavedPictures() throws Exception {
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        new File(folder, "frame1.png").createNewFile();
        Splash splash = open();
        splash.findViewById(R.id.album).performClick();
        GridView grid = started(splash, Gridview_Folder_Activity.class).findViewById(R.id.grid_folder);
        assertEquals(1, grid.getCount());
        assertEquals("frame1.png", name(grid, 0));
    }

    @Test
    public void backOpensExitScreenWhoseNoReturnsHome() {
        Splash splash = open();
        splash.onBackPressed();
        // Back must finish Splash and start ExitActivity.
        assertTrue(splash.isFinishing());
        ExitActivity exit = started(splash, ExitActivity.class);
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());

        // A fresh ExitActivity is needed because the first one is already finishing.
        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.findViewById(R.id.no).performClick();
        assertTrue(exit.isFinishing());
        started(exit, Splash.class);
    }

    @Test
    public void finalSaveResultGoesHome() {
        Splash splash = open();
        // Request code 20 with ToHome set must make Splash set RESULT_OK as its own result.
        splash.onActivityResult(20, Activity.RESULT_OK, new Intent().putExtra("ToHome", true));
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
    }

    @Test
    public void installReportIsSentOnceWhenOnline() throws Exception {
        NetworkInfo online = network().getActiveNetworkInfo();
        // With no active network, the first open must send no report and store gm as "0".
        shadowOf(network()).setActiveNetworkInfo(null);
        SharedPreferences sp = open().getSharedPreferences("dotcom.halloweenphotoframe", Context.MODE_PRIVATE);
        assertEquals(List.of(), requested("/dotcom_install"));
        assertEquals("0", sp.getString("gm", ""));

        shadowOf(network()).setActiveNetworkInfo(online);
        // Two opens online still log only one report and gm becomes "1", so the report is sent
        // once.
        open();
        open();
        assertEquals(List.of("/dotcom_install?app_name=Halloween+Photo+Frame"), requested("/dotcom_install"));
        assertEquals("1", sp.getString("gm", ""));
    }

    @Test
    public void nativeAdShowsOnlineAndIsNotAskedForOffline() {
        Splash splash = open();
        // Idling runs the posted onAdLoaded callback, which fills the native ad views.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.lyadview).getVisibility());
        assertEquals("Test ad", text(splash.findViewById(R.id.ad_native_title)));
        assertEquals("Learn more", text(splash.findViewById(R.id.nativeAdCallToAction)));
        assertEquals(View.GONE, splash.findViewById(R.id.banner_layout).getVisibility());

        // Offline, the bottom banner must be INVISIBLE and the native ad layout GONE.
        shadowOf(network()).setActiveNetworkInfo(null);
        splash = open();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.banner_layout_bottom).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.lyadview).getVisibility());
    }
}
