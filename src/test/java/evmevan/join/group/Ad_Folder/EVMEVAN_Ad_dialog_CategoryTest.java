/*
 * Drives the category adapter inside the launcher screen's list. It replaces that list's adapter
 * with one over four fixed names, filters them, taps a row and a delete button, and records what
 * the click callback receives. Rows must be read only after the filter helper returns. Filtering
 * finishes off the main thread, and its result reaches the list through the main looper.
 */
package evmevan.join.group.Ad_Folder;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import evmevan.join.group.ModelFolder.FireModel;
import evmevan.join.group.OnMyCommonItem;
import evmevan.join.group.R;
import evmevan.join.group.ScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EVMEVAN_Ad_dialog_CategoryTest {

    /**
     * The callback fills this in tap order, so one assertion checks both which callbacks ran and
     * in what order.
     */
    final List<String> clicks = new ArrayList<>();

    /** Filters on the adapter's own thread and waits until the shown list is replaced. */
    static void filter(EVMEVAN_Ad_dialog_Category adapter, String text) throws InterruptedException {
        boolean[] done = {false};
        // The listener runs when the results are published. A one-element array lets the lambda
        // set a flag, since it cannot assign a local variable.
        adapter.getFilter().filter(text, count -> done[0] = true);
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round so
        // the published result can run. A filter that never finishes simply falls through here.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle runs anything the publish posted, before the caller reads the rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filterKeepsMatchingNamesAndClicksReportTheShownItem() throws Exception {
        ScreensTest.database();
        Activity screen = ScreensTest.startApp();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        ArrayList<FireModel> all = new ArrayList<>();
        for (String name : Arrays.asList("Cricket", "Music", "CARtoons", "scary")) {
            // A null snapshot is enough, since the test reads only names.
            all.add(new FireModel(name, null));
        }
        EVMEVAN_Ad_dialog_Category adapter = new EVMEVAN_Ad_dialog_Category(list.getContext(), all, new OnMyCommonItem() {
            @Override
            public void OnMyClick1(int pos, Object object) {
                clicks.add("row " + pos + " " + ((FireModel) object).getName());
            }

            @Override
            public void OnMyClick2(int pos, Object object) {
                clicks.add("delete " + pos + " " + ((FireModel) object).getName());
            }
        });
        list.setAdapter(adapter);

        filter(adapter, "cAr");
        // Matching ignores case and finds the text anywhere in the name. "cAr" matches "CARtoons"
        // and "sCARy", while "Cricket" and "Music" lack it.
        assertEquals(Arrays.asList("CARtoons", "scary"), ScreensTest.rows(screen));
        list.getChildAt(0).performClick();
        list.getChildAt(1).findViewById(R.id.btndelete).performClick();
        // Positions refer to the filtered list, so delete on row 1 reports "scary", not "Music",
        // which sits at index 1 of the full list.
        assertEquals(Arrays.asList("row 0 CARtoons", "delete 1 scary"), clicks);

        filter(adapter, "");
        // An empty filter text brings back all four names.
        assertEquals(4, adapter.getItemCount());
    }
}
