/*
 * String predicate; each implementation decides what validate accepts.
 */
package com.brarifen.user.contract.callback;

public interface Validator {

    boolean validate(String value);
}
