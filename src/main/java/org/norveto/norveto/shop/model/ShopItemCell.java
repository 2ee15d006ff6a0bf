package org.norveto.norveto.shop.model;

/**
 * List cell that holds only an image link, set once by the constructor.
 */
public class ShopItemCell {
    public String img; //图片链接

    /**
     * @param img 商品图片 链接
     */
    public ShopItemCell(String img){
        this.img = img;
    }
}
