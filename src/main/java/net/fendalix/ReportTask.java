/*
 * Runnable that sends a batch of report modules in one blocking server call and then uses
 * EventBus.post to hand each module its outcome. ServerClient.requestModuleAsync creates it and
 * runs it on the EventBus executor. Because the only constructor sets wholeResponse to false and
 * tag is null, each module receives only its own part of the reply.
 */
package net.fendalix;

import java.util.List;

import org.json.JSONObject;

import task.EventBus;

public final class ReportTask implements Runnable {

    public final List<ReportModule> modules;

    public final ServerInfo serverInfo;

    /* When set, every module gets the whole response instead of its own part. */
    public final boolean wholeResponse;

    public final Object tag = null;

    public ReportTask(ServerInfo serverInfo, List<ReportModule> list) {
        this.serverInfo = serverInfo;
        this.modules = list;
        this.wholeResponse = false;
    }

    @Override
    public final void run() {
        final JSONObject response = ServerClient.requestModules(this.tag, this.serverInfo, this.modules, this.wholeResponse);
        if (this.modules != null) {
            EventBus.post(new Runnable() {
                @Override
                public final void run() {
                    // Each module gets success as response != null and, unless wholeResponse is
                    // set, only the child under its own name. A reply {"a":{...}} gives module a
                    // (true, that object) and module b (true, null); a failed call gives every
                    // module (false, null).
                    for (ReportModule reportModule : ReportTask.this.modules) {
                        boolean z = response != null;
                        ReportTask reportTask = ReportTask.this;
                        JSONObject jSONObject = response;
                        JSONObject jSONObject2 = null;
                        if (!reportTask.wholeResponse) {
                            if (jSONObject != null) {
                                jSONObject2 = jSONObject.optJSONObject(reportModule.getModuleName());
                            }
                        } else {
                            jSONObject2 = jSONObject;
                        }
                        reportModule.onResult(z, jSONObject2);
                    }
                }
            });
        }
    }
}
