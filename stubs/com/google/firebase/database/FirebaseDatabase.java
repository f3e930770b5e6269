// Stand-in for Firebase Realtime Database (a remote server that cannot be had here): a plain
// in-memory tree read from the JSON data file dados.json beside this class.
package com.google.firebase.database;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private final JSONObject raiz;

    private FirebaseDatabase(JSONObject raiz) {
        this.raiz = raiz;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(carrega());
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(raiz);
    }

    private static JSONObject carrega() {
        try (InputStream in = FirebaseDatabase.class.getResourceAsStream("dados.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
