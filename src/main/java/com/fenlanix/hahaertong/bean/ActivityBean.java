/*
 * One goods activity for the card grid, every field a string.
 */
package com.fenlanix.hahaertong.bean;

public class ActivityBean {

    /**
     * Opened cards pass this as the "id" extra, which ActivityActivity shows as its title.
     */
    private String goodsId;
    private String goodsName;
    private String price;
    /**
     * Shown with a suffix, so "12" reads 12组报名.
     */
    private String reservations;
    /**
     * An image URI the loader decodes into the card's picture.
     */
    private String defaultImage;
    /**
     * Passed on unchanged as the "isyouhuiquan" extra when the card is opened.
     */
    private String use_coupon;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReservations() {
        return reservations;
    }

    public void setReservations(String reservations) {
        this.reservations = reservations;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
    }

    public String getUse_coupon() {
        return use_coupon;
    }

    public void setUse_coupon(String use_coupon) {
        this.use_coupon = use_coupon;
    }
}
