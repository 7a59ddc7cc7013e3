package callback;

/** The outcome of an upload. */
public interface ResultCallback {
    void onSuccess();

    void onFailure(int code);
}
