package report;

/** The app's side of the report (feedback log) module. */
public interface ReportListener {
    String getLogDir();

    String getToken();

    void onClear();

    void onReport(String info);

    void onPause();

    void onStart();

    void onResume();
}
