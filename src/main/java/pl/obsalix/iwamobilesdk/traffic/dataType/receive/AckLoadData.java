package pl.obsalix.iwamobilesdk.traffic.dataType.receive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to LOAD, filled by Gson from the JSON keys named below.
 */
public class AckLoadData {

    @SerializedName("Msg_Type")
    @Expose
    private String msgType;

    @SerializedName("Timestamp")
    @Expose
    private long timestamp;

    @SerializedName("Global_UID")
    @Expose
    private String globalUID;

    @SerializedName("Reload")
    @Expose
    private boolean reload;

    public AckLoadData() {
    }
}
