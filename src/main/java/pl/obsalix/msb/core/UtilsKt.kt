@file:JvmName("UtilsKt")

package pl.obsalix.msb.core

/**
 * Depending on delivered implementation runs concrete closure of lambda without return value
 *
 * @param hms closure when Huawei MS
 * @param gms closure when Google MS
 */
fun runDependOfImpl(hms: () -> Unit, gms: () -> Unit) {
    // Requires MobileServicesBridge.init to have run first, or currentImplementation throws.
    when (MobileServicesBridge.currentImplementation) {
        Implementation.GMS -> {
            gms()
        }
        Implementation.HMS -> {
            hms()
        }
    }
}

/**
 * Depending on delivered implementation runs concrete closure of lambda
 *
 * @param T parameter of result
 * @param hms closure when Huawei MS
 * @param gms closure when Google MS
 */
fun <T> withDependOfImpl(hms: () -> T, gms: () -> T): T {
    // Exactly one closure runs and its result is returned; the other is never called.
    return when (MobileServicesBridge.currentImplementation) {
        Implementation.GMS -> {
            gms()
        }
        Implementation.HMS -> {
            hms()
        }
    }
}
