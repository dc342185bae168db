package app

/**
 * Android log tags by logger name, read by SslSocketsAdapter.AndroidLogHandler. None is registered
 * here, so the handler falls back to the logger name cut to 23 characters.
 */
object LoggerTags {
    val tags: Map<String, String> = emptyMap()
}
