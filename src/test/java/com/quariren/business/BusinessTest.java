/*
 * Robolectric tests that run the app against a local Python stub server, which is started once and
 * used as the HTTP proxy. Each test runs async tasks inline and then idles the main looper so the
 * callbacks are delivered. Together they cover startup config loading, the JSON and URL helpers,
 * the config listener, the full login and logout flow, and request codes for opening the login
 * screen.
 */
package com.quariren.business;

import static com.quariren.business.services.BusinessFunction.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.example.administrator.mcknbusiness.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quariren.business.activity.login.*;
import com.quariren.business.app.*;
import com.quariren.business.global.*;
import com.quariren.business.services.UserCache;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

	/**
	 * Static so the stub server starts once and every test in the JVM reuses it.
	 */
	private static String port;
	private Boolean complated;

	@Before
	public void startServer() throws Exception {
		if (port == null) {
			Process server = new ProcessBuilder("python3", "stubs/server.py", "0").start();
			// Kills the stub when the JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			// The stub's first output line is read as the port it listens on.
			port = new Scanner(server.getInputStream()).nextLine();
			// With this proxy host set, HttpURLConnection sends every request to the stub, so the
			// service host is never contacted directly.
			System.setProperty("http.proxyHost", "127.0.0.1");
		}
		// Reset before each test because systemConfigListener changes the port to "1".
		System.setProperty("http.proxyPort", port);
		// Runs each task's background work inline, so only onPostExecute waits for the main
		// looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Clears the session id so one test's login does not leak into the next.
		UserCache.SID = null;
	}

	private static EditText field(Activity activity, int id) {
		return activity.findViewById(id);
	}

	private static void login(Activity activity, String pwd) {
		field(activity, R.id.login_username).setText("zhangsan");
		field(activity, R.id.login_pwd).setText(pwd);
		activity.findViewById(R.id.login_btn).performClick();
		// Delivers the posted onPostExecute before the caller checks toasts and state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startOpensLoginAndLoadsConfig() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Cleared first, so the later assertion shows that launching set it again.
		UserCache.Servicetel = null;
		Robolectric.buildActivity(LoginActivity.class, start).setup();
		assertEquals(LoginActivity.class.getName(), start.getComponent().getClassName());
		assertSame(app, MyApplication.getInstance().ApplicationContext);
		assertNotNull(MyApplication.getInstance().DEFAULT_LOADING_IMG);
		assertTrue(ImageLoader.getInstance().isInited());
		assertTrue(MyApplication.ScreenPixels.width > 0 && MyApplication.ScreenPixels.height > 0);
		// Six config values joined with spaces are checked in one assertion.
		assertEquals("r 3 p a w t", SystemConfigs.START_AD + " " + SystemConfigs.STRAT_AD_TIME + " "
				+ UserCache.Protocol + " " + UserCache.About + " " + UserCache.Website + " " + UserCache.Servicetel);
		assertEquals("1 1.0", GlobalFunctions.getVersionCode() + " " + GlobalFunctions.getVersionName());
		UserCache.SID = "s1";
		// TreeMap sorts the keys so the expected string does not depend on HashMap order; city is
		// expected to be null.
		assertEquals("{appv=1, city=null, dt=2, sid=s1}", new TreeMap<String, String>(GlobalFunctions.GetAsyncRequestParams()).toString());
	}

	@Test
	public void conditionsAndUrls() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("id", "1");
		String url = "http://www.shop.example/app/service/a";
		// Expects a map to become a JSON object, a list a JSON array and a null map "{}". Relative
		// names get the service base and absolute URLs stay unchanged. A null image name gives "".
		assertEquals(Arrays.asList("{\"id\":\"1\"}", "[{\"id\":\"1\"}]", "{}", url, url, url, "http://x", "http://x", ""),
				Arrays.asList(ToJsonConditions(map), ToJsonConditions(Collections.singletonList(map)), ToJsonConditions((Map<String, String>) null),
						getFullWSUrl("a"), getFullImgUrl("a"), getFullFileUrl("a"), getFullImgUrl("http://x"), getFullFileUrl("http://x"), getFullImgUrl(null)));
	}

	@Test
	public void systemConfigListener() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		SystemConfigs.init(activity, success -> complated = success);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(complated);
		// Nothing listens on port 1, so the request fails, the task gets null and the listener
		// should see false.
		System.setProperty("http.proxyPort", "1");
		SystemConfigs.init(activity, success -> complated = success);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(complated);
	}

	@Test
	public void loginTillLogout() {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		// A wrong password should show the server's message, keep the activity open and save
		// nothing.
		login(activity, "654321");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(UserCache.IsLogin() || activity.isFinishing());
		assertNull(UserCache.getLoginCredentials(activity));
		// The right password should finish with RESULT_OK and save credentials, which a new
		// LoginActivity then shows prefilled.
		login(activity, "123456");
		assertTrue(UserCache.IsLogin() && activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
		assertEquals("zhangsan 123456", field(again, R.id.login_username).getText() + " " + field(again, R.id.login_pwd).getText());
		// Logout should end the session and remove the saved credentials.
		UserCache.logout(activity);
		assertFalse(UserCache.IsLogin());
		assertNull(UserCache.getLoginCredentials(activity));
	}

	@Test
	public void tryLoginStartsLoginForCode() {
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		Fragment fragment = new Fragment();
		host.getSupportFragmentManager().beginTransaction().add(fragment, "f").commit();
		host.getSupportFragmentManager().executePendingTransactions();
		new GlobalFunctions().TryLogin(host, 7);
		new GlobalFunctions().TryLogin(fragment, 8);
		// The requests are expected back newest first: 8 from the fragment, then 7 from the
		// activity.
		for (int code = 8; code > 6; code--) {
			ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
			assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
			// Support fragments put an index above the low 16 bits of the request code, so masking
			// with 0xffff gives back the code passed in.
			assertEquals(code, started.requestCode & 0xffff);
		}
	}
}
