package o;

/**
 * Pairs two requests under one shared lock. Only primary decides the combined result. Secondary
 * runs alongside and is cleared once primary succeeds, unless secondary has already finished.
 */
public final class PairedLoadRequest implements LoadRequestCoordinator, LoadRequest {
    public volatile LoadRequest secondary;
    public volatile LoadRequest primary;
    private boolean beginning;
    private LoadRequestCoordinator.State primaryState = LoadRequestCoordinator.State.CLEARED;
    private LoadRequestCoordinator.State secondaryState = LoadRequestCoordinator.State.CLEARED;
    private final LoadRequestCoordinator parent;
    private final Object lock;

    public PairedLoadRequest(Object lock, LoadRequestCoordinator parent) {
        this.lock = lock;
        this.parent = parent;
    }

    @Override // o.LoadRequestCoordinator
    public final boolean canSetResult(LoadRequest request) {
        boolean allowed;
        synchronized (this.lock) {
            LoadRequestCoordinator coordinator = this.parent;
            allowed = false;
            // Either request may set a result until primary succeeds. After that only primary may.
            if ((coordinator == null || coordinator.canSetResult(this)) && (request.equals(this.primary) || this.primaryState != LoadRequestCoordinator.State.SUCCESS)) {
                allowed = true;
            }
        }
        return allowed;
    }

    @Override // o.LoadRequestCoordinator
    public final boolean canNotifyStatusChanged(LoadRequest request) {
        boolean allowed;
        synchronized (this.lock) {
            LoadRequestCoordinator coordinator = this.parent;
            allowed = false;
            // Only primary reports status changes, and only while neither request holds a result.
            if ((coordinator == null || coordinator.canNotifyStatusChanged(this)) && request.equals(this.primary) && !isAnyResultSet()) {
                allowed = true;
            }
        }
        return allowed;
    }

    @Override // o.LoadRequestCoordinator
    public final boolean canNotifyCleared(LoadRequest request) {
        boolean allowed;
        synchronized (this.lock) {
            LoadRequestCoordinator coordinator = this.parent;
            allowed = false;
            // Clearing is reported for primary only, and not while primary is paused.
            if ((coordinator == null || coordinator.canNotifyCleared(this)) && request.equals(this.primary) && this.primaryState != LoadRequestCoordinator.State.PAUSED) {
                allowed = true;
            }
        }
        return allowed;
    }

    @Override // o.LoadRequest
    public final boolean isAnyResultSet() {
        boolean anySet;
        synchronized (this.lock) {
            // Both requests must be assigned before this runs, or the call throws
            // NullPointerException.
            anySet = this.secondary.isAnyResultSet() || this.primary.isAnyResultSet();
        }
        return anySet;
    }

    @Override // o.LoadRequestCoordinator
    public final void onRequestSucceeded(LoadRequest request) {
        synchronized (this.lock) {
            // Any request other than secondary is treated as primary here.
            if (!request.equals(this.secondary)) {
                this.primaryState = LoadRequestCoordinator.State.SUCCESS;
                LoadRequestCoordinator coordinator = this.parent;
                if (coordinator != null) {
                    coordinator.onRequestSucceeded(this);
                }
                // Secondary's recorded state is left as it was, even though the request itself is
                // cleared.
                if (!this.secondaryState.finished) {
                    this.secondary.clear();
                }
            } else {
                this.secondaryState = LoadRequestCoordinator.State.SUCCESS;
            }
        }
    }

    @Override // o.LoadRequestCoordinator
    public final void onRequestFailed(LoadRequest request) {
        synchronized (this.lock) {
            // Secondary failures are only recorded and never passed on to the parent.
            if (request.equals(this.primary)) {
                this.primaryState = LoadRequestCoordinator.State.FAILED;
                LoadRequestCoordinator coordinator = this.parent;
                if (coordinator != null) {
                    coordinator.onRequestFailed(this);
                }
                return;
            }
            this.secondaryState = LoadRequestCoordinator.State.FAILED;
        }
    }

    @Override // o.LoadRequestCoordinator
    public final LoadRequestCoordinator getRoot() {
        LoadRequestCoordinator root;
        synchronized (this.lock) {
            LoadRequestCoordinator coordinator = this.parent;
            root = coordinator != null ? coordinator.getRoot() : this;
        }
        return root;
    }

    @Override // o.LoadRequest
    public final void begin() {
        synchronized (this.lock) {
            // beginning is checked again before starting primary. If secondary.begin() calls
            // clear() on this thread, the flag is reset and primary is not started.
            this.beginning = true;
            try {
                // Secondary is not started again if primary already succeeded or secondary is
                // already running.
                if (this.primaryState != LoadRequestCoordinator.State.SUCCESS && this.secondaryState != LoadRequestCoordinator.State.RUNNING) {
                    this.secondaryState = LoadRequestCoordinator.State.RUNNING;
                    this.secondary.begin();
                }
                if (this.beginning && this.primaryState != LoadRequestCoordinator.State.RUNNING) {
                    this.primaryState = LoadRequestCoordinator.State.RUNNING;
                    this.primary.begin();
                }
            } finally {
                this.beginning = false;
            }
        }
    }

    @Override // o.LoadRequest
    public final void clear() {
        synchronized (this.lock) {
            // Resetting the flag here stops a begin() already in progress from starting primary.
            this.beginning = false;
            LoadRequestCoordinator.State cleared = LoadRequestCoordinator.State.CLEARED;
            this.primaryState = cleared;
            this.secondaryState = cleared;
            this.secondary.clear();
            this.primary.clear();
        }
    }

    @Override // o.LoadRequest
    public final void pause() {
        synchronized (this.lock) {
            // Requests that have already finished keep their state rather than becoming paused.
            if (!this.secondaryState.finished) {
                this.secondaryState = LoadRequestCoordinator.State.PAUSED;
                this.secondary.pause();
            }
            if (!this.primaryState.finished) {
                this.primaryState = LoadRequestCoordinator.State.PAUSED;
                this.primary.pause();
            }
        }
    }

    @Override
    public final boolean isRunning() {
        boolean running;
        synchronized (this.lock) {
            // Running, complete and cleared all read primary's state only; secondary's state is
            // ignored.
            running = this.primaryState == LoadRequestCoordinator.State.RUNNING;
        }
        return running;
    }

    @Override
    public final boolean isComplete() {
        boolean complete;
        synchronized (this.lock) {
            complete = this.primaryState == LoadRequestCoordinator.State.SUCCESS;
        }
        return complete;
    }

    @Override
    public final boolean isCleared() {
        boolean cleared;
        synchronized (this.lock) {
            cleared = this.primaryState == LoadRequestCoordinator.State.CLEARED;
        }
        return cleared;
    }

    @Override // o.LoadRequest
    public final boolean isEquivalentTo(LoadRequest request) {
        if (request instanceof PairedLoadRequest) {
            PairedLoadRequest other = (PairedLoadRequest) request;
            // Compares the two sides pairwise; a null request matches only a null request on the
            // other side.
            return (this.primary == null ? other.primary == null : this.primary.isEquivalentTo(other.primary)) && (this.secondary == null ? other.secondary == null : this.secondary.isEquivalentTo(other.secondary));
        }
        return false;
    }
}
