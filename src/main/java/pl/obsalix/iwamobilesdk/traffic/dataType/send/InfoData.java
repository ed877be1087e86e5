/*
 * Builds an INFO message carrying the time spent, a profiling-consent flag and an agreement
 * string, stamped with the Unix time in seconds. It opts in to a page view id, and no
 * acknowledgement is expected.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.Type;

public class InfoData extends SharedData implements Data {

    @SerializedName("Msg_Type")
    @Expose
    private final String msgType;

    @SerializedName("Timestamp")
    @Expose
    private final long timestamp;

    @SerializedName("Time_Spent")
    @Expose
    private long timeSpent;

    @SerializedName("Prof_Agree")
    @Expose
    private boolean profilingAccepted;

    @SerializedName("Agree")
    @Expose
    private String agree;

    public InfoData(long pagePresence, boolean isProfilingAccepted, String userAgree) {

        msgType = getType().name();
        timestamp = System.currentTimeMillis() / 1000L;

        this.timeSpent = pagePresence;
        this.profilingAccepted = isProfilingAccepted;
        this.agree = userAgree;

        // Without this call SharedData ignores any later setPageViewId, and PageView_ID stays
        // null.
        usePageViewId();
    }

    @Override
    public Type getType() {

        return Type.INFO;
    }

    @Override
    public boolean hasAckResponse() {

        return false;
    }
}
