/*
 * Item type that the adapter binds to the create-folder cell, showing only its title.
 */
package app.index.bookshelf

data class CreateDirBean(
    val title: String? = ""
)
