/*
 * Prepares the shared base activity before it starts by storing a user code, the installed version
 * code, a base URL, two colour strings and a flag as preferences. It then runs the base onCreate,
 * sets the background and image view, and subscribes this device to a push topic.
 */
package com.web.easycuci;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.web.base.MainActivity2;

public class MainActivity extends MainActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        userId = 184;
        saveInt(this, "user_code", userId);
        saveInt(this, "version_code", getVersion());
        com.web.base.MainActivity.saveString(this, "base_url", "https://webapp.example/");
        com.web.base.MainActivity.saveString(this, "style_color", "#005d0c");
        com.web.base.MainActivity.saveString(this, "windows_color", "#009719");
        saveInt(this, "is_white", 1);
        // The values are saved before this call, so they are already stored when the base class's
        // onCreate runs.
        super.onCreate(savedInstanceState);
        setBackDrawables(R.drawable.big_bg);
        setImageView(false);
        FirebaseMessaging.getInstance().subscribeToTopic("demo")
                .addOnCompleteListener(task -> {});
    }

    /**
     * Reads versionCode from the installed package info and falls back to 0 if the package lookup
     * fails.
     */
    public int getVersion() {
        int versionCode = 0;
        try {
            versionCode =getPackageManager().getPackageInfo(getPackageName(),0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }
}
