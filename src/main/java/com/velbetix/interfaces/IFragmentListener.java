package com.velbetix.interfaces;

/**
 * Notified with a fragment's ID once that fragment has been created.
 */
public interface IFragmentListener {
    /**
     * Called after fragment is created.
     * @param fragmentID Fragment's ID.
     */
    void onFragmentCreated(int fragmentID);
}
