/*
 * Observer whose onChanged either forwards the value to a Callback or, for any other kind,
 * switches a ScanFragment from its scanning state to its results state. The int given to the
 * constructor picks the branch and fixes how target is cast.
 */
package home.observer;

import androidx.lifecycle.Observer;

import callback.Callback;

import com.galneto.cleaner.home.fragment.ScanFragment;

import scan.ScanResult;

/* One observer class for several call sites; kind selects which body runs. */
public final class ObserverDispatcher implements Observer {

    public final int kind;

    public final Object target;

    public ObserverDispatcher(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Callback callback = (Callback) this.target;
                callback.invoke(obj);
                return;
            default:
                // Any kind other than 0 lands here, so target must be a ScanFragment. The count
                // comes from the view model's lastResult, or 0 when it is null. Visibility 4 hides
                // a view and 0 shows it.
                ScanFragment scanFragment = (ScanFragment) this.target;
                ScanResult result = (ScanResult) obj;
                ScanResult lastResult = scanFragment.viewModel.lastResult;
                scanFragment.updateResultCount(lastResult != null ? lastResult.count : 0);
                scanFragment.binding.scanningLayout.setVisibility(4);
                scanFragment.binding.resultTitle.setVisibility(0);
                scanFragment.binding.resultList.setVisibility(0);
                scanFragment.binding.actionButton.setVisibility(0);
                scanFragment.binding.loadingView.setVisibility(4);
                return;
        }
    }
}
