/*
 * Declares the steps of a background request: filling NameValuePair parameters, running the task,
 * and parsing a JSON string response, which may throw JSONException.
 */
package com.lanvitix.vyuan.Interface;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;

public interface AsyncTaskListeners{
	public void executeTask();
	public void paramsInfo(List<NameValuePair> param);
	public void parse(String json)throws JSONException;
}
