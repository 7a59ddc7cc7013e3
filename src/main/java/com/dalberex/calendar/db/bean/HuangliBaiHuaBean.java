package com.dalberex.calendar.db.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An almanac term (嫁娶, 出行 …) and its meaning in plain words.
 */
@Entity(tableName = "huanglibaihua")
public class HuangliBaiHuaBean {
    @PrimaryKey
    @NonNull
    public String key = "";
    public String value;
}
