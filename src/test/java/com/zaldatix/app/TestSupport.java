package com.zaldatix.app;

import androidx.work.impl.WorkManagerImpl;

import butterknife.internal.DebouncingOnClickListener;

import com.zaldatix.app.data.db.AppDatabase;
import com.zaldatix.app.utils.PreferenceUtils;

import java.lang.reflect.Field;

/** Robolectric makes a new application for each test; the app's static state must follow it. */
final class TestSupport {
    private TestSupport() {
    }

    static void resetSingletons() throws Exception {
        clear(AppDatabase.class, "instance");
        clear(PreferenceUtils.class, "objInstance");
        // ButterKnife's click debounce is static: a test that ends inside it would mute the next one.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // WorkManager keeps its instance (and the application it was made with) across tests.
        WorkManagerImpl.setDelegate(null);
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
