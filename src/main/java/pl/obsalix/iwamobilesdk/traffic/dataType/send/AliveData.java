/*
 * Builds the minimal ALIVE message: a message type and a Unix timestamp in whole seconds, both
 * exposed to Gson. It never calls usePageViewId, so setPageViewId on it has no effect and
 * PageView_ID stays null.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.Type;

public class AliveData extends SharedData implements Data {

    @SerializedName("Msg_Type")
    @Expose
    private final String msgType;

    @SerializedName("Timestamp")
    @Expose
    private final long timestamp;

    public AliveData() {

        msgType = getType().name();
        // Dividing milliseconds by 1000 truncates to whole seconds, e.g. 1700000000999 ms becomes
        // 1700000000.
        timestamp = System.currentTimeMillis() / 1000L;
    }

    @Override
    public Type getType() {

        return Type.ALIVE;
    }

    @Override
    public boolean hasAckResponse() {

        return false;
    }
}
