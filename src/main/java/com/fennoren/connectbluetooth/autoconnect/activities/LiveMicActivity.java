/*
 * Runs a live microphone screen: tapping the mic starts or stops an AudioLiveClass instance built
 * from the static sample rate, plus a mode and quality chosen from the saved eco and HD
 * preferences. Recording state lives in isrecording and recordState, which start and stop keep
 * in step.
 * stopRecord clears the shared AudioLiveClass.isrecord flag and then joins the instance. A
 * broadcast receiver reports Bluetooth link changes through a callback that updates the device
 * label. onResume rebuilds a running recorder so that values written into the static fields here
 * by MicSettingActivity take effect.
 */
package com.fennoren.connectbluetooth.autoconnect.activities;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fennoren.connectbluetooth.autoconnect.R;
import com.fennoren.connectbluetooth.autoconnect.Service.BluetoothStateReceiverClass;
import com.fennoren.connectbluetooth.autoconnect.adfacebk.Intestital;
import com.fennoren.connectbluetooth.autoconnect.utils.AudioLiveClass;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class LiveMicActivity extends AppCompatActivity {
    ImageView micBtn,orgMic,connectDevices;
    TextView text,textbluestate,connectDeviceTxt;
    /**
     * isrecording and recordState both mark an active recording: recordState is 1 while recording
     * and 0 otherwise, and onBackPressed tests recordState.
     */
    boolean isrecording = false;
    int recordState = 0;
    /**
     * Sample rate in Hz passed to each new AudioLiveClass; MicSettingActivity overwrites it from
     * its seek bar.
     */
    public static int sampleRate = 44100;
    private AdView adView;
    private Intestital intestital;

    AudioLiveClass audioLive;
    BluetoothStateReceiverClass bluetoothStateReceiver;
   /**
    * quality, MicMod, ech and qua are static so MicSettingActivity can read and flip ech and qua;
    * startRecord reassigns all four from the saved preferences each time it runs.
    */
   public static int quality = 10;
     boolean blueState=false;
    public static  int MicMod = 0;
    public  static  boolean ech = false;
    public  static  boolean qua = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mic);

        micBtn = findViewById(R.id.micBtn);
        orgMic = findViewById(R.id.org_mic);
        connectDevices = findViewById(R.id.connectBlur);
        textbluestate = findViewById(R.id.textbluestate);
        text = findViewById(R.id.text);
        connectDeviceTxt=findViewById(R.id.connectDeviceText);
        connectDeviceTxt.setText(" Taylor");
        intestital = new Intestital(this);


        // Facebook Audience Network banner of 90 dp height, added to banner_container1 before
        // loadAd is called.
        adView = new AdView(this, getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container1);
        adContainer.addView(adView);
        adView.loadAd();





        findViewById(R.id.idback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });


        micBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the icons before onrecord, which sets them again for the new state, so on a
                // stop the mic_on icon is replaced at once by mic_off.
                micBtn.setImageResource(R.drawable.mic_on);
                orgMic.setImageResource(R.drawable.m_off);
                onrecord();

            }
        });


        connectDevices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open the system Bluetooth settings screen as a new task, so the
                // connection check does not change where the user goes; afterwards the label text
                // turns white.
                if (!isBluetoothHeadsetConnected()){
                    Intent intent=new Intent("android.settings.BLUETOOTH_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                else if (isBluetoothHeadsetConnected())
                {
                    Intent intent=new Intent("android.settings.BLUETOOTH_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                connectDeviceTxt.setTextColor(getResources().getColor(R.color.white));

            }
        });

        // The receiver is registered for ACL connect, disconnect-requested and disconnect
        // broadcasts, and the callback is attached just after; its methods update the label and
        // blueState and show a toast. onDestroy unregisters it.
        bluetoothStateReceiver=new BluetoothStateReceiverClass();

        BluetoothStateReceiverClass.HeadsetReceiverCallback headsetReceiverCallback=new BluetoothStateReceiverClass.HeadsetReceiverCallback() {
            @Override
            public void onHeadsetConnected() {
                connectDeviceTxt.setText(" Device Connected");
                blueState=true;
                Toast.makeText(LiveMicActivity.this, "Device Connected", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onHeadsetDisconnected() {
                connectDeviceTxt.setText(" Device DisConnected");
                blueState=false;
                Toast.makeText(LiveMicActivity.this, "DisConnected Device", Toast.LENGTH_SHORT).show();

            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(bluetoothStateReceiver,intentFilter);
        bluetoothStateReceiver.setCallback(headsetReceiverCallback);
        // Asks for RECORD_AUDIO if not yet granted; a denial closes the screen in
        // onRequestPermissionsResult.
        checkpermission();

        // Sets the music stream to volume index 15 with no flags, so no volume UI is shown.
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);


    findViewById(R.id.micSet).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(LiveMicActivity.this, MicSettingActivity.class));
            showAd(intestital, LiveMicActivity.this);
        }
    });



    }

    /**
     * When the Intestital's interstitial is loaded, shows it and clears the shared static loded
     * flag so onResume asks for a new one; when not loaded, starts a load instead of showing. A
     * null instance gets a new Intestital for the context, which is not kept.
     */
    public void showAd(Intestital intestital, Context context){
        if (intestital != null) {
            if (intestital.interstitialAd.isAdLoaded()) {
                intestital.displayAd();
                Intestital.loded=false;
            } else {
                intestital.lodInterstitial();

            }
        } else {
            new Intestital(context);
        }
    }


    /**
     * True only when a default adapter exists, is enabled, and reports the HEADSET profile as
     * connected; a device without Bluetooth gives false.
     */
    public boolean isBluetoothHeadsetConnected() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()
                && mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothHeadset.STATE_CONNECTED;
    }

    /**
     * Both branches request RECORD_AUDIO with request code 1; only the logged text differs.
     */
    private void checkpermission() {
        //check permission
        int permission = ContextCompat.checkSelfPermission(this,Manifest.permission.RECORD_AUDIO);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                Log.i("permission", "with explain");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                Log.i("permission", "no explain");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty result, as when the request is interrupted, counts as a denial, so the
                // activity closes rather than run without microphone access.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    finish();
                }
                break;
            default:
                break;
        }
    }




    private boolean getHDState() {
        // Reads the HD flag; with nothing saved it returns true, as MicSettingActivity's switch shows.
        SharedPreferences preferences= getSharedPreferences("saveHDState", Context.MODE_PRIVATE);
        return preferences.getBoolean("saveHDState", true);
    }

    private void startRecord() {
        recordState = 1;
        isrecording = true;
        text.setText("Tap Mic to Stop");

        // Eco defaults to true when unsaved, giving the VOICE_COMMUNICATION source; an explicit
        // false gives MIC. HD on gives stereo and qua true, and HD off gives mono and qua false.
        // Example: with no saved preferences this yields VOICE_COMMUNICATION, stereo and the
        // default sampleRate 44100.
        if (getEcoState()){
            MicMod = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
            ech=true;
        }else {
            MicMod = MediaRecorder.AudioSource.MIC;
            ech=false;
        }
        if (getHDState()){
            quality = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
            qua=true;
        }else {
            quality = AudioFormat.CHANNEL_CONFIGURATION_MONO;
            qua=false;
        }
        // A new instance is created on every start from the current static values and then
        // started; the previous one is only joined, never reused.
        audioLive = new AudioLiveClass( MicMod, sampleRate, quality);
        audioLive.start();


    }


    /**
     * Toggles on isrecording: either stop and show the off icon, or start and show the on icon;
     * the textbluestate label changes with each state.
     */
    public void onrecord() {
        if (isrecording) {
            stopRecord();
            micBtn.setImageResource(R.drawable.mic_off);
            orgMic.setImageResource(R.drawable.m_off);
            textbluestate.setText("Jordan");

        } else {
            startRecord();
            micBtn.setImageResource(R.drawable.mic_on);
            orgMic.setImageResource(R.drawable.m_off);
            textbluestate.setText("Morgan");

        }

    }



    private void stopRecord() {

        recordState = 0;
        text.setText("Tap Mic to Start");
        isrecording = false;

        // The static flag is cleared first, and only then is join called; join blocks the calling
        // UI thread until audioLive ends, and an interruption is printed and otherwise ignored.
        AudioLiveClass.isrecord = false;


        try {
            audioLive.join();

        } catch (InterruptedException e) {
            e.printStackTrace();
        }


    }
    private boolean getEcoState() {
        SharedPreferences preferences= getSharedPreferences("saveEcoState", Context.MODE_PRIVATE);
        return preferences.getBoolean("saveEcoState", true);
    }


    @Override
    public void onBackPressed() {
        // recordState is 1 only between startRecord and stopRecord, so a running recording is
        // stopped and joined before the activity closes.
        if (recordState == 1) {
            stopRecord();
        }
        finish();
    }



    @Override
    protected void onDestroy() {
        if (intestital!=null){
            intestital.onDestroy();

        }
        // A recording still running, as when the screen is closed without the back path, is
        // stopped so that the microphone is released.
        if (recordState == 1) {
            stopRecord();
        }
        unregisterReceiver(bluetoothStateReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A running recorder is stopped and rebuilt, so sampleRate, eco and HD changes made in
        // MicSettingActivity apply on return.
        if (isrecording) {
            stopRecord();
            startRecord();
        }
        // Reloads the Intestital interstitial when the static loded flag is false, such as after
        // showAd displayed one.
        if (!Intestital.loded){
            intestital.lodInterstitial();
        }
    }
}
