/*
 * Posts one request to a named service off the main thread. The common parameters are merged with
 * the caller's map and sent as a UTF-8 JSON body. The JSON answer is parsed into a string map, and
 * onPostExecute picks one of the three callback methods from it.
 */
package com.quariren.business.async;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quariren.business.global.GlobalFunctions;
import com.quariren.business.services.BusinessFunction;
import com.quariren.business.services.IAsyncCallBack;

import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * 异步请求：公共参数加请求参数POST到服务，应答为Json对象
 */
public class AsyncRequestTask extends AsyncTask<Void, Void, Map<String, String>> {

	private String service;
	private Map<String, String> params;
	private IAsyncCallBack<Map<String, String>> callBack;

	public AsyncRequestTask(String service, Map<String, String> params,
			IAsyncCallBack<Map<String, String>> callBack) {
		this.service = service;
		this.params = params;
		this.callBack = callBack;
	}

	@Override
	protected Map<String, String> doInBackground(Void... voids) {
		Map<String, String> request = GlobalFunctions.GetAsyncRequestParams();
		if (params != null) {
			// Caller values go in after the common ones, so an equal key overrides the common
			// value.
			request.putAll(params);
		}
		try {
			URLConnection conn = new URL(BusinessFunction.getFullWSUrl(service)).openConnection();
			conn.setDoOutput(true);
			conn.getOutputStream().write(BusinessFunction.ToJsonConditions(request).getBytes("UTF-8"));
			// The anonymous TypeReference subclass keeps the Map<String, String> type, so the
			// parser builds string values.
			return JSON.parseObject(conn.getInputStream(), new TypeReference<Map<String, String>>() {
			}.getType());
		} catch (Exception e) {
			// Any exception (bad URL, connection or parse error) becomes null, which onPostExecute
			// reports as a network failure.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Map<String, String> answer) {
		if (answer == null) {
			callBack.OperatedUserDefineFail("网络异常", "-1");
		} else if ("0".equals(answer.get("code"))) {
			callBack.OperatedSuccess(answer);
		} else {
			callBack.OperatedFail(answer, answer.get("code"));
		}
	}
}
