package pl.obsalix.rodo;

/**
 * The consent screens RodoActivity can show; it travels in the launching intent as a Serializable
 * extra.
 */
enum ViewType {
    /**
     * An enum is serialized by constant name, so renaming a constant breaks any intent that still
     * holds the old name.
     */
    SPLASH_ACCEPT_VIEW,
    SETTINGS_VIEW,
    SPLASH_ENABLE_ALL_VIEW,
    DYNAMIC_VIEW
}
