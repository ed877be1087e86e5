package com.zennedor.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.location.LocationListenerCompat;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void keyboardShowsOnFirstFieldAndStaysWhileAFieldHasFocus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        EditText first = new EditText(activity);
        EditText second = new EditText(activity);
        layout.addView(first);
        layout.addView(second);
        activity.setContentView(layout);
        ShadowInputMethodManager keyboard =
                shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));

        KeyboardFocusHelper.setupKeyboardOnFocus();
        KeyboardFocusHelper.setupKeyboardOnFocus(first, second);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.hasFocus());
        assertTrue(keyboard.isSoftInputVisible());

        second.requestFocus();
        first.getOnFocusChangeListener().onFocusChange(first, false);
        assertTrue(keyboard.isSoftInputVisible());

        assertSame(first.getOnFocusChangeListener(), second.getOnFocusChangeListener());
    }

    @Test
    public void locationsAreDeliveredInOrderUntilOneIsNotALocation() {
        List<Location> received = new ArrayList<>();
        LocationListenerCompat listener = received::add;
        Location a = new Location("gps");
        Location b = new Location("network");

        LocationListenerHelper.notifyLocationsChanged(listener, Arrays.asList(a, b));
        assertEquals(Arrays.asList(a, b), received);

        received.clear();
        assertThrows(ClassCastException.class,
                () -> LocationListenerHelper.notifyLocationsChanged(listener, Arrays.asList(a, "x", b)));
        assertEquals(Arrays.asList(a), received);

        LocationListenerHelper.notifyProviderDisabled(listener, "gps");
        LocationListenerHelper.notifyStatusChanged(listener, "gps", 0, null);
        assertEquals(1, received.size());
    }

    @Test
    public void optionalDependencyIsNullWithoutProvider() {
        Qualified<String> known = Qualified.unqualified(String.class);
        ComponentContainer container = new ComponentContainer() {
            @Override
            public <T> Provider<T> getProvider(Qualified<T> qualified) {
                return qualified.equals(known) ? () -> (T) "value" : null;
            }

            @Override
            public <T> Deferred<T> getDeferred(Qualified<T> qualified) {
                throw new UnsupportedOperationException();
            }

            @Override
            public <T> Provider<Set<T>> setOfProvider(Qualified<T> qualified) {
                throw new UnsupportedOperationException();
            }
        };
        assertSame("value", ComponentDependencies.getOptionalDependency(container, known));
        assertNull(ComponentDependencies.getOptionalDependency(container, Qualified.unqualified(Integer.class)));
    }
}
