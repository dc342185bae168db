package o

/**
 * A list view that shows a placeholder of its own when its adapter holds no items (MyRecyclerView,
 * driven by app.EmptyStateObserver through setPlaceholderVisible).
 */
interface EmptyStateHolder
