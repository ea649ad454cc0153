/*
 * Calls the connectivity receiver directly, with the activity as its context. The first call has
 * no active network and the second restores the original one. The test checks that the first call
 * shows a blocking dialog and the second dismisses it and shows a toast.
 */
package evmevan.join.group.BroadcastFolder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import evmevan.join.group.ScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EVMEVAN_BroadConnectivityTest {

    @Test
    public void offlineBlocksTheActivityOnlineToastsAndDismisses() throws Exception {
        ScreensTest.database();
        Activity screen = ScreensTest.startApp();
        ConnectivityManager connectivity = screen.getSystemService(ConnectivityManager.class);
        // Saved before it is cleared, so the second call can restore the same connection.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        EVMEVAN_BroadConnectivity receiver = new EVMEVAN_BroadConnectivity();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        // A phone hands a receiver that an Activity registered that Activity as its context.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        receiver.onReceive(screen, change);
        // Found as the latest dialog, since onReceive returns nothing.
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        assertEquals("No Internet", ((TextView) offline.findViewById(android.R.id.message)).getText().toString());
        // Not cancelable, so neither back nor a tap outside can remove it while offline.
        assertFalse(shadowOf(offline).isCancelable());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        receiver.onReceive(screen, change);
        assertEquals("Internet", ShadowToast.getTextOfLatestToast());
        // The second call on the same receiver closes the dialog that the first call opened.
        assertFalse(offline.isShowing());
    }
}
