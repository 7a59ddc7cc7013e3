package scandata;

/** An installed app as the safety scan sees it. */
public class AppInfoItem {

    public String packageName;
    public String appName;
}
