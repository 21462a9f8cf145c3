/*
 * initializeApp builds a new instance on every call and reads no options, where Firebase keeps a
 * single default app.
 */
package com.google.firebase;

import android.content.Context;

/** Stand-in for Firebase's start-up (not served here); the app uses no Firebase service. */
public class FirebaseApp {

    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
