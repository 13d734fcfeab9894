/*
 * Login screen that fills in the last saved user name and password, then posts them to the "login"
 * service through AsyncRequestTask. On success it stores the returned sid and the sent credentials
 * and finishes with RESULT_OK. A server failure or no usable answer ends in a toast, and the
 * screen stays open.
 */
package com.quariren.business.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.administrator.mcknbusiness.R;
import com.quariren.business.async.AsyncRequestTask;
import com.quariren.business.global.GlobalFunctions;
import com.quariren.business.global.SystemConfigs;
import com.quariren.business.services.IAsyncCallBack;
import com.quariren.business.services.UserCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录（启动页）
 */
public class LoginActivity extends Activity implements IAsyncCallBack<Map<String, String>> {

	private EditText userNameText, pwdText;

	/**
	 * Kept from the request so OperatedSuccess saves exactly the values that were sent, even if
	 * the fields were edited while the request ran.
	 */
	private Map<String, String> params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		GlobalFunctions.InitSystem(this);
		// No completion listener is passed, so the screen does not wait for the config load.
		SystemConfigs.init(this, null);
		userNameText = findViewById(R.id.login_username);
		pwdText = findViewById(R.id.login_pwd);
		// Null when nothing is saved; the keys "userName" and "pwd" match those
		// LoginCredentialsDBUtil writes.
		Map<String, String> credentials = UserCache.getLoginCredentials(this);
		if (credentials != null) {
			userNameText.setText(credentials.get("userName"));
			pwdText.setText(credentials.get("pwd"));
		}
	}

	public void login(View v) {
		// Every call builds a fresh map, replacing the one from any earlier attempt.
		params = new HashMap<String, String>();
		params.put("username", userNameText.getText().toString());
		params.put("pwd", pwdText.getText().toString());
		new AsyncRequestTask("login", params, this).execute();
	}

	@Override
	public void OperatedSuccess(Map<String, String> obj) {
		// Reached only when the answer's code is "0".
		UserCache.SID = obj.get("sid");
		UserCache.saveLoginCredentials(this, params.get("username"), params.get("pwd"));
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void OperatedFail(Map<String, String> obj, String failCode) {
		// Sends the server's "desc" down the same toast path used for network errors.
		OperatedUserDefineFail(obj.get("desc"), failCode);
	}

	@Override
	public void OperatedUserDefineFail(String desc, String failCode) {
		Toast.makeText(this, desc, Toast.LENGTH_SHORT).show();
	}
}
