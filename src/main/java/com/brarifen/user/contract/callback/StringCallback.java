/*
 * Single-method listener that receives one string result value.
 */
package com.brarifen.user.contract.callback;

public interface StringCallback {

    void onStringResult(String value);
}
