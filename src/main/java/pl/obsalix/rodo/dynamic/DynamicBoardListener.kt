/*
 * Callback that receives board data when a newer, unaccepted version arrives.
 */
package pl.obsalix.rodo.dynamic

interface DynamicBoardListener {
    fun update(boardData: BoardData)
}
