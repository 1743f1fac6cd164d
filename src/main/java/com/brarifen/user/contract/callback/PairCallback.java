/*
 * Single-method listener receiving a tel string and a userId string.
 */
package com.brarifen.user.contract.callback;

public interface PairCallback {

    void onResult(String tel, String userId);
}
