package scandata;

/** An installed app as the safety scan sees it. */
public class AppInfoItem {

    public String packageName;
    public String appName;
    /** First install time, ms since the epoch. */
    public long installTime;
    /** Why the danger list flagged the app (the black-list comment); null if none. */
    public String riskInfo;
}
