package app.common;

import android.app.Application;

import eh.b0_2;
import eh.d1_2;
import eh.g1_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jh.r_2;
import jh.t_2;

import core.e_2;

import ng.c_2;
import ng.l_2;

import pg.d_2;
import pg.f_2;

import functions.p_2;

import xg.i_2;

public class CoroutineUtils {

    public static final t_2 conditionFalseToken = new t_2("CONDITION_FALSE");
    public static Application appContext;
    public static Application appInstance;

    public static final b0_2 newScope(f_2 context) {
        if (context.get(d1_2.b_2.a) == null) {
            context = context.plus(new g1_2(null));
        }
        return new jh.e_2(context);
    }

    public static void cancelScope(b0_2 scope) {
        d1_2 job = scope.getCoroutineContext().get(d1_2.b_2.a);
        if (job == null) {
            throw new IllegalStateException(i_2.x("Scope cannot be cancelled because it does not have a job: ", scope).toString());
        }
        job.a(null);
    }

    public static final Object runSuspend(p_2 block, d_2 continuation) {
        r_2 receiver = new r_2<>(continuation.getContext(), continuation);
        return r5.a_2.m(receiver, receiver, block);
    }

    public final static List listOf(Object... elements) {
        if (elements.length > 0) {
            List list = Arrays.asList(elements);
            i_2.h(list, "asList(this)");
            return list;
        } else {
            return l_2.a;
        }
    }

    public static final List compactList(List list) {
        switch (list.size()) {
            case 0:
                return l_2.a;
            case 1:
                return listOfSingle(list.get(0));
            default:
                return list;
        }
    }

    public static final void requirePositiveParallelism(int parallelism) {
        boolean b = parallelism >= 1;

        if (!b) {
            String s = i_2.x("Expected positive parallelism level, but got ", parallelism);
            throw new IllegalArgumentException(s.toString());
        }

    }

    public static final Object failure(Throwable exception) {
        i_2.i(exception, "exception");
        return new mg.f_2.a_2(exception);
    }

    public static final int getLastIndex(List list) {
        i_2.i(list, "<this>");
        return list.size() - 1;
    }

    public static final List listOfSingle(Object element) {
        java.util.List l = Collections.singletonList(element);
        i_2.h(l, "singletonList(element)");
        return l;
    }

    public static final ArrayList arrayListOf(Object... elements) {
        if (elements.length == 0)
            return new ArrayList();
        else
            return new ArrayList(new c_2(elements, true));
    }

    public static final int calculateCapacity(int expectedSize) {
        if (expectedSize >= 0) {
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

    public static final Map mapOfPair(e_2 pair) {
        i_2.i(pair, "pair");
        java.util.Map singletonMap = Collections.singletonMap(pair.e(), pair.f());
        i_2.h(singletonMap, "singletonMap(pair.first, pair.second)");
        return singletonMap;
    }

    public static final Collection asCollection(Object[] elements) {
        return (Collection)(new c_2(elements, false));
    }

    public static final List mutableListOf(Object... elements) {
        return elements.length == 0 ? (List)(new ArrayList()) : (List)(new ArrayList(new c_2(elements, true)));
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof mg.f_2.a_2) {
                throw rethrow(((mg.f_2.a_2)result).a);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final Map toSingletonMap(Map map) {
        i_2.i(map, "<this>");
        java.util.Map.Entry entry = (java.util.Map.Entry)map.entrySet().iterator().next();
        java.util.Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        i_2.h(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

}
