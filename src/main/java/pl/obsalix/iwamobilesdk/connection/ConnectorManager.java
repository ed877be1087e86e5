/*
 * Sends all traffic over a single websocket connection and runs every state change on a one-thread
 * executor, so the changes happen in submission order on that thread. The constructor queues the
 * advertising-id lookup, which builds the setup params and then opens the connector. Operations
 * passed to operate are queued and sent one at a time, and sending pauses while a sent message
 * awaits its acknowledgement. The inner listener moves each socket callback onto the same
 * executor: an open socket sends the load message, and acknowledgements clear the waiting flag and
 * restart draining. When the current socket closes or fails, the connector is dropped and pending
 * executor tasks are discarded.
 */
package pl.obsalix.iwamobilesdk.connection;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

import pl.obsalix.iwamobilesdk.Logger;
import pl.obsalix.iwamobilesdk.Operation;
import pl.obsalix.iwamobilesdk.connection.websocket.WebSocketConnector;
import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.Type;
import pl.obsalix.iwamobilesdk.traffic.dataType.receive.AckLoadData;
import pl.obsalix.iwamobilesdk.traffic.dataType.receive.AckPageData;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.EndPageData;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.LoadData;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.PageData;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.SetupData;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.SetupParams;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.SharedData;

public class ConnectorManager {
    private final Context appCtx;
    private final LoadData loadData;
    /**
     * Null until the advertising-id task calls connect, and again after disconnect; sendMessage
     * reports failure while it is null.
     */
    private Connector connector;
    /** The listener of the current connector; callbacks of a replaced socket come from another one. */
    private ManagerWebSocketListener connectorListener;
    private SetupParams setupParams;
    private String userIDFA;
    /**
     * An operation stays at the head until it is sent, so a failed send leaves the same operation
     * to be tried first on the next drain.
     */
    private Queue<Operation> operationsQueue = new LinkedBlockingQueue<>();
    /**
     * Set when a sent message expects an acknowledgement; while it is set, draining stops. It is
     * cleared by an ACK_LOAD or ACK_PAGE_VIEW reply, or by disconnect.
     */
    private boolean isWaitingForAck = false;
    /**
     * Assigned from the ACK_PAGE_VIEW reply and copied into every SharedData just before it is
     * sent.
     */
    private String pageViewID;
    /**
     * The last PageData sent, cleared once an EndPageData is sent; an ACK_LOAD resends it through
     * buildToContinue when a page view id is also known.
     */
    private PageData lastPageView;
    /**
     * Kept as a field so disconnect can drop tasks that were submitted but have not started.
     */
    private final LinkedBlockingQueue<Runnable> schedulerTasks = new LinkedBlockingQueue<>();
    /**
     * One core and one maximum thread over an unbounded queue give a single worker that runs tasks
     * strictly in submission order.
     */
    private final ExecutorService scheduler = new ThreadPoolExecutor(1, 1,
            0L, TimeUnit.MILLISECONDS,
            schedulerTasks);

    public ConnectorManager(SetupParams.Builder setupParamsBuilder, Context applicationContext, LoadData loadData) {
        this.appCtx = applicationContext;
        this.loadData = loadData;
        // The lookup runs on the scheduler, so it comes before any drain or socket task submitted
        // afterwards.
        scheduler.execute(() -> setupAdvertisingId(setupParamsBuilder));
    }

    private void connect() {
        // Guarded so a second call keeps the existing connector and listener.
        if (this.connector == null) {
            // The listener is stored before the connector is built, so its callbacks can compare
            // themselves against it.
            connectorListener = new ManagerWebSocketListener();
            connector = new WebSocketConnector(connectorListener);
        }
    }

    private void disconnect() {
        if (connector != null) {
            connector.disconnect();
            connector = null;
        }
        // Clearing the flag lets the next drain send at once; clearing the task queue drops work
        // not yet started, including drains and socket callbacks queued behind the current task.
        isWaitingForAck = false;
        schedulerTasks.clear();
    }

