/*
 * Fills the "oaid" entry of a JSON parameter object from the Oaid service obtained for this
 * context. If the service reports it is unsupported, nothing is added and false is returned.
 * Otherwise the service is initialised, and if its map is not ready yet, the method waits up to
 * 100 ms on the service's lock before reading the map. The total time taken is logged, and true is
 * returned only when a map was available.
 */
package analytics.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import util.CoroutineDelay;

public final class OaidItem extends ParamFiller
{
    public final Context context;
    public final LocalAbConfig tracker;

    public OaidItem(Context context, LocalAbConfig tracker)
    {
        super(true, false);
        this.context = context;
        this.tracker = tracker;
    }

    @Override
    public final boolean fill(JSONObject jsonobject)
        throws JSONException
    {
        SharedPreferences preferences = tracker.preferences;
        long l = SystemClock.elapsedRealtime();
        // The factory is called with the context as its single argument, and its result is cast to
        // Oaid.
        Oaid oaid = (Oaid) LogTags.serviceFactory.get(new Object[] {
            context
        });
        HashMap map;
        if (!oaid.supported)
        {
            map = null;
        } else
        {
            oaid.init();
            String tag = Oaid.TAG;
            Log.v(tag, "Oaid#getOaid timeoutMills=100", null);
            // The wait is only needed when no map has been produced yet; an existing map is
            // returned immediately.
            if (oaid.apiMap == null)
            {
                // Wait briefly for a pending fetch to finish
                long lockStart = SystemClock.elapsedRealtime();
                boolean locked = false;
                try
                {
                    // The lock is used only as a wait point and is released at once. apiMap is
                    // read afterwards whether or not the lock was obtained within 100 ms.
                    locked = oaid.lock.tryLock(100L, TimeUnit.MILLISECONDS);
                    Log.d(tag, "Oaid#getOaid locked=" + locked + ", took "
                            + (SystemClock.elapsedRealtime() - lockStart) + " ms", null);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                } finally
                {
                    if (locked)
                    {
                        oaid.lock.unlock();
                    }
                }
            }
            Log.v(Oaid.TAG, CoroutineDelay.startBuilder("Oaid#getOaid return apiMap=").append(oaid.apiMap).toString(), null);
            map = oaid.apiMap;
        }
        Log.d("TrackerDr", (new StringBuilder()).append(LogTags.logTag).append("getOaid takes ").append(SystemClock.elapsedRealtime() - l).append(" ms").toString(), null);
        if (map != null)
        {
            // The map is nested as its own JSON object rather than merged into the top level.
            jsonobject.put("oaid", new JSONObject(map));
            return true;
        } else
        {
            return false;
        }
    }
}
