package com.valrelin.data.model

import java.util.ArrayList

import pa.c_2

 /**
  * isItemSelected carries no c_2 key and starts false; parentFolderIds has no default, so every
  * construction must pass it.
  */
 data class TrashFolderData (
    @c_2("id")
    var id: String? = "",
    @c_2("directory")
    var directoryName : String? = "",
    @c_2("updatedAt")
    var updatedAt : String? = "",
    @c_2("backgroundColor")
    var backgroundColor : String? = "",
    @c_2("noOfDoc")
    var noOfDoc : Int? = 0,
    @c_2("parentFolderIds")
    var parentFolderIds: ArrayList<String>?,
    @c_2("hasSubFolders")
    var hasSubFolders : Boolean? = false,
    @c_2("remainingDayToDelete")
    var remainingDayToDelete : Int? = 0,
    var  isItemSelected : Boolean = false
)
