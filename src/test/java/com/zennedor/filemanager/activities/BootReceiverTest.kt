package com.zennedor.filemanager.activities

import android.content.Context
import android.content.Intent
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.zennedor.filemanager.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {

    @Test
    fun bootConfiguresSmartPushWithTheAppsDeveloperId() {
        val app = RuntimeEnvironment.getApplication()
        // SmartPush's tests' set-up: a fresh SmartPush singleton and a WorkManager of this application
        Class.forName("pl.zenteno.android.smartpush.SmartPushTestSupport").getDeclaredMethod("reset", Context::class.java)
            .apply { isAccessible = true }.invoke(null, app)

        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        // last() takes the newest work under the unique name and throws if the boot broadcast
        // scheduled none.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("pl.zenteno.android.smartpush.PERIODIC_PUSH").get().last()
        // Room refuses the main thread
        val spec = Executors.newSingleThreadExecutor().submit(Callable {
            // Gives null for an unknown id, and the !! then fails the test.
            WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(work.id.toString())
        }).get()!!
        // The developer id must come from the app's resource and reach the worker's input data.
        assertEquals(app.getString(R.string.smart_dev_id), spec.input.getString("developer_id"))
    }
}
