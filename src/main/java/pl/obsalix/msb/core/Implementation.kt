package pl.obsalix.msb.core

/**
 * Mobile services implementation chosen by MobileServicesBridge.init
 */
enum class Implementation {
    GMS, HMS
}
