/*
 * Maps one row of the statist table for Room. The key string is the primary key, the value string
 * is the stored payload, and both are marked non-null and set together by the constructor.
 */
package app.statist;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "statist")
public final class StatistEntity {
    @NonNull
    @ColumnInfo(name = "key")
    @PrimaryKey
    public String key;
    @NonNull
    @ColumnInfo(name = "value")
    public String value;

    public StatistEntity(@NonNull String key, @NonNull String value) {
        this.key = key;
        this.value = value;
    }
}
