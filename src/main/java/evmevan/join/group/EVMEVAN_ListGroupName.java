/*
 * Lists the groups of one category by reading the "category" extra and attaching a live Firebase
 * listener on Category/<category>. Each child is shown as a row, in sorted order, in a
 * RecyclerView. Tapping a row takes that child's value as a URI and opens it with ACTION_VIEW in
 * the com.whatsapp package. A banner loads at start and an interstitial is prepared for leaving:
 * back shows it when it has loaded and finishes once it closes. A connectivity receiver lives
 * between onResume and onPause, and onDestroy detaches the database listener and destroys the
 * banner.
 */
package evmevan.join.group;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import evmevan.join.group.Ad_Folder.EVMEVAN_Ad_GroupName;
import evmevan.join.group.ModelFolder.FireModel;

import java.util.ArrayList;

public class EVMEVAN_ListGroupName extends AppCompatActivity {

    Context cn = this;
    String ACTION = ConnectivityManager.CONNECTIVITY_ACTION;
    AlertDialog alertDialog = null;
    RecyclerView recyclerView;
    EVMEVAN_Ad_GroupName EVMEVANAd_groupName;
    /**
     * Each entry pairs a child key with its whole snapshot, so the click handler can read the
     * value later without another query.
     */
    ArrayList<FireModel> allgroupname = new ArrayList<>();
    /**
     * Child key under "Category" whose groups are shown; it is also used as the screen title.
     */
    String category;
    ProgressDialog pd;
    InterstitialAd interstitialAd;
    private FrameLayout adContainerView;
    AdView adView;
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.evmevan_list_group_name);
        // Must be read before init and getallfireData, which use it as the title and as the child
        // path.
        category = getIntent().getStringExtra("category");
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.addView(adView);
        loadBanner();
        init();
        resize();
        click();
        pd = new ProgressDialog(cn);
        pd.setMessage("Please Wait");
        pd.setCancelable(false);
        pd.show();
        getallfireData();
        // The interstitial starts loading only after the data read is attached, so an early back
        // press can find it not yet loaded and take the plain back path.
        loadInterstitial();
    }

    protected void onResume() {
        super.onResume();
        registerConnectivityReceiver();
    }

    protected void onPause() {
        unregisterReceiver(connectivityReceiver);
        super.onPause();
    }

    protected void onDestroy() {
        // databaseReference points at "Category", so the listener is removed through the same
        // child(category) path it was added on.
        databaseReference.child(category).removeEventListener(valueEventListener);
        adView.destroy();
        super.onDestroy();
    }

    private void getallfireData() {
        databaseReference = FirebaseDatabase.getInstance().getReference().child("Category");
        Log.e("AAA", "Star Loading");
        // A live listener on this one category's node; every change rebuilds the list and the
        // adapter, until the screen is destroyed.
        valueEventListener = databaseReference.child(category).addValueEventListener(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                Log.e("AAA", "Loading Complete");
                allgroupname.clear();
                for (DataSnapshot post : snapshot.getChildren()) {
                    // The key is shown as the group name, and the snapshot goes with it for the
                    // link lookup on click.
                    allgroupname.add(new FireModel(post.getKey(), post));
                }
                // The list is ordered through EVMEVAN_MyUtils.sortArrayAlpha before the adapter is
                // built, so row positions follow that order.
                EVMEVAN_MyUtils.sortArrayAlpha(allgroupname);
                EVMEVANAd_groupName = new EVMEVAN_Ad_GroupName(cn, allgroupname, new OnMyCommonItem() {
                    @Override
                    public void OnMyClick1(int pos, Object object) {
                        try {
                            FireModel group = (FireModel) object;
                            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                            // The child's value is turned into text with toString and then parsed
                            // as the URI to open.
                            String url = group.getSnapshot().getValue().toString();
                            sendIntent.setData(Uri.parse(url));
                            // Limiting the intent to com.whatsapp means startActivity throws when
                            // that app is not installed, and the catch below turns that into a
                            // toast.
                            sendIntent.setPackage("com.whatsapp");
                            startActivity(sendIntent);
                        } catch (Exception e) {
                            EVMEVAN_MyUtils.Toast(cn, "Install Whatsapp");
                        }
                    }

                    @Override
                    public void OnMyClick2(int pos, Object object) {

                    }
                });
                recyclerView.setAdapter(EVMEVANAd_groupName);
                // The dialog is dismissed only after the adapter is set, or when the read fails.
                pd.dismiss();
            }

            // The dialog is closed and the error message is shown; any adapter set by an earlier
            // callback stays in place.
            public void onCancelled(DatabaseError error) {
                pd.dismiss();
                EVMEVAN_MyUtils.Toast(cn, error.getMessage());
            }
        });
    }

    private void init() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(cn, LinearLayoutManager.VERTICAL, false));
        TextView settitle = findViewById(R.id.settitle);
        settitle.setText(category);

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
                // The same check as on the category screen: connected dismisses a visible dialog,
                // and disconnected shows the non-cancelable one.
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
        // Width in pixels divided by density gives density-independent units; for example, 720 px
        // at density 2.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onBackPressed() {
        // When an interstitial is ready, the screen closes only from onAdClosed after the ad is
        // dismissed. Otherwise the normal back handling runs, followed by an explicit finish.
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    finish();
                }
            });
            interstitialAd.show();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_id));
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        // The request comes from ConsentSDK.getAdRequest, the same helper the banner uses.
        interstitialAd.loadAd(adRequest);
    }

    private void resize() {
    }

    private void click() {
    }
}
