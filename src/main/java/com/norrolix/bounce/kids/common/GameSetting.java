/*
 * Reads floats from and writes ints to a private preferences file named GameSetting. The file is
 * opened on each call through the director's activity, which must therefore exist.
 */
package com.norrolix.bounce.kids.common;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.nodes.CCDirector;

// The game's settings, kept in the app's SharedPreferences.
public class GameSetting {
	static SharedPreferences preferences() {
		return CCDirector.sharedDirector().getActivity().getSharedPreferences("GameSetting", Context.MODE_PRIVATE);
	}
	
	public static float getFloatValue(String key, float defaultValue) {
		return preferences().getFloat(key, defaultValue);
	}
	
	public static void putValue(String key, int value) {
		// apply() changes the in-memory values at once and writes to disk in the background.
		preferences().edit().putInt(key, value).apply();
	}
}
