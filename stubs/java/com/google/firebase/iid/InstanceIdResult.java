/*
 * Stand-in for Firebase Instance ID's result (see FirebaseInstanceId).
 */
package com.google.firebase.iid;

public class InstanceIdResult {

    private final String id;

    InstanceIdResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return "token-" + id;
    }
}
