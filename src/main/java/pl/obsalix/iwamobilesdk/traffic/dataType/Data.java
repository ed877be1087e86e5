/*
 * Contract for outgoing messages: each reports its message type and whether an acknowledgement is
 * expected, which is true only for LoadData and PageData here.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType;

public interface Data {

    Type getType();

    boolean hasAckResponse();
}
