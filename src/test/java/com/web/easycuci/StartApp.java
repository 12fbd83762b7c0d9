/*
 * Shared by the other tests, so each launches the app and finds its views the same way; start only
 * prints, asserting nothing.
 */
package com.web.easycuci;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.google.firebase.provider.FirebaseInitProvider;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric, its host here, and prints what the launch screen holds. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Launches MainActivity as Android would, after the manifest's Firebase provider. */
    static MainActivity launch() {
        // The provider is set up first so the default FirebaseApp exists before the activity is
        // created, as on a device.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.web.easycuci.firebaseinitprovider");
        return Robolectric.setupActivity(MainActivity.class);
    }

    static ViewGroup screen(MainActivity activity) {
        // The content frame wraps what setContentView installed; its first child is the layout
        // whose children the tests index.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void start() {
        MainActivity activity = launch();
        System.out.println("Web view shows: " + ((WebView) screen(activity).getChildAt(0)).getUrl());
        // Masking with 0xffffff drops the alpha byte, so %06x prints only the RGB digits.
        System.out.printf("Status bar: #%06x, window: #%06x, image shown: %b%n",
                activity.getWindow().getStatusBarColor() & 0xffffff,
                ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor() & 0xffffff,
                screen(activity).getChildAt(1).isShown());
    }
}
