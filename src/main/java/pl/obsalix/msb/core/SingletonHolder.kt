/*
 * Creates one instance lazily from the argument of the first call and returns it on every later
 * call, ignoring later arguments. The volatile read skips the lock once the instance is set, and
 * the re-read inside the lock makes concurrent first callers create it only once.
 */
package pl.obsalix.msb.core

open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            // Local variable may seem unnecessary but it is here because of smartcast
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                // Dropping the creator after use lets anything it captured be collected.
                creator = null
                created
            }
        }
    }
}
