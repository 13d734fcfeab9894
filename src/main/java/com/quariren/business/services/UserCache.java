/*
 * Keeps the session and configuration state in static fields for the whole process, and persists
 * login credentials through LoginCredentialsDBUtil. SID is the login marker: IsLogin tests it and
 * logout clears it. Other code fills the remaining fields; for example, SystemConfigs.init writes
 * Protocol, About, Website and Servicetel, and GlobalFunctions.GetAsyncRequestParams reads SID and
 * City.
 */
package com.quariren.business.services;

import android.content.Context;

import com.quariren.business.db.LoginCredentialsDBUtil;
import com.quariren.business.entities.BaseInformation;
import com.quariren.business.entities.ManageRegion;
import com.quariren.business.entities.MenuInformation;
import com.quariren.business.entities.Salesman;

import java.util.List;
import java.util.Map;

/**
 * 用户缓存
 *
 */
public class UserCache {

	/**
	 * 客户端会话编号,用户身份凭证：新连接或者登陆后变化
	 */
	public static String SID=null;
	
	/**
	 * 投资账号
	 */
	public static String Sign =null;
	
	/**
	 * 用户账号
	 */
	public static String SignName =null;
	
	/**
	 * 客户端基础信息数据： 默认客户基础数据信息：Json对象转成字符串后缓存：当客户端的app起来后客户基础信息缓存生成数据结构
	 */
	public static BaseInformation BaseInformationList = null;
	
	/**
	 * 用户菜单： Json对象转成字符串后缓存：当客户端的app起来后客户基础信息缓存生成数据结构
	 */
	public static List<MenuInformation> MenuInfList = null;
	
	/**
	 * 【账户】用户管理区域对象
	 */
	public static List<ManageRegion> ManageRegList    = null;
			
	/**
	 * 业务城市编码
	 */
	public static String City =null;
	
	/**
	 * 注册协议URL
	 */
	public static String Protocol =null;
	
	/**
	 *关于我们URL
	 */
	public static String About =null;
	
	/**
	 *网站URL
	 */
	public static String Website =null;
	
	/**
	 *客服电话
	 */
	public static String Servicetel =null;
	
	/**
	 * 更新:版本号
	 */
	public static String Vscode =null;
	
	/**
	 * 更新:版本说明
	 */
	public static String Vsn =null;
	
	/**
	 * 更新:URL
	 */
	public static String Vurl =null;
	/**
	 * 审核标识 （0 ：不显示 ；1：显示；）
	 */
	public static String Isman =null;
	/**
	 * 业务员（list对象）
	 */
	public static List<Salesman> SalesmanList =null;
	/**
	 * 用户名(客服端登入无用后删除)
	 */
	public static String UserName =null;
	/**
	 *图片(客服端登入无用后删除)
	 */
	public static String Image =null;

	/**
	 * 判断用户是否登录
	 */
	public static boolean IsLogin() {
		// Null and empty both count as logged out; any other value counts as logged in, with no
		// further check.
		return (SID!=null && !"".equals(SID));
	}
	
	/**
	 * 获取登录凭据
	 */
	public static Map<String, String> getLoginCredentials(Context context){
		// Stays null if creating, opening or reading the database throws, so a caller receives
		// null on failure.
		Map<String, String> retValue = null;
		try {
			LoginCredentialsDBUtil dBUtil = new LoginCredentialsDBUtil(context);
			// The database is opened before reading and closed afterwards, so each call is a
			// complete open–use–close cycle.
			dBUtil.open();
			retValue = dBUtil.getLoginCredentials();
			dBUtil.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retValue;
	}
	
	/**
	 * 保存登录凭据
	 */
	public static void saveLoginCredentials(Context context,String userName,String pwd){
		// Errors are only logged; the caller gets no signal that saving failed.
		try {
			LoginCredentialsDBUtil dBUtil = new LoginCredentialsDBUtil(context);
			dBUtil.open();
			dBUtil.saveLoginCredentials(userName, pwd);
			dBUtil.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 退出
	 */
	public static void logout(Context context){
		// Only SID is reset, so IsLogin turns false while the other cached fields keep their
		// values; deleting the DB_NAME database discards the saved credentials.
		SID = null;
		context.deleteDatabase(LoginCredentialsDBUtil.DB_NAME);
	}
}
