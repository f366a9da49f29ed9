package ad.mediation

/** An ad that failed to load or show, with the platform's error code. */
class AdException(val code: Int, message: String?) : Exception(message)
