package pl.zenteno.android;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import pl.obsalix.msb.core.Implementation;
import pl.obsalix.msb.core.MobileServicesBridge;
import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class TestAppTest {

    @After
    public void tearDown() {
        Timber.uprootAll();
    }

    @Test
    public void plantsThreadNameTreeThenStartsServicesBridge() {
        assertEquals(Implementation.GMS, MobileServicesBridge.INSTANCE.getCurrentImplementation());
        // the bridge's start-up log already went through the planted tree
        String prefix = "[" + Thread.currentThread().getName() + "]>> ";
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log ->
                log.msg.startsWith(prefix + "Mobile Service Bridge") && log.msg.endsWith("with GMS")));
    }
}
