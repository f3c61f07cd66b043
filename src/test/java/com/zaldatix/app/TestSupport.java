package com.zaldatix.app;

import com.zaldatix.app.data.db.AppDatabase;
import com.zaldatix.app.utils.PreferenceUtils;

import java.lang.reflect.Field;

/** Robolectric makes a new application for each test; the app's singletons must follow it. */
final class TestSupport {
    private TestSupport() {
    }

    static void resetSingletons() throws Exception {
        clear(AppDatabase.class, "instance");
        clear(PreferenceUtils.class, "objInstance");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(null);
        if (value instanceof AppDatabase) {
            ((AppDatabase) value).close();
        }
        field.set(null, null);
    }
}
