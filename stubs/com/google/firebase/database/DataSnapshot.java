// Stand-in for Firebase Realtime Database: the value of one node; a JSON null reads as null, as
// the database gives for a node with no value.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {

    private final Object valor;

    DataSnapshot(Object valor) {
        this.valor = valor;
    }

    /**
     * tipo is ignored, unlike Firebase, which converts to it.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> tipo) {
        return (T) (JSONObject.NULL.equals(valor) ? null : valor);
    }
}
