/*
 * Enumerates three thread choices: current, main and new.
 */
package com.brarifen.user.event;

public enum ThreadMode {

    CURRENT_THREAD,
    MAIN,
    NEW_THREAD
}
