package collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Null-safe collection checks and filtering.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    /** A new list of the items the predicate keeps; empty for a null list. */
    public static <T> List<T> filter(List<T> list, Function1<? super T, Boolean> keep) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (Boolean.TRUE.equals(keep.invoke(item))) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
