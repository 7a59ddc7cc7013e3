package dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.dalberex.calendar.db.bean.FestivalDetailsBean;

import java.util.List;

@Dao
public interface FestivalDetailDao {

    @Query("SELECT * FROM festivalDetail WHERE festival_name = :name LIMIT 1")
    FestivalDetailsBean getFestivalDetailByName(String name);

    /**
     * The festivals (jieqi 0) or the solar terms (jieqi 1), in list order.
     */
    @Query("SELECT * FROM festivalDetail WHERE jieqi = :jieqi ORDER BY start, id")
    List<FestivalDetailsBean> getFestivalList(int jieqi);
}
