/*
 * Declares an empty class with no members in the coupon package.
 */
package com.brarifen.user.fragment.coupon;

public class CouponEmptyMarker {

}
