/*
 * Abstract subclass that adds nothing to FlowLayoutAdapter; its constructor only hands the list
 * up.
 */
package com.brarifen.user.widget.flowLayout;

import java.util.List;

/**
 * 与 FlowLayoutAdapter 相同（另一个名字），用于 AutoFlowLayout.setAdapter
 */
public abstract class FlowAdapter<T> extends FlowLayoutAdapter<T> {

    public FlowAdapter(List<T> data) {
        super(data);
    }
}
