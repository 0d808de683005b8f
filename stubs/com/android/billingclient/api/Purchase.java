// Stand-in for the Play billing library's Purchase, built from its JSON.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    private final JSONObject parsed;

    public Purchase(String json) throws JSONException {
        this.parsed = new JSONObject(json);
    }

    /**
     * The product ids of the purchase: its "productIds" array, else its one "productId".
     */
    public List<String> getProducts() {
        List<String> ids = new ArrayList<>();
        JSONArray array = parsed.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        } else if (parsed.has("productId")) {
            ids.add(parsed.optString("productId"));
        }
        return ids;
    }
}
