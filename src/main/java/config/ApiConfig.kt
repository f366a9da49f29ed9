package config

/** The app's API base URL, taken from the system property `app.base.url`. */
enum class ApiConfig {
    Instance;

    fun get(): String {
        val url = System.getProperty(PROPERTY)
        // Throws IllegalStateException when the property is missing or blank.
        check(!url.isNullOrBlank()) { "system property $PROPERTY is not set" }
        // Always ends in "/", so callers append paths without a leading slash.
        return if (url.endsWith("/")) url else "$url/"
    }

    companion object {
        const val PROPERTY = "app.base.url"
    }
}
