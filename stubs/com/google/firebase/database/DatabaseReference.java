// Stand-in for Firebase Realtime Database: one node of the in-memory tree. Listeners get the
// node's current value on the main looper, unless removed before then; a node missing from the
// data calls nothing.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {

    private final Object valor;
    private final Set<ValueEventListener> ouvintes = new HashSet<>();

    DatabaseReference(Object valor) {
        this.valor = valor;
    }

    public DatabaseReference child(String nome) {
        return new DatabaseReference(valor instanceof JSONObject ? ((JSONObject) valor).opt(nome) : null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        ouvintes.add(listener);
        // Firebase calls onDataChange even for a missing node, with a null value.
        if (valor != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (ouvintes.contains(listener)) {
                    listener.onDataChange(new DataSnapshot(valor));
                }
            });
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        ouvintes.remove(listener);
    }
}
