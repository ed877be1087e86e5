/*
 * Callback contract for receiving a single text message.
 */
package pl.obsalix.iwamobilesdk.connection;

public interface MessageDelegate {
    void onMessage(String message);
}
