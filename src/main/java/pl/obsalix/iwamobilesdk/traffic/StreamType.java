package pl.obsalix.iwamobilesdk.traffic;

/**
 * Kind of stream played; sent by name as Type in STREAM messages.
 */
public enum StreamType {
    VIDEO,
    AUDIO
}
