package com.lanlatra.novel.sharebean

import app.config.getConfig
import com.google.gson.reflect.TypeToken
import com.lanlatra.basic.app.App

/** A titled column of the bookstore page, per reading channel (gender 1 male, 2 female). */
class BookStoreColumn(var gender: Int = 0, var name: String? = null) {

    companion object {
        /**
         * Read once, on first use, from the config entry "bookstore_columns"; every later call
         * filters this same list.
         */
        private val all: List<BookStoreColumn> by lazy {
            App.getContext().getConfig<List<BookStoreColumn>>(
                "bookstore_columns", object : TypeToken<List<BookStoreColumn>>() {}.type
            )
        }

        /** The columns of [gender] in page order; channels without their own list use the male one. */
        @JvmStatic
        fun getItems(gender: Int): List<BookStoreColumn> =
            all.filter { it.gender == gender }.ifEmpty { all.filter { it.gender == 1 } }
    }
}
