package pl.obsalix.iwamobilesdk.connection.websocket;

import java.net.URI;

import pl.obsalix.iwamobilesdk.connection.ConnectorParams;

/**
 * The production traffic endpoint. The system property iwa.traffic.url (a full URL with port, e.g.
 * ws://127.0.0.1:8080/ws) points runs and tests at another server.
 */
public class ProdConnectorParams extends ConnectorParams {

    // Placeholder: the code names no production host.
    private static final String PROD_URL = "wss://traffic.iwa.example:443/ws";

    public ProdConnectorParams() {
        this(URI.create(System.getProperty("iwa.traffic.url", PROD_URL)));
    }

    private ProdConnectorParams(URI url) {
        super(url.getScheme(), url.getHost(), String.valueOf(url.getPort()), url.getPath().substring(1));
    }
}
