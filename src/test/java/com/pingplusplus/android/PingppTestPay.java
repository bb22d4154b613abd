package com.pingplusplus.android;

/** Test-only: sets the "pay_result" the Ping++ stand-in hands back ("success" = paid, "fail" = its default). */
public final class PingppTestPay {

    private PingppTestPay() {
    }

    public static void answer(String payResult) {
        Pingpp.payResult = payResult;
    }
}
