/*
 * Names the two dependency sets and parses them from the exact lowercase strings "full" and "gms".
 * Any other string throws IllegalArgumentException.
 */
package pl.obsalix.msb.core

enum class MSDependencies {
    FULL, GMS;

    fun isOnlyGMS(): Boolean {
        return this == GMS
    }

    companion object {
        fun from(value: String): MSDependencies {
            return when (value) {
                "full" -> FULL
                "gms" -> GMS
                else -> throw IllegalArgumentException("Unknown MSDependencies type = [$value]")
            }
        }
    }
}
