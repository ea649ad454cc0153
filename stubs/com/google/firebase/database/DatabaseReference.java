/*
 * Stand-in for Firebase Realtime Database (not served here): a path into the tree of the JSON file
 * named by the system property "firebase.database".
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DatabaseReference {

    /** Each listener that is still attached, with its path. */
    private static final Set<List<Object>> attached = new HashSet<>();

    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(Arrays.asList(pathString.split("/")));
        return new DatabaseReference(childPath);
    }

    /**
     * Reads the file now and hands the node's snapshot, or the reason it failed, to the main
     * thread, unless the listener is removed before then.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        List<Object> entry = Arrays.asList(path, listener);
        attached.add(entry);
        Handler main = new Handler(Looper.getMainLooper());
        String file = System.getProperty("firebase.database");
        Runnable answer;
        try {
            // Reads the file once: later changes never reach the listener, unlike Firebase, which
            // calls onDataChange again on each change.
            Object node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
            String key = null;
            for (String name : path) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
                key = name;
            }
            DataSnapshot snapshot = new DataSnapshot(key, node);
            answer = () -> listener.onDataChange(snapshot);
        } catch (Exception e) {
            DatabaseError error = new DatabaseError("Cannot read database file " + file + ": " + e);
            answer = () -> listener.onCancelled(error);
        }
        Runnable reply = answer;
        main.post(() -> {
            if (attached.contains(entry)) {
                reply.run();
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        attached.remove(Arrays.asList(path, listener));
    }
}
