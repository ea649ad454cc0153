/*
 * Shows the categories stored as child keys under the Firebase "Category" node, with an adaptive
 * banner ad and a blocking dialog while the network is down. onCreate wires the views, starts the
 * banner, shows a progress dialog and attaches a live value listener. Each data change rebuilds
 * the key list, sorts it and installs a new adapter. Tapping a row opens EVMEVAN_ListGroupName
 * with the tapped key as the "category" extra. A connectivity receiver lives between onResume and
 * onPause, and onDestroy detaches the database listener and destroys the banner.
 */
package evmevan.join.group;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import evmevan.join.group.Ad_Folder.EVMEVAN_Ad_Category;

import java.util.ArrayList;

public class EVMEVAN_ListCategory extends AppCompatActivity {

    Context cn = this;
    RecyclerView recyclerView;
    EVMEVAN_Ad_Category EVMEVANAd_category;
    /**
     * Holds only the child keys of "Category", not their values; it is cleared and refilled on
     * every data change.
     */
    ArrayList<String> allcategory = new ArrayList<>();
    ProgressDialog pd;
    /**
     * Used both as the receiver's IntentFilter action and to check the action of each received
     * intent.
     */
    String ACTION = ConnectivityManager.CONNECTIVITY_ACTION;
    /**
     * Built by connectivityReceiver on the first broadcast and reused after that, so at most one
     * no-internet dialog exists.
     */
    AlertDialog alertDialog = null;
    private FrameLayout adContainerView;
    AdView adView;
    /**
     * Kept as fields so onDestroy can detach the same listener from the same reference.
     */
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.evmevan_list_category);
        // init must run before the data read, because the listener callback sets an adapter on
        // recyclerView.
        init();
        resize();
        click();
        // The completion callback is empty, and the banner request below is sent without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainerView = findViewById(R.id.ad_view_container);
        // The AdView is created in code and added to the container, then sized and loaded in
        // loadBanner; onDestroy relies on adView being set here.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.addView(adView);
        loadBanner();
        pd = new ProgressDialog(cn);
        pd.setMessage("Please Wait");
        pd.setCancelable(false);
        // The dialog cannot be cancelled; it stays up until the first read succeeds or fails.
        pd.show();
        getallfireData();
    }

    protected void onResume() {
        super.onResume();
        registerConnectivityReceiver();
    }

    protected void onPause() {
        // Unregisters what onResume registered; the two calls must stay paired, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        unregisterReceiver(connectivityReceiver);
        super.onPause();
    }

    protected void onDestroy() {
        databaseReference.removeEventListener(valueEventListener);
        adView.destroy();
        super.onDestroy();
    }

    private void getallfireData() {
        databaseReference = FirebaseDatabase.getInstance().getReference().child("Category");
        Log.e("AAA", "Star Loading");
        // A value listener, not a single read, so this runs again on every change under "Category"
        // and rebuilds the list each time, until the screen is destroyed.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                Log.e("AAA", "Loading Complete");
                // Clearing first keeps repeated callbacks from appending the same keys again.
                allcategory.clear();
                for (DataSnapshot post : snapshot.getChildren()) {
                    allcategory.add(post.getKey());
                }
                pd.dismiss();
                EVMEVAN_MyUtils.sortArrayAlphas(allcategory);
                // A fresh adapter is built and set on each change instead of updating the previous
                // one.
                EVMEVANAd_category = new EVMEVAN_Ad_Category(cn, allcategory, new OnMyCommonItem() {
                    @Override
                    public void OnMyClick1(int pos, Object object) {
                        String category = (String) object;
                        // The key is passed under "category", the extra name EVMEVAN_ListGroupName
                        // reads to choose its child node and title.
                        startActivity(new Intent(cn, EVMEVAN_ListGroupName.class).putExtra("category", category));
                    }

                    @Override
                    public void OnMyClick2(int pos, Object object) {

                    }
                });
                recyclerView.setAdapter(EVMEVANAd_category);
            }

            // On a failed or denied read the dialog is dismissed and the error message is shown as
            // a toast; no adapter is set.
            public void onCancelled(DatabaseError error) {
                Log.e("AAA", error.getMessage());
                pd.dismiss();
                EVMEVAN_MyUtils.Toast(cn, error.getMessage());
            }
        });
    }

    private void init() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(cn, LinearLayoutManager.VERTICAL, false));
        TextView settitle = findViewById(R.id.settitle);
        settitle.setText("Category");

        ImageView btnback = findViewById(R.id.btnback);
        btnback.setLayoutParams(EVMEVAN_MyUtils.getParamsLSquare(cn, 90));
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION.equals(action)) {
                if (alertDialog == null) {
                    alertDialog = new AlertDialog.Builder(cn).create();
                    alertDialog.setMessage("No Internet, Please Connect Internet.");
                    alertDialog.setCancelable(false);
                }
                // Each broadcast checks the network again: when connected, the dialog is dismissed
                // if it is up, and when disconnected it is shown. Since it is not cancelable, it
                // stays until connectivity returns.
                if (EVMEVAN_MyUtils.isNetworkConnected(context)) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                } else {
                    alertDialog.show();
                }
            }
        }
    };

    void registerConnectivityReceiver() {
        IntentFilter mIntentFilter = new IntentFilter(ACTION);
        registerReceiver(connectivityReceiver, mIntentFilter);
    }

    private void loadBanner() {
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to density-independent units for the adaptive
        // size; for example, 1080 px at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void resize() {
    }

    private void click() {
    }
}
