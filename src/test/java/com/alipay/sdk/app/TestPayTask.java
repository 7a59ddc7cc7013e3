package com.alipay.sdk.app;

/** Test code only: makes the Alipay stand-in answer paid (9000) or unpaid again. */
public final class TestPayTask {
    private TestPayTask() {
    }

    public static void answerPaid(boolean paid) {
        PayTask.resultStatus = paid ? "9000" : "6001";
    }
}
