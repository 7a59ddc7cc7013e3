package com.dalberex.calendar.db.bean;

import androidx.room.Entity;

/**
 * What a day is good for (yi) and should avoid (ji), as space separated terms, by the day's
 * 建除 officer jx (0 建 … 11 闭) and its 干支 number gz (0 甲子 … 59 癸亥; -1 for any).
 */
@Entity(tableName = "huangli2012", primaryKeys = {"jx", "gz"})
public class HuangliYiJiBean {
    public int jx;
    public int gz;
    public String ji;
    public String yi;
}
