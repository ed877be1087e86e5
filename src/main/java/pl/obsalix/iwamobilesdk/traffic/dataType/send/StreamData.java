/*
 * Builds a STREAM message for a stream action, carrying the stream type, the action, video and
 * action counters, and a Stream_Data string produced by a StreamDataQuery at construction. Title,
 * origin and attachment id are kept only for INIT actions, so other actions send them as null.
 * Each instance opts in to a page view id, and no acknowledgement is expected.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.iwamobilesdk.traffic.StreamAction;
import pl.obsalix.iwamobilesdk.traffic.StreamType;
import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.Type;

public class StreamData extends SharedData implements Data {

    @SerializedName("Msg_Type")
    @Expose
    private final String msgType;

    @SerializedName("Timestamp")
    @Expose
    private final long timestamp;

    @SerializedName("Type")
    @Expose
    private final StreamType streamType;

    @SerializedName("Title")
    @Expose
    private String videoTitle;

    @SerializedName("Origin")
    @Expose
    private String videoOrigin;

    @SerializedName("Attachment_ID")
    @Expose
    private String videoAttachmentId;

    @SerializedName("Video_Nr")
    @Expose
    private final int videoNr;

    @SerializedName("Action")
    @Expose
    private final StreamAction streamAction;

    @SerializedName("Action_Nr")
    @Expose
    private final int videoActionNr;

    @SerializedName("Stream_Data")
    @Expose
    private String streamData;

    private transient StreamDataQuery streamDataQuery;

    public StreamData(
        StreamType streamType,
        StreamAction streamAction,
        int videoNr,
        int videoActionNr,
        String videoTitle,
        String videoOrigin,
        String videoAttachmentId,
        StreamDataQuery streamDataQuery
    ) {
        msgType = getType().name();
        timestamp = System.currentTimeMillis() / 1000L;

        this.streamType = streamType;
        this.streamAction = streamAction;

        // For any action other than INIT, the three descriptive arguments are ignored.
        if (streamAction == StreamAction.INIT) {

            this.videoTitle = videoTitle;
            this.videoOrigin = videoOrigin;
            this.videoAttachmentId = videoAttachmentId;
        }

        this.videoNr = videoNr;
        this.videoActionNr = videoActionNr;

        // streamDataQuery must be non-null; a query with a null position yields a null
        // Stream_Data.
        this.streamData = streamDataQuery.build();

        usePageViewId();
    }

    @Override
    public Type getType() {

        return Type.STREAM;
    }

    @Override
    public boolean hasAckResponse() {

        return false;
    }
}
