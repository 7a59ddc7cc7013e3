package com.galneto.cleaner.business.app.activity;

import task.TaskFinisher;

import kotlin.jvm.functions.Function0;

// Confirm action of the clean confirm dialog, runs the pending clean task
public final class ClickConfirmAction implements Function0 {
    public final TaskFinisher finisher;
    public ClickConfirmAction(TaskFinisher f) {
        finisher = f;
    }
    @Override
    public final Object invoke() {
        finisher.finish();
        return null;
    }
}
