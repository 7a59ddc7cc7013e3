/*
 * Lets a thread wait for one ad load. A ready ad goes into slot 0 of the shared array, and either
 * outcome counts down the shared latch.
 */
package app.nordazo;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;

import app.ad.callback.AdListener;

import admodel.AdData;

public final class BlockingAdCallbackB implements AdListener {
   public final AdData[] result;
   public final CountDownLatch latch;

   @Override
   public final void onAdReady(@NonNull AdData data) {
      this.result[0] = data;
      this.latch.countDown();
   }

   public BlockingAdCallbackB(AdData[] result, CountDownLatch latch) {
      this.result = result;
      this.latch = latch;
   }

   @Override
   public final void onEventError(int code, @NonNull String message) {
      // On failure only the latch is released, and the array is left as the caller filled it.
      this.latch.countDown();
   }
}