    /**
     * Always ends with a fresh connector and listener, so callbacks from the old socket no longer
     * match connectorListener.
     */
    private void reconnect() {
        disconnect();
        connect();
    }

    // MARK: not thread safe - use inside `scheduler.execute`
    private boolean sendMessage(Data data) {
        // Setup params and the page view id are filled in at send time, so the values current on
        // the scheduler thread are used.
        updateMessage(data);

        boolean sent = (connector != null && connector.send(data));
        // Only a successful send of a message that expects a reply blocks further draining.
        if (sent && data.hasAckResponse()) {
            isWaitingForAck = true;
        }

        return sent;
    }

    private void setupAdvertisingId(SetupParams.Builder setupParamsBuilder) {
        // If the lookup throws, userIDFA keeps its previous value (null on the first run), and the
        // finally block still builds the params and connects.
        try {
            userIDFA = AdsUtils.getAdvertisingId(appCtx);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setupParams = setupParamsBuilder.
                    setUserIDFA(userIDFA).
                    build();
            connect();
        }
    }

    @Nullable
    public String getUserIDFA() {
        return userIDFA;
    }

    private void updateMessage(Data data) {
        if (data instanceof SetupData) {
            ((SetupData)data).setSetupParams(setupParams);
        }

        if (data instanceof SharedData) {
            ((SharedData)data).setPageViewId(pageViewID);
        }
    }

    public void operate(Operation operation) {
        // The queue is thread-safe, so callers on any thread may add to it; the sending itself
        // happens in the scheduler task.
        operationsQueue.add(operation);
        tryDrainQueue();
    }
    public void tryDrainQueue() {
        // Example: with a queue of [page, event] and nothing pending, page is sent; if it expects
        // an acknowledgement the flag is set. The next pass then returns at the flag check and
        // leaves event queued until a reply triggers tryDrainQueue again.
        scheduler.execute(() -> {
            while (true) {
                Operation operation = operationsQueue.peek();
                    if (operation == null) {
                        return;
                    }

                    // Both returns leave the connection as it is; only a failed send falls through
                    // to reconnect.
                    if (isWaitingForAck) {
                        return;
                    }

                    Data data = operation.getData();
                    if (sendMessage(data)) {
                        if (data instanceof PageData) {
                            lastPageView = ((PageData)data);
                        }
                        if (data instanceof EndPageData) {
                            lastPageView = null;
                        }

                        // Removed only after a successful send, so a failed operation is tried
                        // again first after reconnecting.
                        operationsQueue.poll();
                    } else {
                        break;
                    }
            }

            // Reached only after a failed send. The connector is replaced, the new socket's onOpen
            // sends the load message, and queued operations resume with the drain that follows the
            // next text message.
            reconnect();
        });
    }

    /**
     * Replaces the setup params used for subsequent SetupData messages.
     *
     * @param setupParams Object containing setup params
     */
    public void updateParamsForSetupData(final SetupParams setupParams) {
        Logger.i("updateParamsForSetupData");
        // Takes effect for the next SetupData sent; the assignment runs on the calling thread, not
        // on the scheduler.
        this.setupParams = setupParams;
    }

    /**
     * These static accessors give the inner listener's lambdas access to manager state; each
     * callback uses them inside a scheduler task, which keeps that access on the scheduler thread.
     */
    public static LoadData getLoadData(ConnectorManager connectorManager) {
        return connectorManager.loadData;
    }

    /**
     * Sends directly, bypassing operationsQueue and the waiting-for-acknowledgement check.
     */
    public static boolean sendData(ConnectorManager connectorManager, Data data) {
        return connectorManager.sendMessage(data);
    }

    public static ExecutorService getScheduler(ConnectorManager connectorManager) {
        return connectorManager.scheduler;
    }

    public static void forceDisconnect(ConnectorManager connectorManager) {
        connectorManager.disconnect();
    }

    public static void setPageViewID(ConnectorManager connectorManager, String pageViewID) {
        connectorManager.pageViewID = pageViewID;
    }

