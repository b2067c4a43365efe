/*
 * Settings screen for the live mic: two toggles and a six-step seek bar write both the static
 * fields of LiveMicActivity and SharedPreferences, using one preferences file per setting.
 * onResume reads the saved values back into the widgets. Because setting the seek bar's progress
 * fires its listener, that also restores LiveMicActivity.sampleRate. The running mic picks these
 * values up when LiveMicActivity rebuilds its recorder on resume.
 */
package com.fennoren.connectbluetooth.autoconnect.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.fennoren.connectbluetooth.autoconnect.R;

public class MicSettingActivity extends AppCompatActivity {
    SeekBar rateSeekbar;


    /**
     * Taps are handled on these image views; the SwitchCompat views get no listener here and are
     * only set to mirror the state.
     */
    ImageView swEchoNoise,swHighQuality;


    SwitchCompat SwitchNC, SwitchHQ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_setting);

        rateSeekbar = findViewById(R.id.seekbarRate);


        swEchoNoise = findViewById(R.id.swEchoNoise);
        swHighQuality = findViewById(R.id.swHighQuality);

        SwitchNC = findViewById(R.id.SwitchNC);
        SwitchHQ = findViewById(R.id.SwitchHQ);


        swHighQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips based on the current static qua rather than the switch, then updates the
                // switch and saves the new value as the HD preference.
                if (LiveMicActivity.qua) {
                    LiveMicActivity.qua = false;
                    SwitchHQ.setChecked(false);
                    saveHDState(false);
                } else {
                    LiveMicActivity.qua = true;
                    SwitchHQ.setChecked(true);
                    saveHDState(true);
                }
            }
        });
        findViewById(R.id.idback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });


        swEchoNoise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips based on the static ech, updates the switch and saves the result as the
                // eco preference that LiveMicActivity maps to MicMod.
                if (LiveMicActivity.ech) {
                    LiveMicActivity.ech = false;
                    SwitchNC.setChecked(false);
                    saveEcoState(false);

                } else {
                    LiveMicActivity.ech = true;
                    SwitchNC.setChecked(true);
                    saveEcoState(true);
                }

            }
        });


        // Positions run from 0 to 5; the initial 5 is set before the listener is attached, so it
        // does not change sampleRate.
        rateSeekbar.setMax(5);
        rateSeekbar.setProgress(5);

        rateSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps a position to a sample rate in Hz and saves the position: 1 gives 8000, 2
                // gives 11025, 3 gives 16000, 4 gives 22050, and both 0 and 5 give 44100. Example:
                // dragging to 3 sets sampleRate to 16000 and stores 3.
                switch (progress) {
                    case 0:

                        LiveMicActivity.sampleRate = 44100;
                        saveSeekbarState(progress);

                        break;
                    case 1:

                        LiveMicActivity.sampleRate = 8000;
                        saveSeekbarState(progress);
                        break;
                    case 2:

                        LiveMicActivity.sampleRate = 11025;
                        saveSeekbarState(progress);
                        break;
                    case 3:

                        LiveMicActivity.sampleRate = 16000;
                        saveSeekbarState(progress);

                        break;
                    case 4:

                        LiveMicActivity.sampleRate = 22050;
                        saveSeekbarState(progress);

                        break;
                    case 5:

                        LiveMicActivity.sampleRate = 44100;
                        saveSeekbarState(progress);

                        break;

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });


    }


    private boolean getEcoState() {
        SharedPreferences preferences = getSharedPreferences("saveEcoState", Context.MODE_PRIVATE);
        return preferences.getBoolean("saveEcoState", true);
    }


    private void saveSeekbarState(int value) {
        SharedPreferences preferences = getSharedPreferences("saveSeekbarState", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("saveSeekbarState", value);
        editor.apply();
    }

    /**
     * Returns 0 when nothing is saved, which onResume turns into position 0, that is 44100 Hz.
     */
    private int getSeekbarState() {
        SharedPreferences preferences = getSharedPreferences("saveSeekbarState", Context.MODE_PRIVATE);
        return preferences.getInt("saveSeekbarState", 0);
    }

    private void saveHDState(boolean value) {
        SharedPreferences preferences = getSharedPreferences("saveHDState", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("saveHDState", value);
        editor.apply();
    }

    /**
     * Defaults to true here, so the HD switch shows checked before any save.
     */
    private boolean getHDState() {
        SharedPreferences preferences = getSharedPreferences("saveHDState", Context.MODE_PRIVATE);
        return preferences.getBoolean("saveHDState", true);
    }


    @Override
    protected void onResume() {

        super.onResume();

        // setProgress calls onProgressChanged when the value differs from the current one, which
        // sets sampleRate and saves the same position again. Example: saved 2 with the bar at 5
        // gives sampleRate 11025.
        switch (getSeekbarState()) {
            case 0:
                rateSeekbar.setProgress(0);
                break;
            case 1:
                rateSeekbar.setProgress(1);

                break;
            case 2:
                rateSeekbar.setProgress(2);

                break;
            case 3:
                rateSeekbar.setProgress(3);

                break;
            case 4:
                rateSeekbar.setProgress(4);
                break;
            case 5:
                rateSeekbar.setProgress(5);
                break;

        }

        // Switches and the static ech and qua mirror the saved preferences, so the first tap flips
        // the state that the switch shows.
        LiveMicActivity.ech = getEcoState();
        LiveMicActivity.qua = getHDState();
        if (getEcoState()) {
            SwitchNC.setChecked(true);
        } else {
            SwitchNC.setChecked(false);
        }

        if (getHDState()) {
            SwitchHQ.setChecked(true);
        } else {
            SwitchHQ.setChecked(false);
        }


    }

    private void saveEcoState(boolean value) {
        SharedPreferences preferences = getSharedPreferences("saveEcoState", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("saveEcoState", value);
        editor.apply();
    }


}
