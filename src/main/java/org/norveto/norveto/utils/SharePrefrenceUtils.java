/*
 * Keeps the user's token, avatar, name, VIP and new-user flags, a search-tag history and two
 * one-way flags in one private SharedPreferences file, opened once when the class loads. Each
 * setter writes through an editor and commits synchronously. Each getter returns a fixed default
 * when the key is missing: an empty string for text, false for most flags, and true for the
 * first-start flag. Search tags are stored as one JSON array string.
 */
package org.norveto.norveto.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.norveto.norveto.base.App;

public class SharePrefrenceUtils {

	private static final String APP_SP = "app_sp";
	/**
	 * Built in the static initializer through App's context, so that context must exist before any
	 * method here is first called.
	 */
	private static SharedPreferences applicationSp = App.getAppContext().getSharedPreferences(APP_SP, Context.MODE_PRIVATE);


	private static final String TOKEN = "token";
	private static final String AVATAR = "avatar";
	private static final String NAME = "name";
	private static final String IS_NEW = "is_new";
	private static final String IS_FIRST = "is_first";
	private static final String ISVIP = "isVip";
	private static final String CLOSE_TAG = "close_tag";
	private static final String SEARCH_TAG = "search_tag";



	public static void setToken(String token) {
		SharedPreferences.Editor editor = applicationSp.edit();
		editor.putString(TOKEN, token);
		editor.commit();
	}

	public static void setAvatar(String img) {
		SharedPreferences.Editor editor = applicationSp.edit();
		editor.putString(AVATAR, img);
		editor.commit();
	}

	public static void setName(String name){
		SharedPreferences.Editor editor = applicationSp.edit();
		editor.putString(NAME, name);
		editor.commit();
	}

	public static void setVip(boolean isVip){
		SharedPreferences.Editor editor = applicationSp.edit();
		editor.putBoolean(ISVIP, isVip);
		editor.commit();
	}
	public static void setNewUser(boolean b){
		SharedPreferences.Editor editor = applicationSp.edit();
		editor.putBoolean(IS_NEW, b);
		editor.commit();
	}

	public static String getToken() {
		return applicationSp.getString(TOKEN, "");
	}

	public static String getAvatar() {
		return applicationSp.getString(AVATAR,"");
	}

	public static String getName(){
		return applicationSp.getString(NAME,"");
	}
	public static boolean isVip(){
		return applicationSp.getBoolean(ISVIP, false);
	}
	public static boolean isNewUser(){
		return applicationSp.getBoolean(IS_NEW ,false);
	}

	/**
	 * Reads the stored JSON list, or starts an empty one when nothing is stored, and appends the
	 * tag only if absent, so duplicates are dropped and first-added order is kept. For example,
	 * stored ["a"] plus "a" writes nothing, while stored ["a"] plus "b" writes ["a","b"].
	 */
	public static void addSeachTag(String tag){
		String tags = applicationSp.getString(SEARCH_TAG, "");

		ArrayList<String> list;
		if (TextUtils.isEmpty(tags)){
			list = new ArrayList<>();
		}else {
			Type type = new TypeToken<ArrayList<String>>(){}.getType();
			list = JsonUtils.fromJson(tags, type);
		}

		if (list.contains(tag)){
			return;
		}

		list.add(tag);
		SharedPreferences.Editor editor = applicationSp.edit();
		editor.putString(SEARCH_TAG, JsonUtils.toJson(list));
		editor.commit();

	}

	/**
	 * Parses the same JSON array string that addSeachTag writes, so tags come back in the order
	 * they were first added.
	 */
	public static List<String> getSearchTag(){
		String tags = applicationSp.getString(SEARCH_TAG, "");
		Type type = new TypeToken<ArrayList<String>>(){}.getType();
		return JsonUtils.fromJson(tags, type);
	}

	public static void clearSearchTag(){
		SharedPreferences.Editor editor = applicationSp.edit();
		editor.remove(SEARCH_TAG);
		editor.commit();
	}

	/**
	 * Sets a one-way flag; no method here sets it back to false.
	 */
	public static void closeTag(){
		SharedPreferences.Editor editor = applicationSp.edit();
		editor.putBoolean(CLOSE_TAG, true);
		editor.commit();
	}

	public static boolean isTagClosed(){
		return applicationSp.getBoolean(CLOSE_TAG, false);
	}

	/**
	 * Defaults to true, so this reads true on every start until initStart stores false.
	 */
	public static boolean isFirstStart() {
		return applicationSp.getBoolean(IS_FIRST, true);
	}
	public static void initStart() {
		SharedPreferences.Editor editor = applicationSp.edit();
		editor.putBoolean(IS_FIRST, false);
		editor.commit();
	}

}
