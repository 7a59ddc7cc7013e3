package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import files.FileUtils;
import app.common.CoroutineUtils;
import app.launcher.UmidCipher;

import coroutines.TaskResult;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.CoroutineContextKt;

import pool.DataHolder;
import pool.PoolFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.io.CloseableKt;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;

import json.support.Provider;

import sync.CompletedMarker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import core.Global;

import kotlin.jvm.internal.Intrinsics;

public final class CommonUtils implements PoolFactory, Provider {
    public static final Symbol UNLOCK_FAIL = new Symbol("UNLOCK_FAIL");
    public static final Symbol LOCKED = new Symbol("LOCKED");
    public static final Symbol UNLOCKED = new Symbol("UNLOCKED");
    public static final CompletedMarker LOCKED_RESULT = new CompletedMarker(LOCKED);
    public static final CompletedMarker UNLOCKED_RESULT = new CompletedMarker(UNLOCKED);



    /**
     * True in any process whose name starts with the package name plus ":work", so it also matches
     * longer names that share that prefix.
     */
    public static boolean isWorkProcess() {
        return Global.appInfo.processName.startsWith(Global.appInfo.packageName + ":work");
    }


    /**
     * Collects values without making a list for the first one. Null gives obj2 itself, and any
     * other non-list value becomes a two-element list.
     */
    public static final Object appendValue(Object obj, Object obj2) {
        if (obj == null) {
            return obj2;
        }
        if (!(obj instanceof ArrayList)) {
            ArrayList arrayList = new ArrayList(4);
            arrayList.add(obj);
            arrayList.add(obj2);
            return arrayList;
        }

        ((ArrayList) obj).add(obj2);
        return obj;
    }

    public static final void dispatchResume(TaskResult task, Continuation continuation, boolean undispatched) {
        Object tmpResult;
        // The state is read once so that the error check and the result come from the same
        // snapshot.
        Object requireState = task.getState();
        Throwable actualException = task.getError(requireState);
        // On error, the failure is passed on instead of the result, so the continuation sees
        // exactly one outcome.
        if (actualException != null) {
            tmpResult = CoroutineUtils.failure(actualException);
        } else {

            tmpResult = task.getSuccessfulResult(requireState);
        }

        if (undispatched) {
            // The undispatched path needs a DispatchedContinuation; any other continuation fails
            // this cast.
            final DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
            final Continuation cont = dispatched.continuation;
            final Object obj = dispatched.countOrElement;

            CoroutineContext context = cont.getContext();
            // NO_THREAD_ELEMENTS means no thread context was installed, so no undispatched coroutine is
            // started.
            Object updateContext = ThreadContextKt.updateThreadContext(context, obj);
            UndispatchedCoroutine coroutine;
            if (updateContext != ThreadContextKt.NO_THREAD_ELEMENTS) {
                coroutine = CoroutineContextKt.updateUndispatchedCompletion(cont, context, updateContext);
            } else {
                coroutine = null;
            }
            try {
                dispatched.continuation.resumeWith(tmpResult);
                // The context is restored on both the normal and the throwing path. When a
                // coroutine exists, it is restored only if that coroutine reports it should be
                // cleared.
                if (coroutine == null || coroutine.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, updateContext);
                }
            } catch (Throwable th) {
                if (coroutine == null || coroutine.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, updateContext);
                }
                throw th;
            }
        } else {
            continuation.resumeWith(tmpResult);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and replaces any existing file. Returns false on
     * any failure and deletes the partial file.
     */
    public static final boolean saveBitmapToFile(Bitmap bitmap, File file) {
        Intrinsics.checkNotNullParameter(bitmap, "bmp");

        FileUtils.delete(file);

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 8192);

            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                bufferedOutputStream.flush();

                // Closing the buffered stream also closes the file stream beneath it.
                CloseableKt.closeFinally(bufferedOutputStream, null);

                fileOutputStream.close();

                return true;
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(bufferedOutputStream, th);
                    throw th2;
                }
            }
        } catch (Throwable th3) {


            FileUtils.delete(file);

            th3.printStackTrace();
            return false;
        }
    }

    /**
     * Synchronized so that concurrent callers of this method store one value at a time. Any error
     * during encryption or saving is swallowed and nothing is written.
     */
    public static synchronized void saveUmidToPrefs(Context context, String base64) {

        if (app.utils.CommonUtils.isBlank("xxxwww_v2")) {
            return;
        }

        if (app.utils.CommonUtils.isBlank("umidtk")) {
            return;
        }

        if (context == null) {
            return;
        }

        try {
            // Only the encrypted form is stored, under key "umidtk".
            String encrypt = UmidCipher.encrypt(UmidCipher.getKey(), base64);

            Map<String, String> params = new HashMap<>();
            params.put("umidtk", encrypt);

            String prefName = "xxxwww_v2";
            SharedPrefsHelper.saveToPrefs(context, prefName, params);

        } catch (Throwable e) {

        }


    }

    public static boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Uses binary units, so 1,572,864 bytes gives 1.5.
     */
    public static double bytesToMegabytes(long bytes) {
        return (double) bytes / 1024.0d / 1024.0d;
    }

    /**
     * Only 1 and 2 count as valid; every other value is rejected.
     */
    public static final boolean isValidState(int state) {
        return state == 1 || state == 2;
    }

    /**
     * Same binary units times 8, so 1,572,864 bytes gives 12.0.
     */
    public static double bytesToMegabits(long bytes) {
        return (double) bytes / 1024.0d / 1024.0d * 8.0d;
    }

    @Override
    public Object create() {
        return new DataHolder();
    }

    @Override
    public Object provide() {
        return new LinkedHashSet<>();
    }

}
