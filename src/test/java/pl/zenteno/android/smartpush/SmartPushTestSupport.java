package pl.zenteno.android.smartpush;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import pl.zenteno.android.root.LibDaggerWrapper;

/**
 * Test set-up: a fresh SmartPush singleton, Dagger component and WorkManager (running work on the
 * calling thread) for each test's application.
 */
final class SmartPushTestSupport {

    static void reset(Context context) throws Exception {
        setStatic(SmartPush.class, "instance", null);
        setStatic(LibDaggerWrapper.class, "smartpushComponent", null);
        setStatic(WorkManagerImpl.class, "sDelegatedInstance", null);
        setStatic(WorkManagerImpl.class, "sDefaultInstance", null);
        WorkManager.initialize(context, new Configuration.Builder()
                .setExecutor(Runnable::run)
                .setDefaultProcessName(context.getPackageName())
                .build());
    }

    static WorkInfo workInfo(Context context) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(SmartPushWorker.WORK_NAME).get();
        return infos.isEmpty() ? null : infos.get(infos.size() - 1);
    }

    static WorkSpec workSpec(Context context) throws Exception {
        String id = workInfo(context).getId().toString();
        // Room refuses the main thread
        return Executors.newSingleThreadExecutor().submit(() ->
                WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
    }

    /** Waits (up to 10 s) for work on other threads: the click posts, the notification task. */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
