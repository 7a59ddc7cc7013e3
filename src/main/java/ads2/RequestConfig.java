/*
 * Supplies the parameters, token, debug flag and headers for an ad request.
 */
package ads2;

import java.util.Map;

public interface RequestConfig {
    Map<String, String> getParams();

    String getToken();

    boolean isDebug();

    Map<String, String> getHeaders();
}
