/*
 * Builds the END_PAGE_VIEW message from the time spent on a page and the scroll position at its
 * end. Scroll depth is stored as an integer percentage, with two negative sentinels, and the
 * constructor opts in to receiving a page view id.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.Type;

public class EndPageData extends SharedData implements Data {

    @SerializedName("Msg_Type")
    @Expose
    private final String msgType;

    @SerializedName("Timestamp")
    @Expose
    private final long timestamp;

    @SerializedName("Time_Spent")
    @Expose
    private long timeSpent;

    @SerializedName("Scroll")
    @Expose
    private int scrollPercentage;

    public EndPageData(long pagePresence, float scrollY, float layoutHeight, float screenHeight, boolean unknownScrollY) {

        msgType = getType().name();
        timestamp = System.currentTimeMillis() / 1000L;

        this.timeSpent = pagePresence;

        // -1 marks an unknown scroll position, and -100 marks content no taller than the screen,
        // where there is nothing to scroll; this branch also keeps the division below from using a
        // zero or negative divisor.
        if (unknownScrollY) {
            scrollPercentage = -1;
        } else if (layoutHeight <= screenHeight) {
            scrollPercentage = -100;
        } else {
            // This is a percentage of the scrollable distance, truncated: scrollY 300, layout 1600
            // and screen 1000 give 30000 / 600 = 50.
            scrollPercentage = (int) ((scrollY * 100.0f) / (layoutHeight - screenHeight));
        }

        usePageViewId();
    }

    @Override
    public Type getType() {

        return Type.END_PAGE_VIEW;
    }

    @Override
    public boolean hasAckResponse() {

        return false;
    }
}
