// Stand-in for the Huawei AppGallery Connect class of the same name (the SDK is not served here):
// builds the app's options from its assets/agconnect-services.json, when the app has one.
package com.huawei.agconnect;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AGConnectOptionsBuilder {
    public AGConnectOptions build(Context context) {
        JSONObject json = new JSONObject();
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            // no configuration file: every value is missing
        }
        final JSONObject config = json;
        return path -> {
            Object node = config;
            for (String part : path.split("/")) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(part) : null;
            }
            return node == null ? null : node.toString();
        };
    }
}
