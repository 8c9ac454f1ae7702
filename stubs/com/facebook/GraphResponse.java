// Stand-in for com.facebook.GraphResponse (Facebook SDK; its services can't be had here).
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    GraphResponse(JSONObject object) {
    }
}
