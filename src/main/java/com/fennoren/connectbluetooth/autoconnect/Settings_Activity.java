/*
 * Applies the user's saved language to the app's resources before the settings screen is built,
 * then wires two rows to outside links: one opens the privacy policy page and the other opens this
 * app's store listing. The language code comes from SessionClass.loadData.
 */
package com.fennoren.connectbluetooth.autoconnect;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.fennoren.connectbluetooth.autoconnect.utils.SessionClass;

import java.util.Locale;

public class Settings_Activity extends AppCompatActivity {

    CheckBox notifyCheckbox;
    int whichLang;
    /**
     * This array and myLang are parallel, so the same index gives a language's code here and its
     * display name there.
     */
    String[] myLang_extension = {"en", "ar", "ja", "zh", "de", "es", "fr", "it"};
    String[] myLang = {"English", "Arabic", "Japanese", "Chinese", "Dutch", "Spanish", "French", "Italic"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView so the layout inflates with strings from the saved
        // locale rather than the previous one.
        setLocale();
        setContentView(R.layout.activity_settings);
        // Saves the chosen language's code and rebuilds the screen, so setLocale applies it.
        findViewById(R.id.firstRelative).setOnClickListener(v -> {
            getLanguage();
            new AlertDialog.Builder(this).setTitle(R.string.language).setSingleChoiceItems(myLang, whichLang, (dialog, which) -> {
                SessionClass.saveData(this, myLang_extension[which]);
                dialog.dismiss();
                recreate();
            }).show();
        });
        findViewById(R.id.thirdRelative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URI is handed to whatever app handles ACTION_VIEW for it, normally a
                // browser.
                Uri uri = Uri.parse("https://apps-legal.example/privacy.html");
                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(in);
            }
        });

        // The listing is built from getPackageName(), so it always points at the installed
        // package's own page.
        findViewById(R.id.fourRelative).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))));
    }

    // Maps the saved language code to its index in myLang_extension
    private void getLanguage() {
        // A code that matches no case leaves whichLang unchanged, which is 0 (the English index)
        // if nothing set it earlier.
        switch (SessionClass.loadData(this)) {
            case "en":
                whichLang = 0;
                break;
            case "ar":
                whichLang = 1;
                break;
            case "ja":
                whichLang = 2;
                break;
            case "zh":
                whichLang = 3;
                break;
            case "de":
                whichLang = 4;
                break;
            case "es":
                whichLang = 5;
                break;
            case "fr":
                whichLang = 6;
                break;
            case "it":
                whichLang = 7;
                break;
        }

    }

    private void setLocale() {
        String inputLang = SessionClass.loadData(this);
        // A bare code such as "fr" gives a language-only Locale with no region, so the French
        // resources are chosen.
        Locale locale = new Locale(inputLang);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        // This changes the shared Resources object in place, so the new locale is also seen by
        // screens that read these resources later.
        resources.updateConfiguration(config, dm);
    }
}
