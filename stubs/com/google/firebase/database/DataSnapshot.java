/*
 * Stand-in for Firebase Realtime Database (not served here): one node of the JSON tree, children
 * in key order.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {

    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node == JSONObject.NULL ? null : node;
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            TreeMap<String, Object> sorted = new TreeMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String name = keys.next();
                sorted.put(name, object.opt(name));
            }
            for (Map.Entry<String, Object> entry : sorted.entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    /** A leaf's value; a node's children as a map of their values. */
    public Object getValue() {
        if (!(node instanceof JSONObject)) {
            return node;
        }
        Map<String, Object> values = new TreeMap<>();
        for (DataSnapshot child : getChildren()) {
            values.put(child.getKey(), child.getValue());
        }
        return values;
    }
}
