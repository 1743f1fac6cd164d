/* Stand-in for FlycoTabLayout's CustomTabEntity (not served on Maven Central): title and icons of
 * one CommonTabLayout tab. */
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {

    String getTabTitle();

    /** Icon while the tab is selected; 0 for none. */
    @DrawableRes
    int getTabSelectedIcon();

    /** Icon while the tab is not selected; 0 for none. */
    @DrawableRes
    int getTabUnselectedIcon();
}
