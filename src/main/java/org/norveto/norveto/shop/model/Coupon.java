package org.norveto.norveto.shop.model;

import java.io.Serializable;
import java.util.List;

/**
 * One coupon the user holds. store_id "0" marks a platform coupon; an empty scope means it
 * applies to every goods id. select is local picker state, not part of the JSON.
 */
public class Coupon implements Serializable {
    private String id;
    private String store_id;
    private double condition;
    private double discount;
    private List<Integer> scope;
    private String begin_time;
    private String end_time;
    private String remark;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getStore_id() {
        return store_id;
    }

    public double getCondition() {
        return condition;
    }

    public double getDiscount() {
        return discount;
    }

    public List<Integer> getScope() {
        return scope;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
