/*
 * Stand-in for a Firebase Realtime Database location (see FirebaseDatabase).
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    private static long lastPushTime;
    private static int pushCounter;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /**
     * A new child with a unique key that sorts after every key pushed before it.
     */
    public DatabaseReference push() {
        long now = System.currentTimeMillis();
        synchronized (DatabaseReference.class) {
            pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
            lastPushTime = now;
            // Keys here are "-", 13 digits of milliseconds and a 4-digit counter (time 5, second
            // push gives "-00000000000050001"); Firebase push keys are 20 characters ending in
            // random ones.
            return child(String.format("-%013d%04d", now, pushCounter));
        }
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public void setValue(Object value) {
        database.write(path, Values.toPlain(value));
        database.changed();
    }

    /**
     * Writes each slash path under this location together, then tells the listeners once.
     */
    public void updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            List<String> childPath = new ArrayList<>(path);
            childPath.addAll(Arrays.asList(entry.getKey().replaceAll("^/+", "").split("/")));
            database.write(childPath, Values.toPlain(entry.getValue()));
        }
        database.changed();
    }

    public void runTransaction(Transaction.Handler handler) {
        Transaction.Result result;
        synchronized (database) {
            MutableData data = new MutableData(Values.copy(database.read(path)));
            // doTransaction runs exactly once; Firebase may run it again when the server value
            // differs.
            result = handler.doTransaction(data);
            if (result.success) {
                database.write(path, result.data.value);
            }
        }
        database.changed();
        handler.onComplete(null, result.success, new DataSnapshot(this, Values.copy(database.read(path))));
    }
}
