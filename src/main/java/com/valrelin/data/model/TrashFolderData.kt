package com.valrelin.data.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

 /**
  * isItemSelected carries no SerializedName key and starts false; parentFolderIds has no default, so every
  * construction must pass it.
  */
 data class TrashFolderData (
    @SerializedName("id")
    var id: String? = "",
    @SerializedName("directory")
    var directoryName : String? = "",
    @SerializedName("updatedAt")
    var updatedAt : String? = "",
    @SerializedName("backgroundColor")
    var backgroundColor : String? = "",
    @SerializedName("noOfDoc")
    var noOfDoc : Int? = 0,
    @SerializedName("parentFolderIds")
    var parentFolderIds: ArrayList<String>?,
    @SerializedName("hasSubFolders")
    var hasSubFolders : Boolean? = false,
    @SerializedName("remainingDayToDelete")
    var remainingDayToDelete : Int? = 0,
    var  isItemSelected : Boolean = false
)
