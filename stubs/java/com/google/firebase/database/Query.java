/*
 * Stand-in for a Firebase Realtime Database query (see FirebaseDatabase): a path, optionally
 * ordered by one child's value.
 */
package com.google.firebase.database;

import java.util.List;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    final String orderByChild;

    Query(FirebaseDatabase database, List<String> path, String orderByChild) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
    }

    /**
     * A second orderByChild replaces the first in this stub; Firebase throws
     * IllegalArgumentException instead.
     */
    public Query orderByChild(String child) {
        return new Query(database, path, child);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }
}
