/*
 * Declares a public class with no fields, methods or behavior.
 */
package com.brarifen.user.utils;

public class EmptyUtils {
}
