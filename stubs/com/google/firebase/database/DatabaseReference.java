// Stand-in for the Firebase client's DatabaseReference (see FirebaseDatabase): reads the JSON file
// once and hands the node at its path to the listener on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            DataSnapshot snapshot;
            try {
                String file = System.getProperty("firebase.database.file", "stubs/database.json");
                snapshot = new DataSnapshot(null, new JSONObject(Files.readString(Paths.get(file))));
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError("Can't read the database: " + e));
                return;
            }
            for (String name : path.split("/")) {
                snapshot = snapshot.child(name);
            }
            listener.onDataChange(snapshot);
        });
    }
}
