/*
 * Keeps one process-wide wrapper around a single private SharedPreferences file, with typed
 * getters and setters for the login token, user id, login flag, relationship and first-run flag.
 * The instance is created once, by initializeInstance or getInstance(Context), and is later
 * reached through getInstance(), which throws until one of those has run. Each stored key is
 * PREF_NAME followed by a suffix constant, and every write is committed synchronously before the
 * call returns.
 */
package com.mitedex.education.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *
 * 统一管理 SharePreference
 *
 * 首先初始化实例，然后调用其他方法
 *
 * 初始化代码：
 *
 * PreferencesManager.initializeInstance(this);
 *
 * 调用代码：以setToken()方法为例
 *
 * PreferencesManager.getInstance().setToken(mToken);
 *
 */

public class PreferencesManager {
	private static final String PREF_NAME = "com.vchaoxi.teach";
	private static final String TOKEN = ".token";
	private static final String USER_ID = ".userId";
	private static final String BABY_ID = ".babyId";
	private static final String LOGIN = ".login";
	private static final String RELATIONSHIP = ".relationship";

	/**
	 * Created lazily and shared; the Context passed first wins, and contexts passed later are
	 * ignored.
	 */
	private static PreferencesManager sInstance;
	private final SharedPreferences mPref;

	private PreferencesManager(Context context) {
		mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Must call before use
	 */
	public static synchronized void initializeInstance(Context context) {
		if (sInstance == null) {
			sInstance = new PreferencesManager(context);
		}
	}

	/**
	 * Unlike getInstance(), this creates the instance on first use instead of throwing, so it can
	 * also serve as the initializer.
	 */
	public static synchronized PreferencesManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new PreferencesManager(context);
		}
		return sInstance;
	}

	public static synchronized PreferencesManager getInstance() {
		if (sInstance == null) {
			throw new IllegalStateException(PreferencesManager.class.getSimpleName()
              + " is not initialized, call initializeInstance(..) method first.");
		}
		return sInstance;
	}

	/**
	 * 移除键值对
	 *
	 * @param key 键
	 */
	public void remove(String key){
		// The key is used as given and is not prefixed with PREF_NAME, so the full stored key must
		// be passed, for example PREF_NAME + TOKEN.
		mPref.edit().remove(key).commit();
	}
	/**
	 * 清除首选项
	 *
	 */
	public boolean clear() {
		// Returns commit's result, which is true once the emptied file has been written.
		return mPref.edit().clear().commit();
	}

	/**
	 * 获取token
	 */
	public String getToken(){
		// Returns an empty string when no token has been saved yet.
		return mPref.getString(PREF_NAME+TOKEN,"");
	}
	/**
	 * 设置Token
	 */
	public PreferencesManager setToken(String token){
		mPref.edit().putString(PREF_NAME+TOKEN,token).commit();
		// Returns the shared instance so that setter calls can be chained.
		return sInstance;
	}
	/**
	 * 获取UserId
	 */
	public int getUserId(){
		return mPref.getInt(PREF_NAME+USER_ID,0);
	}
	/**
	 * 设置UserId
	 */
	public PreferencesManager setUserId(int userId){
		mPref.edit().putInt(PREF_NAME+USER_ID,userId).commit();
		return sInstance;
	}
	/**
	 * 获取是否登陆成功状态
	 */
	public boolean getLogin(){
		return mPref.getBoolean(PREF_NAME+LOGIN,false);
	}
	/**
	 * 设置已经登陆状态
	 */
	public PreferencesManager setLogin(boolean login){
		mPref.edit().putBoolean(PREF_NAME+LOGIN,login).commit();
		return sInstance;
	}
	/**
	 * 设置关系
	 */
	public PreferencesManager setRelationship(String relationship){
		mPref.edit().putString(PREF_NAME+RELATIONSHIP,relationship).commit();
		return sInstance;
	}
	/**
	 * 获取关系
	 */
	public String getRelationship(){
		return mPref.getString(PREF_NAME+RELATIONSHIP,"");
	}
	/**
	 * 获取是否第一次状态
	 */
	public boolean getIsFirst(){
		// Defaults to true, so it reads true until setIsFirst(false) is stored or the file is
		// cleared.
		return mPref.getBoolean(PREF_NAME+".isFirst", true);
	}

	/**
	 * 设置是否第一次状态
	 */
	public void setIsFirst(boolean isFirst){
		mPref.edit().putBoolean(PREF_NAME+".isFirst", isFirst).commit();
	}
}
