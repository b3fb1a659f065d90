/*
 * Start screen activity: it shows a grid of other apps, two buttons that open the editor and
 * folder screens, and Facebook native and interstitial ads. onCreate fills the grid from the
 * static lists in Utils when they already hold entries; otherwise it starts a background fetch
 * whose callback parses JSON into those lists on the UI thread and then rebuilds the grid. It then
 * binds the views, runs the "gm" preference check that reports the app name while the flag is "0",
 * and, if online, loads a native ad that inflateAd draws into the ad container. The start button
 * and back press both call showFBFull, and this activity's own listener shows the interstitial
 * once it loads.
 */
package dotcom.halloweenphotoframe;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements InterstitialAdListener so the interstitial created in showFBFull reports its load to
 * this activity's onAdLoaded.
 */
public class Splash extends Activity implements View.OnClickListener, InterstitialAdListener {
    /**
     * Request code checked in onActivityResult.
     */
    private static final int FINAL_SAVE = 20;
    private AdChoicesView adChoicesView;
    int i = 0, j = 0;
    String name, gm;

    /**
     * Static, so every instance shares them; setStoreToken assigns them.
     */
    static SharedPreferences sp;
    LinearLayout nativeAdContainer;
    private LinearLayout adView, banner_new;
    static SharedPreferences.Editor editor;
    private LinearLayout nativeAdContainer1;
    private Button btnStart, btnMycreation;
    LinearLayout bannerLayout;
    GridView app_list;
    ScrollView adContainer;

    private NativeAd nativeAd;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Registers this device id with the ad SDK so it is served test ads.
        AdSettings.addTestDevice("9CB45BCAFEF298025AD48F8FDB6AC34C");
        app_list = findViewById(R.id.grid_More_Apps);
        // The lists are static and outlive this activity, so a later launch in the same process
        // skips the network fetch.
        if (Utils.listIcon.size() > 0) {
            showMoreApps();
        } else {
            CallApiForBackDialog();

        }
        bindView();

        setStoreToken();

