package o

/** Play Core's asset-pack error: what failed, and for which session. */
class `IMessengerCompat$Proxy`(message: String, val sessionId: Int) : RuntimeException(message)
