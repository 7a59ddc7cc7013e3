package com.dalberex.calendar.db.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A festival or a solar term. month/day is a Gregorian date when gongli is 1, a lunar date
 * otherwise; jieqi is 1 for the 24 solar terms. start orders the rows of a list; for a solar
 * term it is the term's number in the year, 0 (小寒) to 23 (冬至). details is a JSON array of
 * {title, detail:[lines], tags:[{title, value}]}.
 */
@Entity(tableName = "festivalDetail")
public class FestivalDetailsBean {
    @PrimaryKey
    public int id;

    @NonNull
    @ColumnInfo(name = "festival_name")
    public String name = "";

    @NonNull
    @ColumnInfo(name = "festival_desc")
    public String desc = "";

    @NonNull
    @ColumnInfo(name = "festival_detail")
    public String details = "[]";

    public int month;
    public int day;
    public int start;
    public int gongli;
    public int jieqi;
}
