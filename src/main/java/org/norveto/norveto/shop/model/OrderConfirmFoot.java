package org.norveto.norveto.shop.model;

import java.util.List;

/**
 * Footer row of the order confirm page. discount and goldDiscount stay 0 until the user picks a
 * coupon or turns on gold.
 */
public class OrderConfirmFoot {
    public double price; //支付总价
    public String couponId; // 选择的优惠券id
    public List<Coupon> couponList; //优惠券列表
    public double discount = 0; //已选择优惠

    public boolean isGold = false; // 是否选中金币抵扣
    public int goldDiscount = 0; // 金币抵扣金额
    public int gold; // 自身拥有的金币数

    /**
     * @param price 支付总价
     */
    public OrderConfirmFoot(double price){
        this.price = price;
    }
}
