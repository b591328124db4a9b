/*
 * Turns one JSON string into recognized texts, a result type and an error code; parse never
 * throws, so callers check hasError() and isPartial() or isFinal() instead.
 */
package com.ixdavo.smarthome.util.speech;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One "asr.partial" payload of the speech engine: {"results_recognition": [...],
 * "result_type": "partial_result" | "final_result", "error": 0}.
 */
public class AsrResult {

    private String[] results = new String[0];
    private String resultType = "";
    private int errorCode;

    public static AsrResult parse(String json) {
        AsrResult result = new AsrResult();
        try {
            JSONObject object = new JSONObject(json);
            // Without the array, results stays empty, which hasError() counts as an error.
            JSONArray array = object.optJSONArray("results_recognition");
            if (array != null) {
                result.results = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    result.results[i] = array.optString(i);
                }
            }
            // A missing result_type reads as "", so neither isPartial() nor isFinal() is true.
            result.resultType = object.optString("result_type");
            result.errorCode = object.optInt("error", 0);
        } catch (Exception e) {
            // Any parse failure sets the code to -1; fields filled in before the failure keep
            // their values.
            result.errorCode = -1;
        }
        return result;
    }

    public String[] results() {
        return results;
    }

    public boolean hasError() {
        // True even with error 0 when no texts came back.
        return errorCode != 0 || results.length == 0;
    }

    public int errorCode() {
        return errorCode;
    }

    public boolean isPartial() {
        return "partial_result".equals(resultType);
    }

    public boolean isFinal() {
        return "final_result".equals(resultType);
    }
}
