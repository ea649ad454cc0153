/*
 * Stand-in for Firebase Realtime Database (not served here): a small working replacement that
 * reads the whole tree from the JSON file named by the system property "firebase.database".
 */
package com.google.firebase.database;

import java.util.ArrayList;

public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        // A new object each call, unlike Firebase's one shared instance.
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<>());
    }
}
