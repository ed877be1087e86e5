package pl.obsalix.iwamobilesdk.traffic;

/**
 * Playback action of a stream; INIT starts a stream and alone carries its title, origin and
 * attachment id.
 */
public enum StreamAction {
    INIT,
    PLAY,
    PAUSE,
    END
}
