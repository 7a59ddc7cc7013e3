package com.dalberex.calendar.db.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The lucky spirits (js) and unlucky spirits (xs) of a day, by 建除 officer jx and 干支 number gz
 * (-1 for any).
 */
@Entity(tableName = "huanglijixiong")
public class HuangliXiongJiBean {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int jx;
    public int gz;
    public String js;
    public String xs;
}
