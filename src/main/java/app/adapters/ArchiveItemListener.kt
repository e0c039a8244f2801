/*
 * Callbacks for row actions, each given the folder and its list position.
 */
package app.adapters

import com.valrelin.data.model.ArchiveFolderData

interface ArchiveItemListener {
    fun onOpen(data: ArchiveFolderData, pos: Int)
    fun onMove(data: ArchiveFolderData, pos: Int)
    fun onRestore(data: ArchiveFolderData, pos: Int)
    fun onAddToFolder(data: ArchiveFolderData, pos: Int)
}
