/*
 * Static helpers with no state of their own: each reads what it needs from the Context it is
 * given, so results follow that Context's screen and system services.
 */
package evmevan.join.group;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;

import evmevan.join.group.ModelFolder.FireModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Helpers shared by the screens and adapters: sizes given for a 1080-pixel-wide screen, scaled to
 * this one, the network state, toasts and case-insensitive sorting.
 */
public class EVMEVAN_MyUtils {

    static int scale(Context cn, int size) {
        // Multiplies before dividing so the integer division truncates only once: 100 on a
        // 720-pixel-wide screen gives 72000 / 1080 = 66, while dividing 720 / 1080 first would
        // give 0 for every size.
        return size * cn.getResources().getDisplayMetrics().widthPixels / 1080;
    }

    public static LinearLayout.LayoutParams getParamsLSquare(Context cn, int size) {
        return getParamsL(cn, size, size);
    }

    public static LinearLayout.LayoutParams getParamsL(Context cn, int width, int height) {
        return new LinearLayout.LayoutParams(scale(cn, width), scale(cn, height));
    }

    public static boolean isNetworkConnected(Context cn) {
        ConnectivityManager cm = (ConnectivityManager) cn.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, which counts as offline.
        return info != null && info.isConnected();
    }

    public static void Toast(Context cn, String text) {
        android.widget.Toast.makeText(cn, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void sortArrayAlphas(ArrayList<String> list) {
        Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
    }

    public static void sortArrayAlpha(ArrayList<FireModel> list) {
        // Upper and lower case compare alike, so "alpha fans" comes before "Zed cricket", the
        // reverse of String's natural order. Collections.sort is stable, so names that differ only
        // in case keep their order.
        Collections.sort(list, Comparator.comparing(FireModel::getName, String.CASE_INSENSITIVE_ORDER));
    }
}
