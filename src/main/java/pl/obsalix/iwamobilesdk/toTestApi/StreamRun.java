/*
 * Holds every argument of one IWA.INSTANCE.onStream call, taken at construction, and when run
 * passes them on unchanged and in the same order. A stream event can thus be built now and fired
 * later by whatever thread or executor runs it. Because all fields are final, each run repeats the
 * very same call, so running one instance twice reports the same event twice.
 */
package pl.obsalix.iwamobilesdk.toTestApi;

import pl.obsalix.iwamobilesdk.IWA;
import pl.obsalix.iwamobilesdk.traffic.StreamAction;
import pl.obsalix.iwamobilesdk.traffic.StreamType;

public class StreamRun implements Runnable {

    private final StreamType streamType;
    private final StreamAction streamAction;
    private final int videoNr;
    private final int videoActionNr;
    private final String videoTitle;
    private final String videoOrigin;
    private final String videoAttachmentId;
    /**
     * A boxed Integer, so a null position is passed to onStream as it stands.
     */
    private final Integer position;

    public StreamRun(StreamType streamType, StreamAction streamAction, int videoNr, int videoActionNr, String videoTitle, String videoOrigin, String videoAttachmentId, Integer position) {
        this.streamType = streamType;
        this.streamAction = streamAction;
        this.videoNr = videoNr;
        this.videoActionNr = videoActionNr;
        this.videoTitle = videoTitle;
        this.videoOrigin = videoOrigin;
        this.videoAttachmentId = videoAttachmentId;
        this.position = position;
    }

    @Override
    public void run() {
        IWA.INSTANCE.onStream(
                this.streamType,
                this.streamAction,
                this.videoNr,
                this.videoActionNr,
                this.videoTitle,
                this.videoOrigin,
                this.videoAttachmentId,
                this.position
        );
    }
}
