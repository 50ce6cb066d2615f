// Stand-in for the Firebase client's DatabaseError (see FirebaseDatabase).
package com.google.firebase.database;

public class DatabaseError {

    private final String details;

    DatabaseError(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
