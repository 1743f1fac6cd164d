/* Stand-in for SmartRefreshLayout 1.1.x's SpinnerStyle (not served on Maven Central):
 * how a header moves while pulled; the stand-in layout always translates it with the content. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
