/*
 * Builds the web screen from settings read once in onCreate: status bar and window colours, status
 * bar icon shade and the page address. A web view and an image view are stacked in a frame, with
 * the image drawn on top, and two public methods later set or hide that image. saveInt fills the
 * same file.
 */
package com.web.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.WindowCompat;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** Shows the site at the stored base_url in an X5 web view, in the stored colours. */
public class MainActivity2 extends MainActivity {

    protected int userId;
    private ImageView imageView;

    public static void saveInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = preferences(this);
        // Defaults apply only when a key is missing. A stored string that parseColor cannot read
        // makes it throw, and onCreate fails.
        getWindow().setStatusBarColor(Color.parseColor(preferences.getString("style_color", "#000000")));
        getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.parseColor(preferences.getString("windows_color", "#ffffff"))));
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(preferences.getInt("is_white", 1) != 1);

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(preferences.getString("base_url", ""));
        imageView = new ImageView(this);
        FrameLayout layout = new FrameLayout(this);
        layout.addView(webView);
        layout.addView(imageView);
        setContentView(layout);
    }

    public void setBackDrawables(int resId) {
        imageView.setImageResource(resId);
    }

    public void setImageView(boolean visible) {
        imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
