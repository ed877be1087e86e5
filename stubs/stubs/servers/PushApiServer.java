/*
 * Stand-in for the SmartPush push API (SmartPushClient's push and click addresses), on okhttp3
 * mockwebserver. It takes SmartpushApiService's form posts (login, pass, data / clicks) and keeps
 * them for a run or test to read; it answers a push with the PushResponse JSON that the run or test
 * set, and a click with a PushResponse. start() points smartpush.push.url and smartpush.click.url
 * at it (127.0.0.1).
 */
package stubs.servers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class PushApiServer {

    private final MockWebServer server = new MockWebServer();
    private final List<Map<String, String>> pushes = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> clicks = new CopyOnWriteArrayList<>();
    private volatile String pushResponse = "{}";
    private volatile boolean clicksFail;

    public PushApiServer start() throws IOException {
        return start(0);
    }

    public PushApiServer start(int port) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Map<String, String> form = parseForm(request.getBody().readUtf8());
                if (request.getPath().startsWith("/push")) {
                    pushes.add(form);
                    return json(pushResponse);
                }
                if (request.getPath().startsWith("/click")) {
                    if (clicksFail) {
                        return new MockResponse().setResponseCode(503);
                    }
                    clicks.add(form);
                    return json("{}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        System.setProperty("smartpush.push.url", server.url("/push").toString());
        System.setProperty("smartpush.click.url", server.url("/click").toString());
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The PushResponse JSON that the next pushes are answered with. */
    public void setPushResponse(String json) {
        pushResponse = json;
    }

    /** While set, clicks are refused (503) and not kept. */
    public void setClicksFail(boolean fail) {
        clicksFail = fail;
    }

    /** The form fields of each push received (login, pass, data). */
    public List<Map<String, String>> getPushes() {
        return pushes;
    }

    /** The form fields of each click report received (login, pass, clicks). */
    public List<Map<String, String>> getClicks() {
        return clicks;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Alone: prints the values for -Dsmartpush.push.url and -Dsmartpush.click.url, and serves until stopped. */
    public static void main(String[] args) throws Exception {
        new PushApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(System.getProperty("smartpush.push.url"));
        System.out.println(System.getProperty("smartpush.click.url"));
        Thread.currentThread().join();
    }
}
