/*
 * Renders an optional playback position, so 42 gives Position=42, and returns null instead of a
 * string when no position is given.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

import pl.obsalix.iwamobilesdk.traffic.dataType.Query;

public class StreamDataQuery implements Query {

    private final String POSITION = "Position=";
    private final Integer position;


    public StreamDataQuery(Integer position) {

        this.position = position;
    }

    @Override
    public String build() {

        return position == null ? null : POSITION + position;
    }
}
