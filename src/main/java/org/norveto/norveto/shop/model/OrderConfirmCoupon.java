/*
 * Mutable holder with no logic: each setter stores its argument as given. Nothing checks that
 * discount fits sumPrice or that couponId names an entry of couponList, so the page code that
 * fills it must keep these fields consistent.
 */
package org.norveto.norveto.shop.model;

import java.util.List;

/**
 * Per-store summary row on the order confirm page: item count, subtotal and the chosen coupon.
 */
public class OrderConfirmCoupon {
    private String storeId;
    private int count;
    private double sumPrice;
    private double discount;
    private String couponId;
    /**
     * Holds the same list reference the caller passes, so select flags set on these Coupon objects
     * are seen by every holder of that list.
     */
    private List<Coupon> couponList;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(double sumPrice) {
        this.sumPrice = sumPrice;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }
}
