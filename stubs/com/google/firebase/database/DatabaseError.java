// Stand-in for Firebase Realtime Database: the error type (the stand-in never fails).
package com.google.firebase.database;

public class DatabaseError {
}
