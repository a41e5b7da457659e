package sdk.lib.json.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * JSON helpers.
 */
public class JsonUtils {

    /**
     * Copies every key of source into target, replacing values that are already there.
     *
     * @return target
     */
    public static JSONObject merge(JSONObject target, JSONObject source) {
        if (target == null || source == null) {
            return target;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                target.put(key, source.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return target;
    }
}
