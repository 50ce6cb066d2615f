// Stand-in for the Firebase client's DataSnapshot (see FirebaseDatabase): a node of the JSON file.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(name, value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    // Text, boolean or number at this node; null where the node is missing.
    public Object getValue() {
        // Whole numbers come as Integer here, where the Firebase client gives Long.
        return value;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
