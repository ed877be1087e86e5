/*
 * Contract for objects that render their fields as one string; the implementers here join
 * key=value pairs with "&", and StreamDataQuery may return null.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType;

public interface Query {

    String build();

}
