package deepclear;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import task.TaskFinisher;

/**
 * Run by the VIP check once the user may go on. Kind 0: runs the deep clean task.
 */
public final class DeepClearCallback implements Function0<Unit> {
    public final TaskFinisher task;
    public final int kind;

    public DeepClearCallback(TaskFinisher task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0:
            default:
                task.finish();
                break;
        }
        return Unit.INSTANCE;
    }
}
