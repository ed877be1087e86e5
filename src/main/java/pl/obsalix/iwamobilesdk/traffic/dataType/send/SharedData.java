package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the page view id shared by outgoing messages; a subclass must opt in with usePageViewId.
 */
public abstract class SharedData {

    @Expose
    @SerializedName("PageView_ID")
    private String pageViewId;

    private transient boolean assignedPageViewId;

    /**
     * Sets the identifier of pageView for data
     *
     * @param value Identifier of pageView
     */
    public void setPageViewId(String value) {

        if (assignedPageViewId) pageViewId = value;
    }

    public void usePageViewId() {

        assignedPageViewId = true;
    }
}
