package com.dalberex.calendar.db.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A dream keyword the user searched, with the time of the latest search.
 */
@Entity(tableName = "dreamHistory")
public class DreamHistoryBean {
    public long time;

    @PrimaryKey
    @NonNull
    public String text = "";

    public DreamHistoryBean() {
    }

    public DreamHistoryBean(long time, @NonNull String text) {
        this.time = time;
        this.text = text;
    }
}
