package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

/** Stand-in for the analytics SDK (not served here): nothing is reported. */
public class YandexMetrica {

    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }
}
