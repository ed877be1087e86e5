package pl.obsalix.iwamobilesdk.traffic.dataType;

/**
 * Msg_Type of the messages sent to and received from the traffic server.
 */
public enum Type {
    LOAD,
    PAGE_VIEW,
    END_PAGE_VIEW,
    EVENT,
    INFO,
    STREAM,
    ALIVE,
    ACK_LOAD,
    ACK_PAGE_VIEW
}
