package com.brarifen.user.event.bean;

/**
 * A product card in the chat was tapped (RxBus 224).
 */
public class OrderBuyEvent {

    private String orderid;
    private String type;

    public OrderBuyEvent(String orderid, String type) {
        this.orderid = orderid;
        this.type = type;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getType() {
        return type;
    }
}