    public static String getPageViewID(ConnectorManager connectorManager) {
        return connectorManager.pageViewID;
    }

    public static PageData getLastPageView(ConnectorManager connectorManager) {
        return connectorManager.lastPageView;
    }

    public static void setWaitingForAck(ConnectorManager connectorManager, boolean isWaitingForAck) {
        connectorManager.isWaitingForAck = isWaitingForAck;
    }


    /**
     * Each instance belongs to one connector, and every callback only submits a task to the
     * scheduler, so socket threads never touch manager state directly.
     */
    public class ManagerWebSocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            getScheduler(ConnectorManager.this).execute(() -> {
                Logger.i("ws:onOpen");
                // The load message goes out as soon as the socket opens, outside the queue, so it
                // comes before any queued operation on this connection.
                sendData(ConnectorManager.this, getLoadData(ConnectorManager.this));
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            getScheduler(ConnectorManager.this).execute(() -> {
                Logger.i("ws:onMessage:text: %s", text);

                try {
                    /*
                      Msg_Type from the json message is matched against enum Type.
                      A missing Msg_Type or a value unknown to Type throws an
                      exception, which is logged.
                     */

                    JSONObject msgObject = new JSONObject(text);
                    String msgType = msgObject.getString("Msg_Type");

                    switch (Type.valueOf(msgType)) {
                        case ACK_LOAD:
                            Logger.i("deserialize to AckLoadData");
                            AckLoadData ackLoadData = new Gson().fromJson(text, AckLoadData.class);
                            setWaitingForAck(ConnectorManager.this, false);
                            // After a connection is acknowledged, an open page view continues with
                            // its existing id instead of starting over.
                            if (getLastPageView(ConnectorManager.this) != null && getPageViewID(ConnectorManager.this) != null) {
                                sendData(ConnectorManager.this, getLastPageView(ConnectorManager.this).buildToContinue());
                            }
                            break;

                        case ACK_PAGE_VIEW:
                            Logger.i("deserialize to AckPageData");
                            AckPageData ackPageData = new Gson().fromJson(text, AckPageData.class);
                            // The id stored here is stamped onto later SharedData messages by
                            // updateMessage.
                            setPageViewID(ConnectorManager.this, ackPageData.getPageViewId());
                            Logger.i("set pageViewID: %s", getPageViewID(ConnectorManager.this));
                            setWaitingForAck(ConnectorManager.this, false);
                            break;

                        default:
                            Logger.i("!HANDLE DATA: %s", Type.valueOf(msgType));
                            break;
                    }
                } catch (IllegalArgumentException | JSONException e) {
                    e.printStackTrace();
                }
                // Runs after every text message, including ones that fail to parse, so the queue
                // resumes once the flag is cleared.
                tryDrainQueue();
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are only logged and do not trigger draining.
            getScheduler(ConnectorManager.this).execute(() ->
                Logger.i("ws:onMessage:bytes: %s", bytes.hex())
            );
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            getScheduler(ConnectorManager.this).execute(() -> {
                Logger.i("ws:onClosing: " + code + " / " + reason);
                // Both closing and closed call forceDisconnect; the second call only resets flags
                // since the connector is already null. A replaced socket's callbacks are ignored.
                if (connectorListener == this) forceDisconnect(ConnectorManager.this);
            });
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            getScheduler(ConnectorManager.this).execute(() -> {
                Logger.i("ws:onClosed: " + code + " / " + reason);
                if (connectorListener == this) forceDisconnect(ConnectorManager.this);
            });
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
            // The log falls back to a fixed text when the failure came without an HTTP response.
            getScheduler(ConnectorManager.this).execute(() -> {
                Logger.i("ws:onFailure: " +
                        t.getMessage() +
                        " code = " +
                        (response != null ? response.code() : "response==null"));
                if (connectorListener == this) forceDisconnect(ConnectorManager.this);
            });
        }
    }

}
