/*
 * Unchecked exception used to report a required builder value that was never set.
 */
package pl.obsalix.rodo

class UninitializedFieldException(message: String) : RuntimeException(message)
