/*
 * Two states a task can be in: starting or completed.
 */
package app

enum class TaskState {
    STARTING, COMPLETED
}
