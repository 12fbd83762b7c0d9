/*
 * Keeps every setting in one private preferences file, which subclasses read and this class writes
 * strings into.
 */
package com.web.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class MainActivity extends Activity {

    /** The one preferences file that holds the settings the web screen is shown with. */
    protected static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("web_base", Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply changes the in-memory copy at once and writes to disk later, so the caller does
        // not wait for the disk.
        preferences(context).edit().putString(key, value).apply();
    }
}
