package com.brarifen.user.event.bean;

/**
 * A sort (RxBus 211) or gender filter (RxBus 212) chosen for the consultant list of one category.
 */
public class SortEvent {

    private int catId;
    private String type;

    public SortEvent(int catId, String type) {
        this.catId = catId;
        this.type = type;
    }

    public int getCatId() {
        return catId;
    }

    public String getType() {
        return type;
    }
}
