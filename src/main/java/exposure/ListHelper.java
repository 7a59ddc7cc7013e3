package exposure;

import java.util.HashSet;
import java.util.Set;

/** Remembers which list positions were already reported as seen. */
public final class ListHelper {

    public interface ItemExposureListener {
        void onItemExposed(int position);
    }

    private final Set<Integer> exposed = new HashSet<>();

    /** True the first time a position is marked. */
    public boolean mark(int position) {
        return exposed.add(position);
    }

    public void reset() {
        exposed.clear();
    }
}
