package com.dalberex.calendar.config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One holiday of the "holidayList" config: its name and first and last day ("yyyy-MM-dd").
 * init() turns the days into times (for the calendar screens); a day that does not parse stays 0.
 */
public final class HolidayInfo {

    public String name;
    public String start;
    public String end;

    public transient long startTime;
    public transient long endTime;

    public void init() {
        startTime = parse(start);
        endTime = end != null ? parse(end) : startTime;
    }

    private static long parse(String day) {
        if (day == null) {
            return 0L;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
