/*
 * Stand-in for the Firebase Realtime Database's snapshot (see FirebaseDatabase). Children come
 * in the query's order: by the ordering child's value, then by key.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Query query;
    private final Object value;

    DataSnapshot(Query query, Object value) {
        this.query = query;
        this.value = value;
    }

    public String getKey() {
        return query.getRef().getKey();
    }

    public DatabaseReference getRef() {
        return query.getRef();
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return Values.fromPlain(value, valueType);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Query child = query.getRef().child((String) entry.getKey());
                children.add(new DataSnapshot(child, entry.getValue()));
            }
        }
        // Keys compare as plain strings, so "10" sorts before "9"; Firebase puts integer-like keys
        // first, in numeric order.
        Comparator<DataSnapshot> byKey = Comparator.comparing(DataSnapshot::getKey);
        if (query.orderByChild != null) {
            children.sort(Comparator.<DataSnapshot, Object>comparing(c -> c.childValue(query.orderByChild),
                    Values::compare).thenComparing(byKey));
        } else {
            children.sort(byKey);
        }
        return children;
    }

    private Object childValue(String key) {
        return value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    }
}
