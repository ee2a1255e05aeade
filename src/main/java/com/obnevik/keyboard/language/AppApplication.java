/*
 * Application subclass whose startup only runs the platform default initialization.
 */
package com.obnevik.keyboard.language;

import android.app.Application;

public class AppApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }


}
