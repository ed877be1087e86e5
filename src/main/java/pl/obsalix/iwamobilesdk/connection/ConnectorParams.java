package pl.obsalix.iwamobilesdk.connection;

public abstract class ConnectorParams {
    private String scheme;
    private String host;
    private String port;
    private String pathname;

    public ConnectorParams(String scheme, String host, String port, String pathname) {
        this.scheme = scheme;
        this.host = host;
        this.port = port;
        this.pathname = pathname;
    }

    /**
     * Each part is inserted as it is, with no escaping or defaults; a null part appears as the
     * text null.
     */
    public String getUrl() {
        return this.scheme + "://" + host + ":" + port + "/" + pathname;
    }

    public String getHost() {
        return host;
    }

    public String getPathname() {
        return pathname;
    }

    public String getPort() {
        return port;
    }

    public String getScheme() {
        return scheme;
    }
}
