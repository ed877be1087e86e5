/*
 * Receives the stored agreement string and the profiling-accepted flag each time the connector
 * pushes agreement state.
 */
package pl.obsalix.rodo;

public interface AgreementChangeListener {

    void onChange(String agreement);

    void onProfilingAccepted(boolean isProfilingAccepted);
}
