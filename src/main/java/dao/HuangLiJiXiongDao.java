package dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.dalberex.calendar.db.bean.HuangliXiongJiBean;
import com.dalberex.calendar.db.bean.HuangliYiJiBean;

/**
 * Day lookups by 建除 officer and 干支 number. A row for the exact 干支 wins over the row for any
 * 干支 (gz -1).
 */
@Dao
public interface HuangLiJiXiongDao {

    @Query("SELECT * FROM huangli2012 WHERE jx = :jx AND (gz = :gz OR gz = -1) ORDER BY gz DESC LIMIT 1")
    HuangliYiJiBean getYiJi(int jx, int gz);

    @Query("SELECT * FROM huanglijixiong WHERE jx = :jx AND (gz = :gz OR gz = -1) ORDER BY gz DESC LIMIT 1")
    HuangliXiongJiBean getJiXiong(int jx, int gz);
}
