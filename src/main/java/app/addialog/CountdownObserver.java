/*
 * Counts down on a RewardSuccessDialog's close button from the ticks startCountdown emits, and
 * hands its Disposable to the dialog so that detaching can stop it.
 */
package app.addialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class CountdownObserver implements Observer<Long> {

    public final BaseAdDialog dialog;
    public final long totalSeconds;

    public CountdownObserver(BaseAdDialog dialog) {
        this.dialog = dialog;
        totalSeconds =3;
    }

    @Override
    public void onSubscribe(Disposable d) {
        dialog.countdownDisposable = d;
    }

    @Override
    public void onNext(Long aLong) {
        // Ticks 0, 1, 2, 3 give 3, 2, 1, 0: the digits are shown, then at 0 the text clears and
        // the button is enabled. The cast throws for any other dialog type.
        long time = totalSeconds - aLong;
        RewardSuccessDialog sucessDialog = (RewardSuccessDialog) dialog;
        if (time == 0) {
            sucessDialog.closeButton.setText("");
            sucessDialog.closeButton.setEnabled(true);
        } else {
            sucessDialog.closeButton.setText(String.valueOf(time));
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
