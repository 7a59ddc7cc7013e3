package net;

import org.json.JSONObject;

import config.ServerConfig;
import pay.JsonRequestBody;
import request.RequestClient;
import task.EventBus;

/** Calls one method of the app server on a worker and answers on the main thread. */
public final class RequestHelper {

    /** Builds the call's parameters and takes the answer. */
    public interface Callback {
        JSONObject getParams();

        /** ok is true when the server answered errno 0; data is the answer's data (or null). */
        void onResponse(boolean ok, JSONObject data);
    }

    private RequestHelper() {
    }

    public static void request(final String method, final ServerConfig server, final Callback callback) {
        EventBus.postWorker(new Runnable() {
            @Override
            public void run() {
                JSONObject response = RequestClient.post(method, server, new JsonRequestBody(method, callback.getParams()));
                JSONObject result = response == null ? null : response.optJSONObject(method);
                final boolean ok = result != null && result.optInt("errno", -1) == 0;
                final JSONObject data = ok ? result.optJSONObject("data") : null;
                EventBus.postMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(ok, data);
                    }
                });
            }
        });
    }
}
