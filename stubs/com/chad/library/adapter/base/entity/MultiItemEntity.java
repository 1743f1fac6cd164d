/* Stand-in for BaseRecyclerViewAdapterHelper 2.9.x's MultiItemEntity (not served on Maven Central):
 * a row of a BaseMultiItemQuickAdapter names its view type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    /** View type of this row; BaseMultiItemQuickAdapter.addItemType maps it to a layout. */
    int getItemType();
}