        if (isOnline()) {
            nativeAdContainer1 = findViewById(R.id.lyadview);
            nativeAd = new NativeAd(this, Extra.fb_native);
            nativeAd.setAdListener(new AbstractAdListener() {


                @Override
                public void onAdLoaded(Ad ad) {
                // Race condition, load() called again before last ad was displayed
                if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    // Unregister a previous ad before registering another one
                    if (nativeAd != null) {
                        nativeAd.unregisterView();
                    }

                    // Passing bannerLayout makes inflateAd hide the banner once the native ad is
                    // shown.
                    inflateAd(nativeAd, nativeAdContainer1, Splash.this, bannerLayout);
                    nativeAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                switch (view.getId()) {

                                }

                            }
                            // Returning false leaves the touch unconsumed, so the ad's normal
                            // click handling still runs.
                            return false;
                        }
                    });
                }
            });
            nativeAd.loadAd();
        } else {

            // INVISIBLE hides the bottom banner but keeps its space in the layout.
            banner_new.setVisibility(View.INVISIBLE);
        }
    }

    private void showMoreApps() {

        // The grid's positions map to the same index in listUrl, because the three lists are
        // filled together.
        final AppList_Adapter adapterApp = new AppList_Adapter(Splash.this, Utils.listUrl, Utils.listIcon, Utils.listName);
        // The fetch callback calls this method on the UI thread as well.
        runOnUiThread(new Runnable() {
            public void run() {
                app_list.setAdapter(adapterApp);
            }
        });
        app_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                Uri uri = Uri.parse(Utils.listUrl.get(position));
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    // Reached when no installed app can open the link.
                    Toast.makeText(Splash.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }


            }
        });


    }

    private void bindView() {

        bannerLayout = findViewById(R.id.banner_layout);
        banner_new = findViewById(R.id.banner_layout_bottom);
        btnStart = findViewById(R.id.start);
        btnMycreation = findViewById(R.id.album);
        btnStart.setOnClickListener(this);
        btnMycreation.setOnClickListener(this);

    }

    private void CallApiForBackDialog() {

        // The lists are emptied before the fetch starts. If the fetch fails, the grid therefore
        // has no entries.
        Utils.listIcon.clear();
        Utils.listName.clear();
        Utils.listUrl.clear();
        // The request runs off the UI thread. Its callback switches back to the UI thread before
        // touching the lists or views.
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                CallAPI.callGet("", "dotcom_splash/29/1",
                        false, new CallAPI.ResultCallBack() {

                            @Override
                            public void onSuccess(int code, String response) {

                                System.out.println("Response-" + response);
                                System.out.println("Code-" + code);

                                runOnUiThread(() -> {
                                    JSONArray jArray;
                                    try {

                                        // The lists are cleared again just before refilling, so a
                                        // response never appends onto earlier entries.
                                        Utils.listUrl.clear();
                                        Utils.listIcon.clear();
                                        Utils.listName.clear();
                                        JSONObject json = new JSONObject(response);
                                        // Expects a body such as
                                        // {"data":[{"app_name":…,"app_link":…,"app_icon":…}]}. A
                                        // missing key throws JSONException at that entry, so
                                        // earlier entries stay in the lists and showMoreApps is
                                        // not called.
                                        jArray = json.getJSONArray("data");
                                        System.out.println("jArray APP--" + jArray);

                                        for (int d = 0; d < jArray.length(); d++) {
                                            JSONObject objJson = jArray.getJSONObject(d);

                                            String app_name = objJson.getString("app_name");
                                            String app_link = objJson.getString("app_link");
                                            String app_icon = objJson.getString("app_icon");

                                            System.out.println("photo_url -" + app_name);
                                            System.out.println("photo_url -" + app_link);
                                            System.out.println("photo_url -" + app_icon);
                                            // All three adds happen in one iteration, so index d
                                            // is the same app in each list.
                                            Utils.listIcon.add(app_icon);
                                            Utils.listName.add(app_name);
                                            Utils.listUrl.add(app_link);

                                        }

                                        showMoreApps();

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int code, String response) {
                            }

                            @Override
                            public void onCancelled() {
                            }
                        });

            }
        });
        th.start();

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.start:
                // Starts the interstitial load before the editor screen opens.
                showFBFull();
                Intent i = new Intent(Splash.this, Main_Activity.class);
                startActivity(i);
                break;
            case R.id.album:
                Intent i2 = new Intent(Splash.this, Gridview_Folder_Activity.class);
                startActivity(i2);
                break;
        }
    }

    @Override
    public void onBackPressed() {

        showFBFull();
        Intent i = new Intent(Splash.this, ExitActivity.class);
        startActivity(i);
        // finish removes the splash from the back stack, so backing out of ExitActivity does not
        // return here.
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For FINAL_SAVE, a "ToHome" extra of true passes RESULT_OK on to whatever started this
        // activity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FINAL_SAVE:
                    boolean isNeedtoGoHome = data.getExtras().getBoolean("ToHome");
                    if (isNeedtoGoHome) {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);

                    }
            }
        }
    }

    private void setStoreToken() {

        // The preferences file is named after the package.
        sp = getSharedPreferences(this.getPackageName(), MODE_PRIVATE);
        gm = sp.getString("gm", "");

        if (i == 0) {
            // A missing "gm" is stored as "0", meaning the app name has not been sent yet.
            if (gm.equals("")) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("gm", "0");
                editor.commit();
                gm = sp.getString("gm", "");
            }
        }

        if (isOnline()) {

            try {
                if (gm.equals("0")) {
                    name = this.getResources().getString(R.string.app_name);
                    new Send_App_Services(this).execute(name);
                    editor = sp.edit();
                    editor.putString("gm", "1");
                    editor.commit();
                }
            } catch (Exception e) {

            }
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Counts a network that is still connecting as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;

    }

    /**
     * onCreate passes nativeAdContainer1 as adView, so the parameter and the field used below are
     * the same layout.
     */
    public void inflateAd(NativeAd nativeAd, View adView, Context context, View banner_ad) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.ad_native_title);
        TextView nativeAdMore = adView.findViewById(R.id.nativeAdCallToAction);
        ImageView nativeAdMedia = adView.findViewById(R.id.ad_native_cover_image);
        // Setting the Text.
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdMore.setText(nativeAd.getAdCallToAction());
        nativeAdContainer1.setBackgroundColor(Color.WHITE);

        // Downloading and setting the ad cover image.
        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
        NativeAd.downloadAndDisplayImage(adCoverImage, nativeAdMedia);
        // Makes the container respond to clicks for this ad. The load listener unregisters the
        // previous view before a new ad reaches this point.
        nativeAd.registerViewForInteraction(adView);
        nativeAdContainer1.setVisibility(View.VISIBLE);
        // GONE, unlike INVISIBLE, also frees the banner's space for the native ad.
        if (banner_ad != null)
            banner_ad.setVisibility(View.GONE);
    }

    void showFBFull() {
        // Destroys the earlier interstitial before its field is replaced, so each call leaves one
        // live instance.
        if (interstitial != null)
            interstitial.destroy();
        // Instantiate the interstitial ad
        interstitial = new InterstitialAd(this, Extra.fb_Intestitial);
        interstitial.setAdListener(this);
        interstitial.loadAd();
        // loadAd returns before loading completes, so this branch only shows an ad that is already
        // loaded. Otherwise onAdLoaded shows it when the load finishes.
        if (interstitial != null && interstitial.isAdLoaded()) {
            interstitial.show();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native ad when the activity goes away.
        if (nativeAd != null)
            nativeAd.destroy();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the interstitial uses this listener, because the native ad has its own, so this
        // shows the ad that showFBFull started loading.
        if (interstitial != null && interstitial.isAdLoaded()) {
            interstitial.show();
        }

    }

    @Override
    public void onAdClicked(Ad ad) {

    }



}
