/*
 * Stand-in for the Firebase Realtime Database, a server that no registry serves. It keeps the
 * tree of values in this process, in the shapes Firebase stores (maps, Long, Double, Boolean,
 * String), and tells each listener when the value under its query changes.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object plainValue) {
        if (path.isEmpty()) {
            root.clear();
            // A value that is not a map, written to the root, only empties the tree; Firebase
            // stores that value at the root.
            if (plainValue instanceof Map) {
                root.putAll((Map<String, Object>) plainValue);
            }
            return;
        }
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            parents.add(node);
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                if (plainValue == null) {
                    return;
                }
                child = new LinkedHashMap<String, Object>();
                node.put(key, child);
            }
            node = (Map<String, Object>) child;
        }
        String last = path.get(path.size() - 1);
        if (plainValue == null) {
            node.remove(last);
            // Firebase keeps no empty nodes.
            for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                parents.get(i).remove(path.get(i));
                node = parents.get(i);
            }
        } else {
            node.put(last, plainValue);
        }
    }

    void addListener(Query query, ValueEventListener listener) {
        Registration registration = new Registration(query, listener);
        synchronized (this) {
            registrations.add(registration);
        }
        // The first value arrives at once on the registering thread, inside the add call; Firebase
        // delivers it later on the main thread.
        registration.deliver(true);
    }

    synchronized void removeListener(ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener);
    }

    /**
     * Tells the listeners whose value changed, on the main thread as Firebase does.
     */
    void changed() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::changed);
            return;
        }
        List<Registration> current;
        synchronized (this) {
            current = new ArrayList<>(registrations);
        }
        for (Registration registration : current) {
            registration.deliver(false);
        }
    }

    private class Registration {
        final Query query;
        final ValueEventListener listener;
        Object delivered;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        void deliver(boolean always) {
            Object value = Values.copy(read(query.path));
            boolean registered;
            synchronized (FirebaseDatabase.this) {
                registered = registrations.contains(this);
            }
            if (registered && (always || !java.util.Objects.equals(value, delivered))) {
                delivered = value;
                listener.onDataChange(new DataSnapshot(query, value));
            }
        }
    }
}
