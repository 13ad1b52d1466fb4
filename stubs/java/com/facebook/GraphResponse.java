// Stand-in for the Facebook SDK: the response of a Graph request (the callback's JSONObject holds its data).
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
