/*
 * Stand-in for Firebase Realtime Database (not served here): one node of the JSON tree, children
 * in key order.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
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
            List<String> names = new ArrayList<>();
            ((JSONObject) node).keys().forEachRemaining(names::add);
            // Plain string order, unlike Firebase, which puts integer-like keys first in numeric
            // order.
            Collections.sort(names);
            for (String name : names) {
                children.add(new DataSnapshot(name, ((JSONObject) node).opt(name)));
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
