/*
 * Invite data with getters only: the user's own code, a flag for whether a code was already
 * entered, three counters and a list of items.
 */
package com.caldalia.diarynotes.bean.user;

import java.util.List;

//邀请信息
public class InviteBean {

    private String inviteCode;
    //1 已填写过邀请码
    private int fillInviteCode;
    /**
     * inviteNum, exchangeNum and remainNum are independent fields; nothing here keeps remainNum
     * equal to any difference of the other two.
     */
    private int inviteNum;
    private int exchangeNum;
    private int remainNum;
    private List<ItemListBean> itemList;

    public String getInviteCode() {
        return inviteCode;
    }

    public int getFillInviteCode() {
        return fillInviteCode;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public int getExchangeNum() {
        return exchangeNum;
    }

    public int getRemainNum() {
        return remainNum;
    }

    /**
     * Returns the list as stored, null when unset.
     */
    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private int itemId;
        private String itemName;
        private String itemDesc;

        public int getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemDesc() {
            return itemDesc;
        }
    }
}
