// Stand-in for the Firebase Realtime Database client, which no registry here serves and whose
// server can't be had: the database is a JSON file, as the Firebase console exports it, named by
// the system property firebase.database.file (stubs/database.json when unset).
package com.google.firebase.database;

public class FirebaseDatabase {

    // The address is not used: no run reaches it.
    public static FirebaseDatabase getInstance(String url) {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
