package dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.dalberex.calendar.db.bean.HuangliBaiHuaBean;

import java.util.List;

@Dao
public interface HuangLiBaiHuaDao {

    @Query("SELECT * FROM huanglibaihua WHERE `key` = :key LIMIT 1")
    HuangliBaiHuaBean getBaiHua(String key);

    @Query("SELECT * FROM huanglibaihua")
    List<HuangliBaiHuaBean> getAll();
}
