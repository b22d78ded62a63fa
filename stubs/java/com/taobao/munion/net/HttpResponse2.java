package com.taobao.munion.net;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's HTTP response. The stand-in requests never reach a server, so no
 * response is ever made; the members answer as an empty one would.
 */
public class HttpResponse2 {

	public boolean isSuccessful() {
		return false;
	}

	public JSONObject getBody() {
		return null;
	}

	public Object get(String name) throws JSONException {
		return null;
	}

	public Object getJsonValue(String name) throws JSONException {
		return null;
	}

	public JSONObject getJsonObject(String name) {
		return null;
	}

	public Response getResponse() {
		return null;
	}

	/** The raw response under the parsed one. */
	public static class Response {
		public Map getHeaders() {
			return null;
		}
	}
}
