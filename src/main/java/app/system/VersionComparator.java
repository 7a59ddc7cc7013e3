/*
 * Compares dotted version strings numerically, and offers a helper that compares a given version
 * with the installed app's version name. Both strings are stripped of every character except
 * digits, dots and parentheses, then split on dots. Parts are compared one by one over the shorter
 * length, and if all shared parts match, the string with more parts counts as higher.
 */
package app.system;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

import core.Global;

public final class VersionComparator
{
    public static Pattern nonVersionChars;

    /**
     * Returns 1 when the installed version is higher than s and -1 when it is lower.
     */
    public static int compareWithCurrent(@NonNull String s)
    {
        return compareVersions(s, getCurrentVersion());
    }

    // 1 if s1 is higher than s, -1 if lower, 0 if equal, -100 if s1 is empty or a part is not a number
    public static int compareVersions(String s, String s1)
    {
        if (TextUtils.isEmpty(s1))
        {
            return -100;
        }
        if (TextUtils.equals(s1, s))
        {
            return 0;
        }
        // Comparing parts as numbers gives 1.10 over 1.9, since 10 beats 9, where plain string
        // order would not.
        String[] parts = nonVersionChars.matcher(s).replaceAll("").trim().split("\\.");
        String[] parts1 = nonVersionChars.matcher(s1).replaceAll("").trim().split("\\.");
        int j = parts1.length;
        int i = parts.length;
        if (j >= i)
        {
            j = i;
        }
        i = 0;
        do
        {
            try
            {
                if (i >= j)
                {
                    break;
                }
                int l = Integer.valueOf(parts1[i]);
                int k = Integer.valueOf(parts[i]);
                if (l > k)
                {
                    return 1;
                }
                if (l < k)
                {
                    return -1;
                }
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
                return -100;
            }
            i++;
        } while (true);
        // When all shared parts match, the longer string wins, so s1 1.2.1 against s 1.2 returns
        // 1, and 1.2.0 against 1.2 is not treated as equal.
        if (parts1.length > parts.length)
        {
            return 1;
        }
        return parts1.length >= parts.length ? 0 : -1;
    }

    /**
     * Empty before the app globals are set, which makes compareWithCurrent return -100.
     */
    public static String getCurrentVersion()
    {
        if (Global.appInfo != null)
        {
            return Global.appInfo.versionName;
        } else
        {
            return "";
        }
    }

    static 
    {
        nonVersionChars = Pattern.compile("[^(0-9).]");
    }
}
