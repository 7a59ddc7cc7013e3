/*
 * Keeps a local store of event records in the statist table. Each row is keyed by the event's
 * event_sign and holds the event JSON, DES-encrypted and Base64-encoded. Two counters sit
 * alongside the rows: the number of records and the sum of their count fields. They are saved as
 * text in preferences after each counted add or remove, and the constructor reads them back.
 * getRecords decodes every row and checks its totals against those counters. On any mismatch it
 * wipes the table and the stored counters, so the counters serve as a consistency check on the
 * table.
 */
package app.statist;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.WorkerThread;

import com.da.business.middle.db.StatistDB;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.CryptoUtils;
import app.common.PreferenceStore;
import midend.RecordItem;
import support.Helpers;

public final class StatistRecorder {
    public final StatistDao dao = StatistDB.Holder.INSTANCE.statistDao();
    /**
     * recordCount is the number of rows added; recordCpm is the sum of their count values. Both
     * stay 0 when nothing is stored.
     */
    public int recordCount;
    public int recordCpm;

    public StatistRecorder() {
        // the counters are stored as "recordCount/recordCpm"
        String string2 = PreferenceStore.getString2("sp_local_records", "", "da.mid-end");
        if (!TextUtils.isEmpty(string2)) {
            // For example, "3/12" gives recordCount 3 and recordCpm 12. A bad part is swallowed
            // after earlier parts are set, so "3" gives 3 and 0.
            String[] split = string2.split("/");
            try {
                this.recordCount = Integer.parseInt(split[0]);
                this.recordCpm = Integer.parseInt(split[1]);
            } catch (Exception unused) {
            }
            Helpers.log("Mid-End", "db=> recover: ,recordCount:%d,recordCpm:%d", Integer.valueOf(this.recordCount), Integer.valueOf(this.recordCpm));
        }
    }

    @WorkerThread
    public final List<RecordItem> getRecords() {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        int i2 = 0;
        // Each row is Base64-decoded with flag 2 (NO_WRAP), DES-decrypted and parsed as JSON. Any
        // failure leaves jSONObject null, and that row is skipped and not counted.
        for (StatistEntity statistEntity : this.dao.getAll()) {
            String value = statistEntity.value;
            JSONObject jSONObject = null;
            if (value != null) {
                String str = null;
                try {
                    int mode = CryptoUtils.zero;
                    byte[] decoded = null;
                    try {
                        decoded = Base64.decode(value, 2);
                    } catch (Throwable unused) {
                    }
                    byte[] decrypted = CryptoUtils.decryptDes(decoded);
                    str = new String(decrypted);
                } catch (Exception unused) {
                }
                if (str != null) {
                    try {
                        jSONObject = new JSONObject(str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (jSONObject == null) {
                continue;
            }
            // A missing or non-numeric count adds 0 to the sum but still counts the row.
            int count = 0;
            try {
                count = Integer.parseInt(jSONObject.optString("count"));
            } catch (Exception unused) {
            }
            i2 += count;
            i++;
            arrayList.add(new RecordItem(jSONObject, this));
        }
        // With stored counters 2/5 and rows whose counts are 2 and 3, the totals are 2 and 5,
        // which match, so the list is returned. If one row fails to decode, the totals become 1
        // and 3: the table is cleared, the preference is emptied, and an empty list is returned.
        if (i == this.recordCount && i2 == this.recordCpm) {
            Helpers.log("Mid-End", String.format(Locale.CHINA, "db=> recover size %d", Integer.valueOf(this.recordCount)));
            return arrayList;
        }
        Helpers.log("Mid-End", String.format(Locale.CHINA, "db=> recover fail %d=?%d %d=?%d", Integer.valueOf(i), Integer.valueOf(this.recordCount), Integer.valueOf(i2), Integer.valueOf(this.recordCpm)));
        this.dao.clear();
        PreferenceStore.putString("sp_local_records", "", "da.mid-end");
        return new ArrayList();
    }

    /**
     * Needs a non-empty event_sign and a count that parses to 0 or more. The counters drop only
     * when a row was really deleted, and they use the count from the event passed in, not from the
     * stored row.
     */
    public final void removeRecord(JSONObject event) {
        String eventKey = event.optString("event_sign");
        if (!TextUtils.isEmpty(eventKey)) {
            String optString = event.optString("count");
            int i = -1;
            try {
                i = Integer.parseInt(optString);
            } catch (Exception unused) {
            }
            if (i >= 0) {
                int delete = this.dao.delete(eventKey);
                if (delete > 0) {
                    this.recordCount--;
                    this.recordCpm -= i;
                    PreferenceStore.putString("sp_local_records", this.recordCount + "/" + this.recordCpm, "da.mid-end");
                }
                Helpers.log("Mid-End", String.format(Locale.CHINA, "db => rm %s result?%d", event, Integer.valueOf(delete)));
            }
        }
    }

    @WorkerThread
    public final void addRecord(JSONObject event) {
        String eventKey = event.optString("event_sign");
        if (!TextUtils.isEmpty(eventKey)) {
            String optString = event.optString("count");
            int i = -1;
            try {
                i = Integer.parseInt(optString);
            } catch (Exception unused) {
            }
            // A negative or unparseable count means nothing is stored and the counters are left
            // unchanged.
            if (i >= 0) {
                String it2 = event.toString();
                String eStr = "";
                try {
                    // If encryption throws, the value stays an empty string and the row is still
                    // inserted.
                    eStr = CryptoUtils.encodeBase64(CryptoUtils.encryptDes(it2, "YOUR_DES_KEY"));
                } catch (Exception unused2) {
                }
                StatistEntity statistEntity = new StatistEntity(eventKey, eStr);
                // The counters grow only when the insert reports a positive row id. An event_sign
                // that is already stored is ignored by the insert, so it is not counted a second
                // time.
                if (this.dao.insert(statistEntity) > 0) {
                    this.recordCount++;
                    this.recordCpm += i;
                    PreferenceStore.putString("sp_local_records", this.recordCount + "/" + this.recordCpm, "da.mid-end");
                    Helpers.log("Mid-End", String.format(Locale.CHINA, "db=>suc insert %s ,recordCount:%d,recordCpm:%d", it2, Integer.valueOf(this.recordCount), Integer.valueOf(this.recordCpm)));
                    return;
                }
                Helpers.log("Mid-End", String.format(Locale.CHINA, "db=>fail insert %s", it2));
            }
        }
    }
}
