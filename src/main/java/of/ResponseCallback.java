package of;

/**
 * Result of an HTTP post: the response body, or the failure message.
 */
public interface ResponseCallback {
    void onSuccess(String body);

    void onFailure(String message);
}
