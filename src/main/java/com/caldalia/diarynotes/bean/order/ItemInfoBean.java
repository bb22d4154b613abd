/*
 * Response wrapper reached as getData().getItemInfo(); each getter returns its field as stored,
 * null when unset.
 */
package com.caldalia.diarynotes.bean.order;

import java.util.List;

//会员商品列表
public class ItemInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemInfo> itemInfo;

        public List<ItemInfo> getItemInfo() {
            return itemInfo;
        }
    }
}
