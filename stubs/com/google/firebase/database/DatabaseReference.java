// Stand-in for Firebase Realtime Database: one node of the in-memory tree. Listeners get the
// node's current value on the main looper; a node missing from the data calls nothing.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class DatabaseReference {

    private final Object valor;

    DatabaseReference(Object valor) {
        this.valor = valor;
    }

    public DatabaseReference child(String nome) {
        return new DatabaseReference(valor instanceof JSONObject ? ((JSONObject) valor).opt(nome) : null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        if (valor != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(valor)));
        }
        return listener;
    }
}
