/*
 * Contract for a connection that sends Data messages, reports whether it is connected, and closes.
 */
package pl.obsalix.iwamobilesdk.connection;

import pl.obsalix.iwamobilesdk.traffic.dataType.Data;

public interface Connector {
    void disconnect();
    boolean send(Data data);
    boolean isConnected();
}
