package network;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The tracker's HTTP client. Every call blocks; failures give null. */
public final class NetworkClient {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    /* The HTTP status of the last request, 0 when none arrived. */
    public volatile int lastCode;

    /** POSTs the body (a GET without one); the answer's text. */
    public String post(String url, byte[] body, Map<String, String> headers) {
        byte[] answer = request(body != null ? "POST" : "GET", url, body, headers);
        return answer != null ? new String(answer, StandardCharsets.UTF_8) : null;
    }

    /** The answer's bytes for a successful request. */
    public byte[] request(String method, String url, byte[] body, Map<String, String> headers) {
        lastCode = 0;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            if ("POST".equals(method)) {
                builder.post(RequestBody.create(body != null ? body : new byte[0], MediaType.parse("application/octet-stream")));
            }
            try (Response response = CLIENT.newCall(builder.build()).execute()) {
                lastCode = response.code();
                ResponseBody responseBody = response.body();
                return response.isSuccessful() && responseBody != null ? responseBody.bytes() : null;
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
