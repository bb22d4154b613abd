/*
 * Order-status response, read as getData().getOrderInfo().getStatus(). There are only getters, so
 * every level must be null-checked.
 */
package com.caldalia.diarynotes.bean.order;

//订单状态
public class OrderInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderInfo orderInfo;

        public OrderInfo getOrderInfo() {
            return orderInfo;
        }
    }

    public static class OrderInfo {
        private String orderId;
        //1 待支付 2 已支付 3 支付失败
        private int status;

        public String getOrderId() {
            return orderId;
        }

        /**
         * Returns 0 when status was never set, which is outside the listed values 1 to 3.
         */
        public int getStatus() {
            return status;
        }
    }
}
