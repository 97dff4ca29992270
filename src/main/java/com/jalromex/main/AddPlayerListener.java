/*
 * Callback interface whose single method reports that a player was added, given a room number.
 */
package com.jalromex.main;

public interface AddPlayerListener {
    public void onPlayerAdded(int roomNumber);
}
