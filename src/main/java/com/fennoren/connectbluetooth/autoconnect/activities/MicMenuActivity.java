/*
 * Menu screen that gates four buttons behind a permission check for the microphone and external
 * storage, opening the live mic, announcement recording, song list or saved announcements screens.
 * From onStart it binds MediaPlaybackServiceClass through the application context and publishes
 * the bound service in a static field for other screens; onDestroy unbinds it.
 * Two interstitial paths run side by side.
 * A Google Mobile Ads interstitial is reloaded on every resume and shown before RecordingActivity
 * opens. An Intestital instance is shown after the saved announcements screen is started.
 */
package com.fennoren.connectbluetooth.autoconnect.activities;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fennoren.connectbluetooth.autoconnect.R;
import com.fennoren.connectbluetooth.autoconnect.Service.MediaPlaybackServiceClass;
import com.fennoren.connectbluetooth.autoconnect.adfacebk.Intestital;
import com.fennoren.connectbluetooth.autoconnect.ads.Ad_native;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class MicMenuActivity extends AppCompatActivity {
    ImageButton realTimeMic, rTAnnounce,  musicListBtn, myCreation;

    /**
     * Static so other activities can reach the bound playback service; set in onServiceConnected
     * and left in place after a disconnect, when only isBinded is cleared.
     */
    public static MediaPlaybackServiceClass mediaPlaybackClass;
    public static Uri curPlayTrack;
    ServiceConnection connections = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName comp, IBinder iBinder) {
            mediaPlaybackClass = ((MediaPlaybackServiceClass.IDBinder) iBinder).getService();
            isBinded = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            isBinded = false;
        }
    };
    boolean isBinded = false;

    /**
     * Checked as a group by checkPermissions; any missing ones are requested together with code
     * 10.
     */
    String permissions[] = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};


    /**
     * Last loaded Google interstitial, or null after a failed load or once shown; loadInterstitial
     * replaces it on each onResume.
     */
    private InterstitialAd mInterstitialAd;
    private Intestital intestital;

    AdRequest adRequest;
    int ad_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mic_menu);
        realTimeMic = findViewById(R.id.realTimeMic);
        rTAnnounce = findViewById(R.id.realTimeAnnounce);
        musicListBtn = findViewById(R.id.musicList);
        myCreation = findViewById(R.id.myCreation);

        intestital = new Intestital(this);


        // Built once here for the first load and rebuilt in onAdFailedToLoad.
        adRequest = new AdRequest.Builder().build();
        // Ad_native is given the nativeAdHolderMic frame; the created object is not stored.
        new Ad_native(this, findViewById(R.id.nativeAdHolderMic));

        musicListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // When permissions are missing, checkPermissions starts a request and returns
                // false, so nothing opens; the user taps again after granting.
                if (checkPermissions()) {
                    ad_code = 3;
                    Intent intent1 = new Intent(getApplicationContext(), AllSongActivity.class);
                    // If the target is already in the task, CLEAR_TOP finishes the activities
                    // above it rather than stacking a duplicate.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);

                }

            }
        });

        myCreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPermissions()) {
                    Intent intent = new Intent(getApplicationContext(), SaveAnnouncesActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // The Intestital ad is shown after the saved announcements screen is started,
                    // so when loaded it appears over that screen.
                    showAd(intestital, MicMenuActivity.this);
                }
            }
        });

        realTimeMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPermissions()) {
                    Intent intent = new Intent(getApplicationContext(), LiveMicActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
            }
        });

        rTAnnounce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPermissions()) {
                    // With an ad loaded, RecordingActivity opens only after the ad is dismissed or
                    // fails to show; without one it opens at once.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MicMenuActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                Intent intent = new Intent(getApplicationContext(), RecordingActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                Intent intent = new Intent(getApplicationContext(), RecordingActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
                        // An interstitial shows once; onResume loads the next.
                        mInterstitialAd = null;
                    } else {
                        Intent intent = new Intent(getApplicationContext(), RecordingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                }
            }
        });

    }

    /**
     * Loading is asynchronous: the result arrives in a callback, so mInterstitialAd keeps its
     * previous value until then.
     */
    private void loadInterstitial() {
        InterstitialAd.load(this, getString(R.string.interstitialAds), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                // A fresh request object is built for the next attempt, and the field is nulled so
                // the announce button opens RecordingActivity directly.
                adRequest = new AdRequest.Builder().build();

                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (intestital != null) {
            intestital.onDestroy();
        }
        getApplicationContext().unbindService(connections);
        super.onDestroy();
    }

    /**
     * Shows the Intestital ad if loaded and clears the static loded flag, otherwise starts a load;
     * a null instance only creates an unkept new one.
     */
    public void showAd(Intestital intestital, Context context) {
        if (intestital != null) {
            if (intestital.interstitialAd.isAdLoaded()) {
                intestital.displayAd();
                Intestital.loded = false;
            } else {
                intestital.lodInterstitial();
            }
        } else {
            new Intestital(context);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Both ad paths refresh here: the Google interstitial loads every time, the Intestital one
        // only when loded is false.
        loadInterstitial();
        if (!Intestital.loded) {
            intestital.lodInterstitial();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE creates the service if not running; binding through the application
        // context keeps the service while screens above this one play, until onDestroy unbinds it.
        getApplicationContext().bindService(new Intent(getApplicationContext(), MediaPlaybackServiceClass.class), connections, Context.BIND_AUTO_CREATE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Nothing is launched from here, so after granting, the user taps the button again and
        // checkPermissions passes.
        switch (requestCode) {
            case 10:
                if (grantResults.length > 0) {
                    String permissionsDenied = "";
                    for (String per : permissions) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            permissionsDenied += "\n" + per;

                        }
                    }

                }
                return;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Collects every entry of permissions that is not granted; an empty list returns true,
     * otherwise the missing ones are requested with code 10 and false is returned. Example: with
     * only RECORD_AUDIO granted, the two storage permissions are requested and the click does
     * nothing.
     */
    private boolean checkPermissions() {
        // array list for listing permissions which are NOT GRANTED
        ArrayList<String> permissionList = new ArrayList<>();

        // check all required permissions if granted or not
        for (String pri : permissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), pri) != PackageManager.PERMISSION_GRANTED) {
                //if not granted add them to permissionList
                permissionList.add(pri);

            }
        }

        // if permissionList is empty then all permissions are granted
        if (permissionList.isEmpty()) {

            return true;
        } else {
            // Request permission
            ActivityCompat.requestPermissions(MicMenuActivity.this, permissionList.toArray(new String[permissionList.size()]), 10);

            return false;
        }
    }
}
