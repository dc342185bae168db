package o

/** App.localFallback's type; nothing reads it. */
class LocalFallback
