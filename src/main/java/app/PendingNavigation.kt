package app

import kotlin.reflect.KFunction

/**
 * Queued navigation. On replay, destination is called with arguments spread.
 */
class PendingNavigation(val destination: KFunction<Any>, val arguments: Array<Any>)
