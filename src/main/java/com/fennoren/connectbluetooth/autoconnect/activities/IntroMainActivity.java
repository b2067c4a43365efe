/*
 * Shows the intro pages (ViewPagerAdapter) that say why the app needs location, microphone and
 * storage. The button turns the page; on the last page it asks for those permissions, and the
 * answer, whatever it is, leads to MainActivity.
 */
package com.fennoren.connectbluetooth.autoconnect.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.fennoren.connectbluetooth.autoconnect.MainActivity;
import com.fennoren.connectbluetooth.autoconnect.R;
import com.fennoren.connectbluetooth.autoconnect.adapters.ViewPagerAdapter;

public class IntroMainActivity extends AppCompatActivity {
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_main);
        ViewPager slideViewPager = findViewById(R.id.slideViewPager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(this);
        slideViewPager.setAdapter(adapter);
        findViewById(R.id.nextbtn).setOnClickListener(v -> {
            int next = slideViewPager.getCurrentItem() + 1;
            if (next < adapter.getCount()) {
                slideViewPager.setCurrentItem(next);
            } else {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
