package com.velvatra.filexplorer.files;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One set of remote config values with the time they were fetched. Its JSON form, the one
 * toString gives and fromJson reads, is what the config caches keep on disk.
 */
public final class CacheRecord {
    public static final String VALUES_KEY = "configs_key";
    public static final String FETCH_TIME_KEY = "fetch_time_key";

    /** Key to value; every value is read as a string. */
    public final JSONObject values;
    public final long fetchTime;

    public CacheRecord(JSONObject values, long fetchTime) {
        this.values = values;
        this.fetchTime = fetchTime;
    }

    /**
     * Takes the key/values of a server answer: the object under "entries" when there is one,
     * otherwise the object itself. Each value is stored as its string form.
     */
    public static CacheRecord fromServerResponse(JSONObject response, long fetchTime) throws JSONException {
        JSONObject entries = response.optJSONObject("entries");
        if (entries == null) {
            entries = response;
        }
        JSONObject values = new JSONObject();
        java.util.Iterator<String> keys = entries.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, entries.getString(key));
        }
        return new CacheRecord(values, fetchTime);
    }

    public static CacheRecord fromJson(JSONObject json) throws JSONException {
        return new CacheRecord(json.getJSONObject(VALUES_KEY), json.getLong(FETCH_TIME_KEY));
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(VALUES_KEY, values);
            json.put(FETCH_TIME_KEY, fetchTime);
        } catch (JSONException e) {
            // put only fails for a null key or a non-finite number, neither of which occurs here
            throw new IllegalStateException(e);
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
