package document

import app.page.Page

/** Pages handed in for documents, under one name; combined puts them all into one document. */
class DraftInput(val name: String, private val pageList: List<Page>, val combined: Boolean = true) {
    fun pageCount(): Int = pageList.size
    fun pages(): List<Page> = pageList
    fun page(index: Int): Page = pageList[index]
}
