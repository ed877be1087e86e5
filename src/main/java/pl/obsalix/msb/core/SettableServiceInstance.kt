/*
 * Stores one non-null object after construction and returns it with an unchecked cast. Reading it
 * before it is set throws.
 */
package pl.obsalix.msb.core

abstract class SettableServiceInstance {

    private lateinit var instance: Any

    fun <T> getInstance(): T = instance as T
    fun <T> setInstance(t: T) {
        instance = t!!
    }

}
