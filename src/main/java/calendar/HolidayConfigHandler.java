/*
 * Handles the remote config under the key "holidayList". It parses the "data" array into
 * HolidayInfo objects, initializes each one, and publishes the list through the static
 * HolidayStore.holidays.
 */
package calendar;

import logging.Logger;

import com.dalberex.calendar.config.HolidayInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import json.JsonUtils;
import config.BaseConfigLoader;

public final class HolidayConfigHandler extends BaseConfigLoader {

    public HolidayConfigHandler() {
        new ArrayList<>();
    }

    @Override
    public final String getKey() {
        return "holidayList";
    }

    @Override
    public final boolean handleResponse(boolean success, JSONObject data) {
        Logger.logInfo("GlobalCommonConfig", getKey() + ", " + success + ", " + data);
        if (!success || data == null) {
            return true;
        }
        JSONArray list = data.optJSONArray("data");
        if (list != null && list.length() > 0) {
            String json = list.toString();
            List<HolidayInfo> result = JsonUtils.fromJson(json, HolidayInfo.class);
            // A parse result of null becomes an empty list, which then replaces the stored
            // holidays.
            if (result == null) {
                result = new ArrayList<>();
            }
            for (HolidayInfo holidayInfo : result) {
                // Each entry is initialized before the list is published, so readers of
                // HolidayStore never see uninitialized entries.
                holidayInfo.init();
            }

            HolidayStore.holidays = result;
        }
        return true;
    }
}
