/*
 * Response wrapper whose data holds the charge JSON as one unparsed string.
 */
package com.caldalia.diarynotes.bean.order;

//Ping++ 支付凭据
public class ChargeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        //charge 对象的 json 字符串
        private String charge;

        public String getCharge() {
            return charge;
        }
    }
}
