// Stand-in for the consent message API (pl.obsalix.rodo.dynamic.api.MessageApi) of the privacy portal:
// a local okhttp3 mockwebserver that answers MessageApi's two paths with the DynamicMessageData JSON
// a run or test has set (404 while none is set). Point the app at it with the system property
// rodo.message.url set to url().
package stubs.servers;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class MessageApiServer {

    /** "/api/message,lang,..." and "/api/{urlPathChunk}/message,lang,...". */
    private static final String MESSAGE_PATH = "^/api/([^/]+/)?message,lang,[^/]*$";

    private final MockWebServer server = new MockWebServer();

    private volatile String message;

    public MessageApiServer() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String json = message;
                if (json == null || !request.getPath().matches(MESSAGE_PATH)) {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(json);
            }
        });
    }

    public void start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /** The base address for rodo.message.url. */
    public String url() {
        return server.url("/").toString();
    }

    /** The DynamicMessageData JSON ({"status", "code", "data": {msgVersion, msgUrl, msgTimestamp, keywords}}). */
    public void setMessage(String json) {
        message = json;
    }

    /** The path of the next request, or null when none came within the timeout. */
    public String takeRequestPath(long timeoutMillis) throws InterruptedException {
        RecordedRequest request = server.takeRequest(timeoutMillis, java.util.concurrent.TimeUnit.MILLISECONDS);
        return request == null ? null : request.getPath();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }
}
