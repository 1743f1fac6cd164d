/*
 * Empty public class with no fields, methods or constructors of its own.
 */
package com.brarifen.user.activity.seek;

public class SeekPlaceholder {
}
