/*
 * Read-only membership item with no setters, so its values are filled only from parsed data.
 */
package com.caldalia.diarynotes.bean.order;

//会员商品
public class ItemInfo {

    private int itemId;
    private String itemName;
    private String itemDesc;
    //价格，单位分
    private int price;
    /**
     * Stored beside price with no check that it is lower.
     */
    private int discountPrice;

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public int getPrice() {
        return price;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }
}
