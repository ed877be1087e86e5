package pl.obsalix.iwamobilesdk;

import pl.obsalix.iwamobilesdk.traffic.dataType.Data;

/**
 * One message waiting in ConnectorManager's queue until it is sent.
 */
public class Operation {

    private final Data data;

    public Operation(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }
}
