package task;

import function.BiFunction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Completes a result page's task action off the main thread and tells the callback on the main
 * thread: (true, null) or (false, reason).
 */
public final class CleanTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TaskRunner runner;
    public final String action;
    public final BiFunction<Boolean, String, ?> callback;

    public CleanTask(TaskRunner runner, String action, BiFunction<Boolean, String, ?> callback) {
        this.runner = runner;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        final String error = runner.complete(action);
        EventBus.runOnMain(() -> callback.apply(error == null, error));
        return Unit.INSTANCE;
    }
}
