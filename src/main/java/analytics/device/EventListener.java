/*
 * Callback contract that receives each named event with optional JSON parameters, and each tagged
 * log record.
 */
package analytics.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventListener {
    void onEventV3(@NonNull String event, @Nullable JSONObject param);
    void onLog(@NonNull String tag, @NonNull String label, String category, long value,
                      long extValue, String extJson);
}
