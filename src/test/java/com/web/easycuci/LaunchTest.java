/*
 * Checks start-up under Robolectric: the application object is kept, the X5 settings hold, and
 * launching stores two codes and builds the web screen in the stored colours.
 */
package com.web.easycuci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void appStartKeepsApplicationAndHandsOnX5Settings() {
        assertSame(RuntimeEnvironment.getApplication(), WebApplication.application);
        // The value is compared with a boxed true, so a missing key, which comes back null, fails
        // instead of passing.
        assertEquals(true, QbSdk.getSettings().get("use_dexloader_service"));
        assertTrue(QbSdk.getDownloadWithoutWifi());
    }

    @Test
    public void launchShowsTheStoredSiteInItsColours() {
        MainActivity activity = StartApp.launch();

        SharedPreferences preferences = activity.getSharedPreferences("web_base", 0);
        // Defaults of -1 make a missing key fail rather than match.
        assertEquals(184, preferences.getInt("user_code", -1));
        assertEquals(116, preferences.getInt("version_code", -1));
        ViewGroup screen = StartApp.screen(activity);
        assertEquals("https://webapp.example/", ((WebView) screen.getChildAt(0)).getUrl());
        // Child 1, the image view, must already hold a drawable but stay hidden.
        assertEquals(View.GONE, screen.getChildAt(1).getVisibility());
        assertNotNull(((ImageView) screen.getChildAt(1)).getDrawable());
        // The expected values include an opaque ff alpha byte, which parseColor gives to six-digit
        // colours.
        assertEquals(0xff005d0c, activity.getWindow().getStatusBarColor());
        assertEquals(0xff009719, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
    }
}
