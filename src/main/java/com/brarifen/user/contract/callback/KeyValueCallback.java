/*
 * Single-method listener receiving one string key and its value.
 */
package com.brarifen.user.contract.callback;

public interface KeyValueCallback {

    void onKeyValue(String key, String value);
}
