package o

// Unset, empty or "on" enables the scheduler, "off" disables it; any other value fails.
private val useScheduler: Boolean = when (val value = SystemProps.get("kotlinx.coroutines.scheduler")) {
    null, "", "on" -> true
    "off" -> false
    else -> throw IllegalStateException("System property 'kotlinx.coroutines.scheduler' has unrecognized value '$value'")
}

internal fun selectDefaultDispatcher(): TaskDispatcher = if (useScheduler) SchedulerDispatcher else SharedPoolDispatcher

// Adds a debug id when debugging is on, and the default dispatcher when no interceptor is set.
internal fun TaskScope.newTaskContext(context: TaskContext): TaskContext {
    val combined = currentContext().plus(context)
    // Ids come from one shared incrementing sequence, so each new debug context gets a distinct
    // id.
    val debugContext =
            if (DebugState.isEnabled()) combined.plus(TaskId(DebugState.idSequence().incrementAndGet()))
            else combined
    // The default dispatcher is added only when the combined context has no interceptor, so an
    // explicit dispatcher is kept.
    return if (combined !== TaskDispatchers.defaultDispatcher() && combined.get(TaskInterceptor.KEY) == null)
        debugContext.plus(TaskDispatchers.defaultDispatcher())
    else debugContext
}

/**
 * Null when debugging is off or no TaskId is present; without a name the result looks like
 * "coroutine#3".
 */
internal fun TaskContext.debugName(): String? {
    if (!DebugState.isEnabled()) return null
    val taskId = (get(TaskId.KEY) as TaskId?)?.id ?: return null
    val taskName = (get(TaskName.KEY) as TaskName?)?.name ?: "coroutine"
    return "$taskName#$taskId"
}
