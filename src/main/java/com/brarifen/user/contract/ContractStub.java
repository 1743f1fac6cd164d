/*
 * Declares an empty class with no fields or methods.
 */
package com.brarifen.user.contract;

public class ContractStub {

}
