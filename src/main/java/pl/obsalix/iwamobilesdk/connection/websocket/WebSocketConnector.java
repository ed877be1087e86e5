/*
 * Opens an OkHttp WebSocket to the URL from ProdConnectorParams as soon as it is constructed, and
 * wraps the caller's listener in an inner one that updates the isConnected flag before forwarding
 * each callback. When the socket opens, a timer starts that sends an AliveData message through
 * send. send turns any Data into JSON with Gson and writes it only while connected. disconnect
 * swaps in an empty listener, starts the close handshake, stops the timer and cancels the socket,
 * in that order.
 */
package pl.obsalix.iwamobilesdk.connection.websocket;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nullable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import pl.obsalix.iwamobilesdk.Logger;
import pl.obsalix.iwamobilesdk.connection.Connector;
import pl.obsalix.iwamobilesdk.connection.ConnectorParams;
import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.AliveData;

/**
 * Connects to the production endpoint as soon as it is constructed; the given listener receives
 * every callback after this class has updated its own state, until disconnect.
 */
public class WebSocketConnector implements Connector {

    /**
     * The WebSocket standard's normal-closure status code, sent when the client ends the session.
     */
    private static final int NORMAL_CLOSURE_STATUS = 1000;
    private WebSocket webSocket;
    private Timer timerObj;
    /**
     * Volatile because OkHttp callbacks write it on their own thread, while send reads it from the
     * caller's thread and from the keep-alive timer thread.
     */
    private volatile boolean isConnected = false;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Volatile so a callback on OkHttp's thread sees the empty listener that disconnect swaps in
     * from another thread.
     */
    private volatile WebSocketListener listener;

    public WebSocketConnector(WebSocketListener managerListener) {
        Logger.i("constructor");
        listener = managerListener;
        ConnectorParams connectorParams = new ProdConnectorParams();

        // Each connector builds its own client, and newWebSocket connects in the background, so
        // the constructor returns before onOpen and isConnected stays false until then.
        webSocket = new OkHttpClient.Builder()
                .build()
                .newWebSocket(
                        new Request.Builder().url(connectorParams.getUrl()).build(),
                        new WebSocketListener() {
                            @Override
                            public void onClosed(WebSocket webSocket, int code, String reason) {
                                // The flag is cleared before forwarding, so the outer listener and
                                // any timer ping already see the socket as unusable.
                                isConnected = false;
                                listener.onClosed(webSocket, code, reason);
                            }

                            @Override
                            public void onClosing(WebSocket webSocket, int code, String reason) {
                                isConnected = false;
                                listener.onClosing(webSocket, code, reason);
                            }

                            @Override
                            public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
                                isConnected = false;
                                listener.onFailure(webSocket, t, response);
                            }


                            @Override
                            public void onMessage(WebSocket webSocket, String text) {
                                listener.onMessage(
                                        webSocket,
                                        text
                                );
                            }

                            @Override
                            public void onOpen(WebSocket webSocket, Response response) {
                                // The flag is set before the timer starts and before forwarding,
                                // so a send made from the outer listener's onOpen is not dropped.
                                isConnected = true;
                                startKeepConnectionAlive();
                                listener.onOpen(webSocket, response);
                            }

                            @Override
                            public void onMessage(WebSocket webSocket, ByteString bytes) {
                                listener.onMessage(webSocket, bytes);
                            }
                        }
                );
    }

    /**
     * The timer is stopped first so that no further ping reaches send, and cancel then drops the
     * connection without waiting for the close handshake.
     */
    private void destroy() {
        Logger.i("destroy");
        stopKeepConnectionAlive();
        webSocket.cancel();
    }

    private void startKeepConnectionAlive() {
        timerObj = new Timer();

        TimerTask keepAliveTask = new TimerTask() {
            @Override
            public void run() {
                Logger.i("ping");
                send(new AliveData());
            }
        };

        // The first ping goes out 25,000 ms after open and the next ones 50,000 ms apart with
        // fixed delay; a ping made after the flag is cleared is dropped by send.
        timerObj.schedule(keepAliveTask, 25*1000, 50*1000);
    }

    /**
     * The null check makes this a no-op before the socket has opened or when called a second time.
     */
    private void stopKeepConnectionAlive(){
        if(timerObj != null) {
            timerObj.cancel();
            timerObj = null;
        }
    }

    @Override
    public void disconnect(){
        Logger.i("disconnect");
        // The closing socket's own callbacks must not reach the listener, which has moved on.
        listener = new WebSocketListener() {};
        // close queues a close frame with code 1000 and the given reason; destroy then stops the
        // pings and cancels the socket.
        webSocket.close(NORMAL_CLOSURE_STATUS, "ENDED BY CLIENT");
        destroy();
    }

    @Override
    public boolean isConnected() {
        return isConnected;
    }

    @Override
    public boolean send(Data data) {
        String jsonString = gson.toJson(data);
        // Thanks to the short-circuit, OkHttp is not called while disconnected; OkHttp's send also
        // returns false when it refuses to queue the text, for example once the socket is closing.
        boolean sendResult = isConnected && webSocket.send(jsonString);

        // Only messages that were actually queued are logged; the JSON is still built for rejected
        // ones.
        if (sendResult) {
            Logger.i("send: %s", jsonString);
        }

        return sendResult;
    }

}
