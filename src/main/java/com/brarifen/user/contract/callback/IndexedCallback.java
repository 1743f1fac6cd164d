/*
 * Single-method listener reporting a selected item's topicId and userId.
 */
package com.brarifen.user.contract.callback;

public interface IndexedCallback {

    void onItemSelected(int topicId, String userId);
}
