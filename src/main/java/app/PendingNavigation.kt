package app

import kotlin.reflect.KFunction

/**
 * Queued navigation: the route it came from, its arguments, and the move itself, which is replayed
 * once a fragment registers.
 */
class PendingNavigation(val destination: KFunction<*>, val arguments: Array<out Any?>, val navigate: () -> Unit)
