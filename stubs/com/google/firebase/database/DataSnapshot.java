// Stand-in for Firebase Realtime Database: the value of one node.
package com.google.firebase.database;

public class DataSnapshot {

    private final Object valor;

    DataSnapshot(Object valor) {
        this.valor = valor;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> tipo) {
        return (T) valor;
    }
}
