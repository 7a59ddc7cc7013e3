package pay.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** WeChat's answer codes: 0 paid, -2 cancelled, anything else failed. Only code 0 is paid. */
public class WxPayCallbackTest {

    private static PayResult answer(int code) {
        List<Object> results = new ArrayList<>();
        Continuation<PayResult> cont = new Continuation<PayResult>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                results.add(result);
            }
        };
        WeXinPayImpl.WxPayCallback callback = new WeXinPayImpl.WxPayCallback(cont);
        callback.onResult(code, "");
        assertEquals(1, results.size());
        return (PayResult) results.get(0);
    }

    @Test
    public void onlyCodeZeroIsPaid() {
        assertSame(PayResult.Success.INSTANCE, answer(0));
        assertSame(PayResult.Cancelled.INSTANCE, answer(-2));
        assertTrue(answer(-1) instanceof PayResult.Failure);
    }
}
