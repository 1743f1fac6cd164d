package com.brarifen.user.event.bean;

/**
 * The chosen service item (RxBus 201). time is the unit duration in minutes as text; discount is in tenths,
 * 0 for none; types "3" and "4" (packages) are paid at currentPrice.
 */
public class OrderPriceEvent {

    private String serviceid;
    private double unitprice;
    private int amount;
    private String type;
    private String time;
    private double discount;
    private double currentPrice;

    public OrderPriceEvent(String serviceid, double unitprice, int amount, String type, String time, double discount, double currentPrice) {
        this.serviceid = serviceid;
        this.unitprice = unitprice;
        this.amount = amount;
        this.type = type;
        this.time = time;
        this.discount = discount;
        this.currentPrice = currentPrice;
    }

    public String getServiceid() {
        return serviceid;
    }

    public double getUnitprice() {
        return unitprice;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public double getDiscount() {
        return discount;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }
}
