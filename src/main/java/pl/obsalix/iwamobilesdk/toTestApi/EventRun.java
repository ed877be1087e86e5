/*
 * Defers one event call: when run, it calls IWA.INSTANCE.onEvent with the first three strings, and
 * also passes the custom-variable list when one was given.
 */
package pl.obsalix.iwamobilesdk.toTestApi;

import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.List;

import pl.obsalix.iwamobilesdk.IWA;

public class EventRun implements Runnable {

    private final String[] params;
    private final List<Pair<String, String>> eventCustomVariables;

    /**
     * At least three params are needed, and any beyond the third are ignored; fewer make run throw
     * ArrayIndexOutOfBoundsException.
     */
    public EventRun(@Nullable List<Pair<String, String>> eventCustomVariables, String... params) {
        this.eventCustomVariables = eventCustomVariables;
        this.params = params;
    }

    @Override
    public void run() {
        // A null list selects the onEvent overload without custom variables.
        if (eventCustomVariables != null) {
            IWA.INSTANCE.onEvent(eventCustomVariables, params[0], params[1], params[2]);
        } else {
            IWA.INSTANCE.onEvent(params[0], params[1], params[2]);
        }
    }
}
