/*
 * Static helpers for coroutine scopes, lists, maps and results, plus shared application
 * references. PreferenceStore reads appContext from here, so it must be assigned before any
 * preference access. newScope and cancelScope work as a pair: a scope built by newScope always
 * carries a Job, which is what cancelScope needs. The list and map builders return fixed-size
 * views, singletons or shared empty instances unless the name says mutable or ArrayList.
 */
package app.common;

import android.app.Application;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.Symbol;

import kotlin.Pair;

import kotlin.collections.EmptyList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public class CoroutineUtils {

    public static final Symbol conditionFalseToken = new Symbol("CONDITION_FALSE");
    /**
     * Read by PreferenceStore.getPreferences without a null check, so it must be set before the
     * first preference call.
     */
    public static Application appContext;
    public static Application appInstance;

    public static final CoroutineScope newScope(CoroutineContext context) {
        // Adds a fresh Job when the context has none, so the returned scope can always be
        // cancelled through cancelScope.
        if (context.get(Job.Key) == null) {
            context = context.plus(JobKt.Job(null));
        }
        return new kotlinx.coroutines.internal.ContextScope(context);
    }

    public static void cancelScope(CoroutineScope scope) {
        // Cancellation goes through the scope's Job, so a scope whose context has no Job is
        // rejected instead of silently ignored.
        Job job = scope.getCoroutineContext().get(Job.Key);
        if (job == null) {
            throw new IllegalStateException(Intrinsics.stringPlus("Scope cannot be cancelled because it does not have a job: ", scope).toString());
        }
        job.cancel(null);
    }

    public static final Object runSuspend(Function2 block, Continuation continuation) {
        // The scope coroutine is both the receiver and the completion of the block, which starts
        // in the caller's thread without dispatch; the call returns the block's result directly or
        // a suspension marker.
        ScopeCoroutine receiver = new ScopeCoroutine<>(continuation.getContext(), continuation);
        return kotlinx.coroutines.intrinsics.UndispatchedKt.startUndispatchedOrReturn(receiver, receiver, block);
    }

    public final static List listOf(Object... elements) {
        if (elements.length > 0) {
            // Arrays.asList returns a fixed-size view backed by the argument array, so writes
            // through the list change the array and add or remove throws.
            List list = Arrays.asList(elements);
            Intrinsics.checkNotNullExpressionValue(list, "asList(this)");
            return list;
        } else {
            return EmptyList.INSTANCE;
        }
    }

    public static final List compactList(List list) {
        // Size 0 becomes the shared empty list and size 1 a singleton copy; any larger list is
        // returned as the same instance.
        switch (list.size()) {
            case 0:
                return EmptyList.INSTANCE;
            case 1:
                return listOfSingle(list.get(0));
            default:
                return list;
        }
    }

    public static final void requirePositiveParallelism(int parallelism) {
        // Zero and negative values fail, e.g. 0 throws while 1 passes.
        boolean b = parallelism >= 1;

        if (!b) {
            String s = Intrinsics.stringPlus("Expected positive parallelism level, but got ", parallelism);
            throw new IllegalArgumentException(s.toString());
        }

    }

    public static final Object failure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new kotlin.Result.Failure(exception);
    }

    public static final int getLastIndex(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static final List listOfSingle(Object element) {
        java.util.List l = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(l, "singletonList(element)");
        return l;
    }

    public static final ArrayList arrayListOf(Object... elements) {
        if (elements.length == 0)
            return new ArrayList();
        else
            return new ArrayList(Arrays.asList(elements));
    }

    public static final int calculateCapacity(int expectedSize) {
        if (expectedSize >= 0) {
            // Negative sizes are returned unchanged. Sizes 0 to 2 just add one, e.g. 2 gives 3.
            // Larger sizes up to 2^30 are divided by the 0.75 load factor plus one, e.g. 12 gives
            // 12 / 0.75 + 1 = 17, and anything above saturates at Integer.MAX_VALUE.
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                expectedSize = (int)((float)expectedSize / 0.75F + 1.0F);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }

        return expectedSize;
    }

    public static final Map mapOfPair(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        java.util.Map singletonMap = Collections.singletonMap(pair.getFirst(), pair.getSecond());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "singletonMap(pair.first, pair.second)");
        return singletonMap;
    }

    public static final Collection asCollection(Object[] elements) {
        return (Collection)(Arrays.asList(elements));
    }

    public static final List mutableListOf(Object... elements) {
        // Copies into a new ArrayList, so the result can grow and is independent of the argument
        // array, unlike listOf.
        return elements.length == 0 ? (List)(new ArrayList()) : (List)(new ArrayList(Arrays.asList(elements)));
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // The unchecked cast lets a checked exception escape a method that declares none.
        throw (T) e;
    }

    public static final void throwOnFailure(Object result) {
        try {
            // Only a Result.Failure throws its stored exception; any other value returns normally.
            // The surrounding catch passes the same throwable on unchanged.
            if (result instanceof kotlin.Result.Failure) {
                throw rethrow(((kotlin.Result.Failure)result).exception);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final Map toSingletonMap(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // Takes the first entry in the map's iteration order; an empty map makes next() throw
        // NoSuchElementException.
        java.util.Map.Entry entry = (java.util.Map.Entry)map.entrySet().iterator().next();
        java.util.Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

}
