/*
 * Gson mapping target for a received JSON message, binding Msg_Type, Timestamp, PageView_ID and
 * Global_UID into private fields; apart from toString, the page view id is the only value read
 * back out.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.receive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AckPageData {

    @SerializedName("Msg_Type")
    @Expose
    private String msgType;

    @SerializedName("Timestamp")
    @Expose
    private long timestamp;

    @SerializedName("PageView_ID")
    @Expose
    private String pageViewId;

    @SerializedName("Global_UID")
    @Expose
    private String globalUID;

    public AckPageData() {
    }

    public String getPageViewId() {
        return pageViewId;
    }

    @Override
    public String toString() {
        return "msgType: " + msgType + ", timestamp: " + timestamp
            + ", pageViewId: " + pageViewId + ", globalUID: " + globalUID;
    }
}
