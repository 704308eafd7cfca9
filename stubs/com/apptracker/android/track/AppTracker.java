// Stand-in for the AppTracker ad SDK. There is no ad server: no ad is ever ready, and caching or
// loading a module is reported to the listener as failed.
package com.apptracker.android.track;

import android.content.Context;
import com.apptracker.android.listener.AppModuleListener;

public class AppTracker {
    private static AppModuleListener listener;

    public static void setModuleListener(AppModuleListener moduleListener) {
        listener = moduleListener;
    }

    public static void startSession(Context context, String apiKey) {
    }

    public static boolean isAdReady(String placement) {
        return false;
    }

    public static void destroyModule() {
    }

    public static void loadModuleToCache(Context context, String placement) {
        fail(placement, true);
    }

    public static void loadModule(Context context, String placement) {
        fail(placement, false);
    }

    private static void fail(String placement, boolean isCache) {
        if (listener != null) {
            listener.onModuleFailed(placement, "no ad server", isCache);
        }
    }
}
