/*
 * AsyncRequestTask bound to the "getsystemconfig" service; callers supply only parameters and a
 * callback.
 */
package com.quariren.business.async;

import com.quariren.business.services.IAsyncCallBack;

import java.util.Map;

public class SystemConfigTask extends AsyncRequestTask {

	public SystemConfigTask(Map<String, String> params, IAsyncCallBack<Map<String, String>> callBack) {
		super("getsystemconfig", params, callBack);
	}
}
