/*
 * Shows a splash screen and routes to the next screen after a fixed 3000 ms delay. On the first
 * launch it first shows a policy dialog that cannot be cancelled. Its close button records in the
 * "prefs" SharedPreferences that the dialog was seen and then starts the same timed routing. The
 * routing goes to MainActivity only when location, microphone and storage permissions are all
 * granted. In every other case it goes to IntroMainActivity. Either way the splash finishes so
 * Back does not return to it.
 */
package com.fennoren.connectbluetooth.autoconnect;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.fennoren.connectbluetooth.autoconnect.activities.IntroMainActivity;

public class SplashActivity extends AppCompatActivity {

    private Dialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);

        // Forces light mode for the whole app, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // The same preferences file the close button writes to.
        SharedPreferences mPrefs = getSharedPreferences("prefs", MODE_PRIVATE);
        // The key defaults to true, so a fresh install always gets the policy dialog.
        boolean firstStart = mPrefs.getBoolean("firstStart", true);

        if (firstStart) {
            showStartDialog();
        } else {
            // The no-argument Handler posts to this thread's looper, which is the main thread
            // here, so starting an activity from the callback is allowed.
            new Handler().postDelayed(() -> {
                if (checkLocationPermission() && checkMicrophonePermission() && checkStoragePermission()) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, IntroMainActivity.class));
                    finish();
                }
            }, 3000);

        }
    }

    private boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkStoragePermission() {
        // This check passes if either the read or the write storage permission is granted. Both
        // are not needed.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkMicrophonePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    private void showStartDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SplashActivity.this);
        // Back and outside taps cannot close the dialog, so the close button is the only way
        // forward.
        alertDialogBuilder.setCancelable(false);
        View dialogView = getLayoutInflater().inflate(R.layout.policy_dailog, null);

        alertDialogBuilder.setView(dialogView);

        Button policyButton = dialogView.findViewById(R.id.policy);
        Button closeButton = dialogView.findViewById(R.id.yes);

        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("https://apps-legal.example/privacy.html");
                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(in);

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // alertDialog is assigned before the dialog is shown, so it is never null by the
                // time this click can fire.
                alertDialog.dismiss();

                SharedPreferences mPrefs = getSharedPreferences("prefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = mPrefs.edit();
                // The flag is written only here, so leaving the app before pressing this button
                // brings the dialog back on the next launch.
                editor.putBoolean("firstStart", false);
                editor.apply();

                // This repeats the same delayed routing as the non-first-launch branch, so the two
                // must be kept in step when changed.
                new Handler().postDelayed(() -> {

                    if (checkLocationPermission() && checkMicrophonePermission() && checkStoragePermission()) {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(SplashActivity.this, IntroMainActivity.class));
                        finish();
                    }
                }, 3000);
            }
        });

        alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }
}
