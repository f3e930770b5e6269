// Stand-in for Firebase Analytics (a remote service that cannot be had here): records each
// logged event in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();
    final List<String> eventos = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    /**
     * Bundle parametros is dropped, unlike Firebase Analytics.
     */
    public void logEvent(String nome, Bundle parametros) {
        eventos.add(nome);
    }
}
