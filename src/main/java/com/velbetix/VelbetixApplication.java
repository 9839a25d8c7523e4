/*
 * Holds one component per application object, built lazily on first request.
 */
package com.velbetix;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

public class VelbetixApplication extends MultiDexApplication {

    private VelbetixComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static VelbetixComponent getComponent(Context context) {
        // Any context works, because getApplicationContext returns the application. The cast
        // throws ClassCastException if the application is not a VelbetixApplication.
        VelbetixApplication application = (VelbetixApplication) context.getApplicationContext();
        // The component is built once and then reused, so all activities and fragments share its
        // singletons.
        if (application.component == null) {
            application.component = DaggerVelbetixComponent
                    .builder()
                    .velbetixModule(new VelbetixModule(application))
                    .build();
        }

        return application.component;
    }

}
