/*
 * Holds one object and returns it with an unchecked cast to whatever type the caller asks for.
 */
package pl.obsalix.msb.core

open class ServiceInstance(@JvmField protected val instance: Any) {

    fun <T> getInstance(): T = instance as T

}
