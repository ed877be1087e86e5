/*
 * Builds the PAGE_VIEW message for a page visit. It keeps both the encoded form that is sent as
 * JSON and the raw constructor inputs in transient fields, which lets buildToContinue create a
 * copy with the continue flag on and a new timestamp. Object type and id are sent only when an
 * object type is given. Coordinates are sent as integers in millionths of a degree. A page view id
 * is accepted only for continued views, and an acknowledgement is expected.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.iwamobilesdk.traffic.ObjectType;
import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.Type;

public class PageData extends SharedData implements Data {

    @SerializedName("Msg_Type")
    @Expose
    private final String msgType;

    @SerializedName("Timestamp")
    @Expose
    private final long timestamp;

    @SerializedName("App_Visit_Curr_Timestamp")
    @Expose
    private long currentVisitTimestamp;

    @SerializedName("App_Visit_First_Timestamp")
    @Expose
    private long firstVisitTimestamp;

    @SerializedName("Page_Name")
    @Expose
    private String pageName;

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("Referer")
    @Expose
    private String pageReferrer;

    @SerializedName("App_Visit_Referer")
    @Expose
    private String appVisitReferrer;

    @SerializedName("Object_Type")
    @Expose
    private String objectType;

    @SerializedName("Object_ID")
    @Expose
    private Integer objectId;

    @SerializedName("Longitude")
    @Expose
    private final Integer longitude;

    @SerializedName("Latitude")
    @Expose
    private final Integer latitude;

    @SerializedName("Continue")
    @Expose
    private Integer isContinue;

    @SerializedName("PageView")
    @Expose
    private boolean isPageView;

    private final transient ObjectType rawObjectType;
    private final transient Double rawLongitude, rawLatitude;

    public PageData(
        long firstVisitTimestamp,
        String pageName,
        String title,
        String pageReferrer,
        String appVisitReferrer,
        ObjectType objectType,
        Integer objectID,
        boolean isContinue,
        Double longitude,
        Double latitude,
        boolean isPageView
    ) {

        msgType = getType().name();
        timestamp = System.currentTimeMillis() / 1000L;

        // The current-visit timestamp equals the message timestamp, so every new instance,
        // including one from buildToContinue, gets the time at which it was built.
        currentVisitTimestamp = timestamp;
        this.firstVisitTimestamp = firstVisitTimestamp;

        this.pageName = pageName;
        this.title = title;
        this.pageReferrer = pageReferrer;
        this.appVisitReferrer = appVisitReferrer;

        rawObjectType = objectType;

        // Without an object type, the object id is dropped as well, leaving both fields null.
        if (objectType != null) {

            this.objectType = objectType.name();
            this.objectId = objectID;
        }

        // The flag is null rather than 0 when the view is not continued; with Gson's default
        // settings a null field is omitted from the JSON.
        this.isContinue = isContinue ? 1 : null;

        // Only continued views opt in to a page view id, so on a fresh view setPageViewId has no
        // effect.
        if (isContinue) {

            usePageViewId();
        }

        rawLongitude = longitude;
        rawLatitude = latitude;

        // Degrees are scaled by 10^6 and truncated toward zero, so 21.5 becomes 21500000; a null
        // coordinate stays null.
        this.longitude = longitude == null ? null : (int) (longitude * Math.pow(10.0, 6.0));
        this.latitude = latitude == null ? null : (int) (latitude * Math.pow(10.0, 6.0));

        this.isPageView = isPageView;
    }

    /**
     * Copies the raw inputs rather than the encoded fields, so the object type is passed as the
     * enum and the coordinates are scaled again from the doubles. objectId is already null if no
     * object type was set. The copy gets its own timestamps and does not carry over this
     * instance's page view id.
     */
    public PageData buildToContinue() {

        return new PageData(
            firstVisitTimestamp,
            pageName,
            title,
            pageReferrer,
            appVisitReferrer,
            rawObjectType,
            objectId,
            true, //turn on continue
            rawLongitude,
            rawLatitude,
            isPageView);
    }

    @Override
    public Type getType() {

        return Type.PAGE_VIEW;
    }

    @Override
    public boolean hasAckResponse() {

        return true;
    }
}
