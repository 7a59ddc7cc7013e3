package request;

import java.util.concurrent.TimeUnit;

import config.ServerConfig;
import logging.Logger;
import net.config.ServerUrls;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import pay.JsonRequestBody;

/** Blocking JSON calls to the app server; call it off the main thread. */
public final class RequestClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static volatile OkHttpClient client;

    private RequestClient() {
    }

    static OkHttpClient client() {
        if (client == null) {
            synchronized (RequestClient.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }

    /**
     * Posts the call to the server's url plus "/" plus the method name (the local-server setting
     * of ServerUrls applies). Returns the answer as JSON, or null when the network fails, the
     * status is not 2xx or the answer is not JSON.
     */
    public static JSONObject post(String method, ServerConfig server, JsonRequestBody body) {
        try {
            Request request = new Request.Builder()
                    .url(ServerUrls.local(server.url + "/" + method))
                    .post(RequestBody.create(body.toJson().toString(), JSON))
                    .build();
            try (Response response = client().newCall(request).execute()) {
                ResponseBody responseBody = response.body();
                if (!response.isSuccessful() || responseBody == null) {
                    Logger.warn("TalkWithServer", method + ": http " + response.code());
                    return null;
                }
                return new JSONObject(responseBody.string());
            }
        } catch (Exception e) {
            Logger.warn("TalkWithServer", method + ": " + e);
            return null;
        }
    }
}
