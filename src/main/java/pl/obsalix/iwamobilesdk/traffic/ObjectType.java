package pl.obsalix.iwamobilesdk.traffic;

/**
 * Kind of object a page view shows; sent by name as Object_Type together with Object_ID.
 */
public enum ObjectType {
    ARTICLE,
    GALLERY,
    VIDEO
}
