/*
 * Holds a class-name log tag ending in "#", plus a factory that builds an Oaid from a Context.
 */
package analytics.device;

import android.content.Context;

public final class LogTags {
    public static final String logTag = (LogTags.class.getSimpleName() + "#");
    public static ServiceFactory serviceFactory = new CheckTask() {
        @Override // analytics.device.CheckTask
        public final Object create(Object[] args) {
            // The first argument must be a Context, or the cast throws ClassCastException.
            return new Oaid((Context) args[0]);
        }
    };
}
