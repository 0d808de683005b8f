// Stand-in for the Play billing library's SkuDetails, built from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    public final String originalJson;
    public final JSONObject parsed;

    public SkuDetails(String json) throws JSONException {
        this.originalJson = json;
        this.parsed = new JSONObject(json);
    }

    public String getSku() {
        return parsed.optString("productId");
    }
}
