/*
 * Implements Connector without any network: it always reports itself connected, and disconnect
 * only logs. send logs the data's JSON, then for LOAD and PAGE_VIEW builds an acknowledgement and
 * passes it to the listener's onMessage at once, on the caller's thread. Each acknowledgement
 * carries the current time and a UUID that is fixed for each stub instance.
 */
package pl.obsalix.iwamobilesdk.connection.websocket;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.UUID;

import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

import pl.obsalix.iwamobilesdk.Logger;
import pl.obsalix.iwamobilesdk.connection.Connector;
import pl.obsalix.iwamobilesdk.traffic.dataType.Data;

public class WebSocketConnectorStub implements Connector {

    private WebSocketListener listener;
    /**
     * Created once per instance and reused in every acknowledgement, as a session id stays the
     * same.
     */
    private String globalUid = UUID.randomUUID().toString();

    public WebSocketConnectorStub(WebSocketListener listener) {
        Logger.i("constructor");
        this.listener = listener;
    }

    public void disconnect(){
        Logger.i("disconnect");
    }

    public boolean isConnected() {
        return true;
    }

    public boolean send(Data data) {
        // A new Gson is built on every call; the output is only logged.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String jsonString = gson.toJson(data);
        Logger.i("send: %s", jsonString);

        JSONObject jsonObject = new JSONObject();

        // Other data types get no reply, yet send still returns true.
        switch (data.getType()) {
            case LOAD:
                try {
                    jsonObject.put("Msg_Type", "ACK_LOAD");
                    jsonObject.put("Timestamp", System.currentTimeMillis());
                    jsonObject.put("Global_UID", globalUid);
                    jsonObject.put("Reload", false);
                    // null stands in for the WebSocket argument because none exists, so listeners
                    // used with the stub must not dereference it.
                    listener.onMessage(null, jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case PAGE_VIEW:
                try {
                    jsonObject.put("Msg_Type", "ACK_PAGE_VIEW");
                    jsonObject.put("Timestamp", System.currentTimeMillis());
                    jsonObject.put("Global_UID", globalUid);
                    // Each page-view acknowledgement carries the same fixed id.
                    jsonObject.put("PageView_ID", "super_page_view_id");
                    listener.onMessage(null, jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

        return true;
    }
}
