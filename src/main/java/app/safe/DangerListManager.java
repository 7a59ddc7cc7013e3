/*
 * Handles the remote "virusScanBlackList" config. A successful fetch is cached as raw JSON with
 * its time in preferences and posted on the event bus. parseListConfig fills a ListConfig with
 * comma-separated keywords plus a white list and a black list keyed by package name.
 * findBlackListItem checks an app against the shared scanKeywordConfig. The three static configs
 * are shared by all callers, and loaded is volatile so a write on one thread is seen on others.
 */
package app.safe;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import core.Global;
import config.BaseConfigLoader;
import prefs.PrefStore;
import scandata.AppInfoItem;
import scandata.DangerItem;
import scandata.ListConfig;
import task.EventBus;

public final class DangerListManager extends BaseConfigLoader
{
	public static final ListConfig blackListConfig = new ListConfig();
	public static final ListConfig scanKeywordConfig = new ListConfig();
	public static final ListConfig whiteListConfig = new ListConfig();
	public static volatile boolean loaded = false;

	@Override
	public final String getConfigName()
	{
		return "virusScanBlackList";
	}

	@Override
	public final boolean onDataReceived(boolean z, JSONObject jSONObject)
	{
		// Only a successful fetch with data overwrites the cache; a failed or empty one keeps the
		// earlier copy. The method returns true in both cases.
		if (z && jSONObject != null)
		{
			PrefStore.putLong("key_of_app_black_list_last_update_time", System.currentTimeMillis(), null);
			PrefStore.putString("key_of_app_black_list_data", jSONObject.toString(), null);
			EventBus.post(new androidx.activity.PostedTask(jSONObject, 6));
		}
		return true;
	}

	// Returns the black-list entry of the app, or a new entry when its name contains a keyword.
	@Nullable
	public static DangerItem findBlackListItem(AppInfoItem appInfoItem)
	{
		// Checks run in order. An empty package name or this app's own package returns null. A
		// black-list hit sets inBlackList on the item stored in the map itself, so later lookups
		// get the same flagged object. A white-listed package skips the keyword pass. Otherwise a
		// case-insensitive keyword match on the app name returns a fresh item with no comment; for
		// example, the keyword "Cleaner" matches the name "super cleaner pro".
		if (!TextUtils.isEmpty(appInfoItem.packageName))
		{
			if (TextUtils.equals(Global.appInfo.packageName, appInfoItem.packageName))
			{
				return null;
			}

			ListConfig listConfig = scanKeywordConfig;
			DangerItem dangerItem = listConfig.blackList.get(appInfoItem.packageName);
			if (dangerItem != null)
			{
				dangerItem.inBlackList = true;
				return dangerItem;
			}
			if (!listConfig.whiteList.containsKey(appInfoItem.packageName))
			{
				for (String keyword : listConfig.keyWords)
				{
					if (appInfoItem.appName.toLowerCase().contains(keyword.toLowerCase()))
					{
						return new DangerItem();
					}
				}
			}
		}
		return null;
	}

	public static void parseListConfig(JSONObject jSONObject, ListConfig listConfig)
	{
		DangerItem dangerItem;

		// Keywords are replaced only when key_words is non-empty, so an absent or empty value
		// keeps the previous keywords.
		String optString = jSONObject.optString("key_words", "");
		if (!TextUtils.isEmpty(optString))
		{
			listConfig.keyWords = optString.split(",");
		}
		JSONArray optJSONArray = jSONObject.optJSONArray("white_list");
		if (optJSONArray != null)
		{
			// Each list is cleared only when its array is present. A missing key keeps the old
			// entries, while an empty array empties the list.
			listConfig.whiteList.clear();
			for (int i = 0; i < optJSONArray.length(); i++)
			{
				JSONObject optJSONObject = optJSONArray.optJSONObject(i);
				if (optJSONObject != null)
				{
					String optString2 = optJSONObject.optString("package_name", "");
					if (!TextUtils.isEmpty(optString2))
					{
						// The white list is a map used as a set, with empty values. A duplicate
						// package name simply overwrites its entry, and entries without
						// package_name are skipped.
						listConfig.whiteList.put(optString2, "");
					}
				}
			}
		}
		JSONArray optJSONArray2 = jSONObject.optJSONArray("black_list");
		if (optJSONArray2 != null)
		{
			listConfig.blackList.clear();
			for (int i3 = 0; i3 < optJSONArray2.length(); i3++)
			{
				JSONObject optJSONObject2 = optJSONArray2.optJSONObject(i3);
				if (optJSONObject2 != null)
				{
					String optString3 = optJSONObject2.optString("package_name", "");
					if (!TextUtils.isEmpty(optString3))
					{
						dangerItem = new DangerItem();
						// A missing app_comment becomes an empty string. A later duplicate package
						// replaces the earlier item.
						dangerItem.comment = optJSONObject2.optString("app_comment", "");
						listConfig.blackList.put(optString3, dangerItem);
					}
				}
			}
		}
	}
}
