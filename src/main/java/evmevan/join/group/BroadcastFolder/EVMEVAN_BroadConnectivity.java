/*
 * Shows a non-cancelable "No Internet" dialog when a broadcast arrives while
 * EVMEVAN_MyUtils.isNetworkConnected reports no connection. On a broadcast that finds a
 * connection, it shows a toast and dismisses the dialog if it is showing.
 */
package evmevan.join.group.BroadcastFolder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import evmevan.join.group.EVMEVAN_MyUtils;

public class EVMEVAN_BroadConnectivity extends BroadcastReceiver {

    private AlertDialog alertDialog;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept across broadcasts so a later "connected" event can dismiss it
        if (alertDialog == null) {
            // Because of this cast, the context delivered to this receiver must be an Activity;
            // any other context throws ClassCastException.
            AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
            alertDialog = builder.create();
            alertDialog.setMessage("No Internet");
            alertDialog.setCancelable(false);
        }
        if (EVMEVAN_MyUtils.isNetworkConnected(context)) {
            EVMEVAN_MyUtils.Toast(context, "Internet");
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } else {
            alertDialog.show();
        }

    }
}
