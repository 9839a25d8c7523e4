/*
 * Stand-in for Firebase Instance ID, whose real token needs Google's servers. The id is made on
 * this device and kept until deleteInstanceId.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String id;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        return Tasks.forResult(new InstanceIdResult(id));
    }

    public synchronized void deleteInstanceId() throws IOException {
        id = null;
    }
}
