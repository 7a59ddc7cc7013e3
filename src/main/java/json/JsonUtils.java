package json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Gson parsing of JSON text. */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /** The JSON array text as a list of items; null when it does not parse. */
    public static <T> List<T> fromJson(String json, Class<T> itemClass) {
        try {
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, itemClass).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
