/*
 * Builds an EVENT message from a category, up to five further values and an optional serialized
 * custom-variable string that is set after construction. Values beyond the fifth element of data
 * are dropped. The constructor opts in to receiving a page view id.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.Type;

public class EventData extends SharedData implements Data {

    @SerializedName("Msg_Type")
    @Expose
    private final String msgType;

    @SerializedName("Timestamp")
    @Expose
    private final long timestamp;

    @SerializedName("ec0")
    @Expose
    private final String ec0;

    @SerializedName("ec1")
    @Expose
    private String ec1;

    @SerializedName("ec2")
    @Expose
    private String ec2;

    @SerializedName("ec3")
    @Expose
    private String ec3;

    @SerializedName("ec4")
    @Expose
    private String ec4;

    @SerializedName("ec5")
    @Expose
    private String ec5;

    @SerializedName("Event_Data")
    @Expose
    private String eventData;

    // first value goes to ec0, up to five further values to ec1..ec5
    public EventData(String cat, String... data) {

        msgType = getType().name();

        timestamp = System.currentTimeMillis() / 1000L;

        ec0 = cat;

        // data must not be null; calling with no extra arguments gives an empty array, so only ec0
        // is filled.
        int count = data.length;

        // Slots without a matching element stay null: two values fill ec1 and ec2, while ec3 to
        // ec5 remain null.
        if (count > 0) ec1 = data[0];
        if (count > 1) ec2 = data[1];
        if (count > 2) ec3 = data[2];
        if (count > 3) ec4 = data[3];
        if (count > 4) ec5 = data[4];

        usePageViewId();
    }

    @Override
    public Type getType() {

        return Type.EVENT;
    }

    @Override
    public boolean hasAckResponse() {

        return false;
    }

    /**
     * Event_Data stays null until this is called; it can be called any time before serialization.
     */
    public void setSerializedCustomVariables(String eventData) {

        this.eventData = eventData;
    }
}
