package calendar;

import java.util.ArrayList;
import java.util.List;

import com.dalberex.calendar.config.HolidayInfo;

/** The holidays and extra work days the server's calendar configs delivered. */
public final class HolidayStore {

    public static volatile List<HolidayInfo> holidays = new ArrayList<>();

    public static volatile List<HolidayInfo> workdays = new ArrayList<>();

    private HolidayStore() {
    }
}
