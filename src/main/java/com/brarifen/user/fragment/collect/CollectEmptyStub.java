/*
 * Declares an empty class with no members in the collect package.
 */
package com.brarifen.user.fragment.collect;

public class CollectEmptyStub {
}
