package qqclean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import task.TaskFinisher;

/**
 * What the VIP check runs once the QQ clean may go on: the page's clean task.
 */
public final class QqCleanAction implements Function0<Unit> {
    public final TaskFinisher finisher;
    public final int kind;

    public QqCleanAction(TaskFinisher finisher, int kind) {
        this.finisher = finisher;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        finisher.finish();
        return Unit.INSTANCE;
    }
}
