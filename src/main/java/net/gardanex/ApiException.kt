package net.gardanex

/** An error answer of the app's API: an HTTP error or a non-zero code, with the server's message. */
class ApiException(val code: Int, message: String?) : RuntimeException(message)
