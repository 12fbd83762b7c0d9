/*
 * Sets up the Tencent X5 web engine when the app process starts. It keeps a static reference to
 * the application, turns on the speedy class loader and dex loader service settings, starts X5
 * environment setup with callbacks that do nothing, and allows the engine core to download over
 * mobile data.
 */
package com.web.easycuci;

import android.app.Application;
import android.content.Context;

import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class WebApplication extends Application {

    public static Context application;
    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        HashMap<String, Object> map = new HashMap<>();
        map.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
        map.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE, true);
        QbSdk.initTbsSettings(map);
        // Both callbacks are empty, so onCreate neither waits for nor reacts to the result of X5
        // setup.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.initX5Environment(this,cb);
        QbSdk.setDownloadWithoutWifi(true);
    }
}
