package report;

/** The app side of the report (crash and log) module. */
public interface ReportListener {
    String getLogDir();

    String getToken();

    void onClear();

    void onReport(String info);

    void onPause();

    void onStart();

    void onResume();
}
