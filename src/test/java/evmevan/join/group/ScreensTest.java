/*
 * Runs both screens against a JSON tree written to a temporary file before each test. It reaches
 * them only as a user would: through the launcher intent, taps on rows and buttons, and
 * connectivity broadcasts. The category screen lists the keys under "Category". A tap sends an
 * intent whose "category" extra names the chosen key, and the group screen then lists that key's
 * children. Database answers arrive through the main looper, so setup() and explicit idling decide
 * when rows exist. Several tests keep the intent from one screen to start the other.
 */
package evmevan.join.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Both screens, started as the app starts them, on a database file that each test writes. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Keys are mixed in case so that sorting is tested. Natural order would put "Music" before
     * "art" and "Zed cricket" before "alpha fans", while the screens show art, Music, sports.
     */
    static final String DATABASE = "{\"Category\": {"
            + "\"sports\": {\"Zed cricket\": \"https://chat.whatsapp.com/zed\", \"alpha fans\": \"https://chat.whatsapp.com/alpha\"},"
            + "\"Music\": {\"Rock\": \"https://chat.whatsapp.com/rock\"},"
            + "\"art\": {\"Paint\": \"https://chat.whatsapp.com/paint\"}}}";

    /**
     * The Robolectric application, shared by all tests for package manager lookups and system
     * services.
     */
    static Context app = RuntimeEnvironment.getApplication();

    /** Writes the database file and names it, as the start command does. */
    public static void database() throws Exception {
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), DATABASE.getBytes(StandardCharsets.UTF_8));
        // The database reads this property each time a listener is added, so it must be set before
        // a screen starts.
        System.setProperty("firebase.database", file.getPath());
    }

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so a test that points the property at a missing file leaves the
        // next test unaffected.
        database();
    }

    /** The launcher activity that the manifest names, started through the launcher intent. */
    public static EVMEVAN_ListCategory startApp() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher is some other activity.
        assertEquals(EVMEVAN_ListCategory.class.getName(), launch.getComponent().getClassName());
        // setup() carries the activity through create, start and resume and makes it visible, so
        // callers read rows as soon as this returns.
        return Robolectric.buildActivity(EVMEVAN_ListCategory.class, launch).setup().get();
    }

    /** The intent that a tap on that category's row sends. */
    static Intent tapCategory(int row) {
        EVMEVAN_ListCategory categories = startApp();
        RecyclerView list = categories.findViewById(R.id.recyclerView);
        // Rows follow the sorted order, so row 0 is "art", 1 is "Music" and 2 is "sports".
        list.getChildAt(row).performClick();
        // The started intent is only recorded, never run. Callers build the group screen from it
        // themselves.
        return shadowOf(categories).getNextStartedActivity();
    }

    /** The group screen, started with the intent that a tap on that category's row sends. */
    static EVMEVAN_ListGroupName openCategory(int row) {
        return Robolectric.buildActivity(EVMEVAN_ListGroupName.class, tapCategory(row)).setup().get();
    }

    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.settitle)).getText().toString();
    }

    public static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads only attached child views, so this counts rows laid out on screen, not the
            // adapter's item count.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.setname)).getText().toString());
        }
        return names;
    }

    @Test
    public void categoryScreenListsTheCategoriesSortedAndBackFinishes() {
        EVMEVAN_ListCategory screen = startApp();
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("Category", title(screen));
        assertEquals(Arrays.asList("art", "Music", "sports"), rows(screen));
        // The latest dialog is the wait dialog, which is already closed once the rows are in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ViewGroup ads = screen.findViewById(R.id.ad_view_container);
        // The banner is the container's first child.
        assertTrue(ads.getChildAt(0) instanceof AdView);

        screen.findViewById(R.id.btnback).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unreadableDatabaseClosesThePleaseWaitDialogAndSaysWhy() {
        Intent group = tapCategory(0);
        // Set after tapCategory, so the group intent comes from a readable database. It is also
        // set before either screen is built, so both screens read the missing file.
        System.setProperty("firebase.database", new File("missing.json").getAbsolutePath());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (ActivityController<? extends Activity> screen : Arrays.asList(
                Robolectric.buildActivity(EVMEVAN_ListCategory.class, launch),
                Robolectric.buildActivity(EVMEVAN_ListGroupName.class, group))) {
            // The read fails, so the listener's onCancelled runs and no rows appear.
            assertEquals(0, rows(screen.setup().get()).size());
            Dialog wait = ShadowDialog.getLatestDialog();
            assertEquals("Please Wait", shadowOf((android.app.AlertDialog) wait).getMessage().toString());
            assertFalse(shadowOf(wait).isCancelable());
            assertFalse(wait.isShowing());
            // The toast carries the error message, which includes the file path.
            assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.json"));
        }
    }

    @Test
    public void eachScreenLeftBeforeItsDataComesStopsListening() {
        Intent group = tapCategory(0);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (ActivityController<? extends Activity> screen : Arrays.asList(
                Robolectric.buildActivity(EVMEVAN_ListCategory.class, launch),
                Robolectric.buildActivity(EVMEVAN_ListGroupName.class, group))) {
            // Only create() runs, so the database answer is still queued on the main looper when
            // the screen is destroyed.
            RecyclerView list = screen.create().get().findViewById(R.id.recyclerView);
            screen.destroy();
            // Idling runs the queued answer, which is dropped because the listener is no longer
            // attached, so no adapter is ever set.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(list.getAdapter());
        }
    }

    @Test
    public void tapOnRowOrLabelOpensThatCategory() {
        EVMEVAN_ListCategory screen = startApp();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // A tap on the whole row and a tap on its name label must each open the category. Position
        // 1 is Music and position 2 is sports.
        list.getChildAt(1).performClick();
        assertOpens(screen, "Music");
        list.getChildAt(2).findViewById(R.id.setname).performClick();
        assertOpens(screen, "sports");
    }

    static void assertOpens(Activity screen, String category) {
        // getNextStartedActivity removes the intent it returns, so successive calls check started
        // activities in order.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(EVMEVAN_ListGroupName.class.getName(), intent.getComponent().getClassName());
        assertEquals(category, intent.getStringExtra("category"));
    }

    @Test
    public void groupScreenListsTheCategorysGroupsSorted() {
        // Row 2 is sports, whose children sort case-insensitively as "alpha fans", then "Zed
        // cricket".
        EVMEVAN_ListGroupName screen = openCategory(2);
        assertEquals("sports", title(screen));
        assertEquals(Arrays.asList("alpha fans", "Zed cricket"), rows(screen));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void openButtonSendsTheLinkToWhatsappOrAsksToInstallIt() {
        EVMEVAN_ListGroupName screen = openCategory(2);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // With checkActivities on, startActivity throws when nothing resolves the intent, and the
        // screen answers with the install toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.getChildAt(0).findViewById(R.id.btnopen).performClick();
        assertEquals("Install Whatsapp", ShadowToast.getTextOfLatestToast());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        // Registers an activity for https view intents in that package, so the same kind of tap
        // now resolves.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, links);
        // Row 1 is "Zed cricket", so the link sent is its zed URL.
        list.getChildAt(1).findViewById(R.id.btnopen).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("https://chat.whatsapp.com/zed", sent.getDataString());
    }

    @Test
    public void backOnGroupScreenShowsTheInterstitialThenFinishes() {
        EVMEVAN_ListGroupName screen = openCategory(0);
        // Loaded during setup, so back has an ad to show.
        assertTrue(screen.interstitialAd.isLoaded());
        screen.findViewById(R.id.btnback).performClick();
        // show() clears the loaded flag and closes the ad through its listener, which finishes the
        // screen.
        assertFalse(screen.interstitialAd.isLoaded());
        assertTrue(screen.isFinishing());
    }

    /** A connectivity broadcast, sent while the connection is as given. */
    static void connectivityChange(Activity screen, NetworkInfo network) {
        ConnectivityManager connectivity = screen.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Sent through the activity so that receivers registered for this action get it. The idle
        // delivers it before the caller checks the dialog.
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachScreenBlocksItWhileOffline() {
        // Saved before the first change clears it, then used to restore each screen in turn.
        NetworkInfo online = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        for (Activity screen : Arrays.asList(startApp(), openCategory(0))) {
            connectivityChange(screen, null);
            Dialog offline = ShadowDialog.getLatestDialog();
            assertTrue(offline.isShowing());
            // The message is checked on both screens, since each must block itself while offline.
            assertEquals("No Internet, Please Connect Internet.",
                    ((TextView) offline.findViewById(android.R.id.message)).getText().toString());
            assertFalse(shadowOf(offline).isCancelable());

            connectivityChange(screen, online);
            // Restoring the connection closes this dialog, so the next screen's check finds that
            // screen's own dialog as the latest one.
            assertFalse(offline.isShowing());
        }
    }
}
