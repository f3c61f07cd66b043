package com.zaldatix.app.data.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database (tables tayUser and video). getDatabase opens one file-backed
 * database, so the stored user and the cached feed outlive a restart. Queries
 * may run on the main thread.
 */
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public abstract TayUserDao tayUserDao();

    public abstract VideoDao videoDao();

    public static synchronized AppDatabase getDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "tay_database")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
