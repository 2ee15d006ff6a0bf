/*
 * Plain holder for one product row on an order confirmation, filled entirely by its constructor.
 */
package org.norveto.norveto.shop.model;

public class OrderConfirmSku {
    public String img; //图片链接
    public String skuValue;

    public String name; //名称
    public double price; //现价
    public int count; //数量
    /**
     * Argument order puts name before skuValue.
     */
    public OrderConfirmSku(String img,String name,String skuValue,double price,int count){
        this.img = img;
        this.name = name;
        this.skuValue = skuValue;
        this.price = price;
        this.count = count;
    }
}
