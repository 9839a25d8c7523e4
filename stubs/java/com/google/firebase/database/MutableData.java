/*
 * Stand-in for the Firebase Realtime Database's transaction data (see FirebaseDatabase).
 */
package com.google.firebase.database;

public class MutableData {

    Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return Values.fromPlain(value, valueType);
    }

    public void setValue(Object value) {
        this.value = Values.toPlain(value);
    }
}
