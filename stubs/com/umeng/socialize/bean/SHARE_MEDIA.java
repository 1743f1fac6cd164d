/* Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (Umeng share-core is not served
 * on Maven Central): the four platforms the project uses. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE
}
