package exposure;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the listener once about each row that becomes fully visible, by adapter position less
 * headerCount (the header rows that are not data).
 */
public final class ExposureScrollListener extends RecyclerView.OnScrollListener {
    public final ListHelper helper;
    public final LinearLayoutManager layoutManager;
    public final ListHelper.ItemExposureListener listener;
    public int headerCount;

    public ExposureScrollListener(ListHelper helper, LinearLayoutManager layoutManager, ListHelper.ItemExposureListener listener) {
        this.helper = helper;
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
            return;
        }
        for (int position = first; position <= last; position++) {
            int dataPosition = position - headerCount;
            if (dataPosition >= 0 && helper.mark(dataPosition)) {
                listener.onItemExposed(dataPosition);
            }
        }
    }
}
