/*
 * Wraps the app's default shared preferences as one shared bean, with typed getters, a set method
 * that picks the editor call from the value's runtime type, a clear, and per-key change listeners.
 * After injection, one dispatcher listener is registered with the preferences. It forwards each
 * change to the listeners added for that key in listenerMap. onAfterInject needs context to be set
 * first, so it must run after injection and before any change should reach the per-key listeners.
 */
package com.pribeza.swiftroutes.control.preferences;

import static android.preference.PreferenceManager.getDefaultSharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EBean.Scope;
import org.androidannotations.annotations.RootContext;
import org.apache.commons.collections4.CollectionUtils;

@EBean(scope = Scope.Singleton)
public class PreferencesManager {

	@RootContext
	Context context;

	/**
	 * Kept in a field because SharedPreferences holds its registered listeners only weakly;
	 * without this reference the dispatcher could be collected and changes would stop arriving.
	 */
	private OnSharedPreferenceChangeListener listener;

	/**
	 * Maps a preference key to the listeners for it; a key with no entry or an empty list gets no
	 * calls.
	 */
	private final Map<String, List<OnSharedPreferenceChangeListener>> listenerMap = new HashMap<>();

	@AfterInject
	void onAfterInject() {
		listener = new OnSharedPreferenceChangeListener() {

			@Override
			public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
				// Keys that never had a listener give null here, which isEmpty treats as empty.
				List<OnSharedPreferenceChangeListener> list = listenerMap.get(key);
				if (!CollectionUtils.isEmpty(list)) {
					for (OnSharedPreferenceChangeListener onSharedPreferenceChangeListener : list) {
						onSharedPreferenceChangeListener.onSharedPreferenceChanged(sharedPreferences, key);
					}
				}
			}
		};
		getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(listener);
	}

	public Boolean getBoolean(String key) {
		return getBoolean(key, null);
	}

	public Boolean getBoolean(String key, Boolean defValue) {
		SharedPreferences preferences = getDefaultSharedPreferences(context);
		// a null default cannot be unboxed, so absent keys return it directly
		if (!preferences.contains(key)) {
			return defValue;
		}
		return preferences.getBoolean(key, false);
	}

	public Float getFloat(String key) {
		return getFloat(key, null);
	}

	public Float getFloat(String key, Float defValue) {
		SharedPreferences preferences = getDefaultSharedPreferences(context);
		// The default is returned only when the key is absent; the 0f passed below is not reached,
		// because the key is known to exist.
		if (!preferences.contains(key)) {
			return defValue;
		}
		return preferences.getFloat(key, 0f);
	}

	public Integer getInt(String key) {
		// Absent keys give -1 here, not null as in the Boolean, Float and Long getters.
		return getInt(key, -1);
	}

	public Integer getInt(String key, int defValue) {
		return getDefaultSharedPreferences(context).getInt(key, defValue);
	}

	public Long getLong(String key) {
		return getLong(key, null);
	}

	public Long getLong(String key, Long defValue) {
		SharedPreferences preferences = getDefaultSharedPreferences(context);
		if (!preferences.contains(key)) {
			return defValue;
		}
		return preferences.getLong(key, 0L);
	}

	public String getString(String key) {
		return getString(key, null);
	}

	public String getString(String key, String defValue) {
		return getDefaultSharedPreferences(context).getString(key, defValue);
	}

	/**
	 * Chooses the editor call from the runtime type; for example, an Integer 5 goes through
	 * putInt. Null is written as a null string, which removes the key. A value of any other type
	 * is not written, though apply still runs.
	 */
	public void set(String key, Object value) {
		Editor prefsEditor = getDefaultSharedPreferences(context).edit();
		if (value == null) {
			prefsEditor.putString(key, null);
		} else if (value instanceof Boolean) {
			prefsEditor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			prefsEditor.putFloat(key, (Float) value);
		} else if (value instanceof Integer) {
			prefsEditor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			prefsEditor.putLong(key, (Long) value);
		} else if (value instanceof String) {
			prefsEditor.putString(key, (String) value);
		}
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// getter called right after sees the new value.
		prefsEditor.apply();
	}

	public void addChangeListener(String key, OnSharedPreferenceChangeListener listener) {
		// The list is created on the first add and put back into the map; adding the same listener
		// twice makes it called twice per change.
		List<OnSharedPreferenceChangeListener> list = listenerMap.get(key);
		if (list == null) {
			list = new ArrayList<>();
		}
		list.add(listener);
		listenerMap.put(key, list);
	}

	public void removeChangeListener(String key, OnSharedPreferenceChangeListener listener) {
		List<OnSharedPreferenceChangeListener> list = listenerMap.get(key);
		if (list == null) {
			return;
		}
		// Removes one occurrence only; the key's list stays in the map even when it becomes empty.
		list.remove(listener);
	}

	public void clear() {
		// Removes every stored key, the session key included; the registered dispatcher and
		// per-key listeners stay in place.
		getDefaultSharedPreferences(context).edit().clear().apply();
	}
}
