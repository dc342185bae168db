/*
 * Coordinates two Glide requests, a primary and a secondary, that run side by side, with the
 * primary's result taking priority. The state of each is tracked in primaryState and
 * secondaryState under the shared lock. Every RequestCoordinator check also defers to the parent
 * when one exists. The secondary may set an image only until the primary succeeds, and an
 * unfinished secondary is cleared once it does. Both request fields must be set before begin,
 * clear, pause or isAnyResourceSet run, since these call into both.
 */
package o;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

public final class PairedLoadRequest implements RequestCoordinator, Request {
    public volatile Request secondary;
    public volatile Request primary;
    /**
     * True only inside begin. A clear made from a callback during secondary.begin() resets it on
     * the same thread, since the monitor is reentrant, and so keeps the primary from starting.
     */
    private boolean beginning;
    /**
     * Both states start CLEARED, so isCleared reports true before the first begin.
     */
    private RequestCoordinator.RequestState primaryState = RequestCoordinator.RequestState.CLEARED;
    private RequestCoordinator.RequestState secondaryState = RequestCoordinator.RequestState.CLEARED;
    private final RequestCoordinator parent;
    /**
     * Supplied by the caller and used by every method here, so state changes and child callbacks
     * are serialized on one monitor.
     */
    private final Object lock;

    public PairedLoadRequest(Object lock, RequestCoordinator parent) {
        this.lock = lock;
        this.parent = parent;
    }

    @Override // o.LoadRequestCoordinator
    public final boolean canSetImage(Request request) {
        boolean allowed;
        synchronized (this.lock) {
            RequestCoordinator coordinator = this.parent;
            allowed = false;
            // The primary may always set its image, subject to the parent. The secondary may set
            // its image only while the primary has not reached SUCCESS.
            if ((coordinator == null || coordinator.canSetImage(this)) && (request.equals(this.primary) || this.primaryState != RequestCoordinator.RequestState.SUCCESS)) {
                allowed = true;
            }
        }
        return allowed;
    }

    @Override // o.LoadRequestCoordinator
    public final boolean canNotifyStatusChanged(Request request) {
        boolean allowed;
        synchronized (this.lock) {
            RequestCoordinator coordinator = this.parent;
            allowed = false;
            // Only the primary reports status changes, and only while neither request has a
            // resource set; isAnyResourceSet re-enters the same lock.
            if ((coordinator == null || coordinator.canNotifyStatusChanged(this)) && request.equals(this.primary) && !isAnyResourceSet()) {
                allowed = true;
            }
        }
        return allowed;
    }

    @Override // o.LoadRequestCoordinator
    public final boolean canNotifyCleared(Request request) {
        boolean allowed;
        synchronized (this.lock) {
            RequestCoordinator coordinator = this.parent;
            allowed = false;
            // Only the primary notifies, and not while it is PAUSED.
            if ((coordinator == null || coordinator.canNotifyCleared(this)) && request.equals(this.primary) && this.primaryState != RequestCoordinator.RequestState.PAUSED) {
                allowed = true;
            }
        }
        return allowed;
    }

    @Override // o.LoadRequest
    public final boolean isAnyResourceSet() {
        boolean anySet;
        synchronized (this.lock) {
            // Either child showing a resource counts; the secondary is asked first.
            anySet = this.secondary.isAnyResourceSet() || this.primary.isAnyResourceSet();
        }
        return anySet;
    }

    @Override // o.LoadRequestCoordinator
    public final void onRequestSuccess(Request request) {
        synchronized (this.lock) {
            // Any request other than the secondary is treated as the primary.
            if (!request.equals(this.secondary)) {
                this.primaryState = RequestCoordinator.RequestState.SUCCESS;
                RequestCoordinator coordinator = this.parent;
                if (coordinator != null) {
                    coordinator.onRequestSuccess(this);
                }
                // The parent hears of success before the secondary is cleared. A secondary that
                // already succeeded or failed is left alone; a running, paused or cleared one is
                // cleared.
                if (this.secondaryState != RequestCoordinator.RequestState.SUCCESS && this.secondaryState != RequestCoordinator.RequestState.FAILED) {
                    this.secondary.clear();
                }
            } else {
                this.secondaryState = RequestCoordinator.RequestState.SUCCESS;
            }
        }
    }

    @Override // o.LoadRequestCoordinator
    public final void onRequestFailed(Request request) {
        synchronized (this.lock) {
            // Only a primary failure reaches the parent; any other request's failure is just
            // recorded as the secondary's.
            if (request.equals(this.primary)) {
                this.primaryState = RequestCoordinator.RequestState.FAILED;
                RequestCoordinator coordinator = this.parent;
                if (coordinator != null) {
                    coordinator.onRequestFailed(this);
                }
                return;
            }
            this.secondaryState = RequestCoordinator.RequestState.FAILED;
        }
    }

    @Override // o.LoadRequestCoordinator
    public final RequestCoordinator getRoot() {
        RequestCoordinator root;
        synchronized (this.lock) {
            RequestCoordinator coordinator = this.parent;
            // With no parent this coordinator is the root; otherwise the parent's root is
            // returned.
            root = coordinator != null ? coordinator.getRoot() : this;
        }
        return root;
    }

    @Override // o.LoadRequest
    public final void begin() {
        synchronized (this.lock) {
            this.beginning = true;
            try {
                // Starts the secondary first unless the primary has already succeeded or the
                // secondary is running. After a pause both states are PAUSED, so both restart.
                if (this.primaryState != RequestCoordinator.RequestState.SUCCESS && this.secondaryState != RequestCoordinator.RequestState.RUNNING) {
                    this.secondaryState = RequestCoordinator.RequestState.RUNNING;
                    this.secondary.begin();
                }
                if (this.beginning && this.primaryState != RequestCoordinator.RequestState.RUNNING) {
                    this.primaryState = RequestCoordinator.RequestState.RUNNING;
                    this.primary.begin();
                }
            } finally {
                // Reset even if a child's begin throws, so later calls never see a stale true.
                this.beginning = false;
            }
        }
    }

    @Override // o.LoadRequest
    public final void clear() {
        synchronized (this.lock) {
            this.beginning = false;
            RequestCoordinator.RequestState cleared = RequestCoordinator.RequestState.CLEARED;
            // States are reset before the children clear, so callbacks fired during clearing
            // already read CLEARED.
            this.primaryState = cleared;
            this.secondaryState = cleared;
            this.secondary.clear();
            this.primary.clear();
        }
    }

    @Override // o.LoadRequest
    public final void pause() {
        synchronized (this.lock) {
            // Finished requests (SUCCESS or FAILED) keep their state, so a pause does not discard
            // a result; only unfinished ones become PAUSED.
            if (this.secondaryState != RequestCoordinator.RequestState.SUCCESS && this.secondaryState != RequestCoordinator.RequestState.FAILED) {
                this.secondaryState = RequestCoordinator.RequestState.PAUSED;
                this.secondary.pause();
            }
            if (this.primaryState != RequestCoordinator.RequestState.SUCCESS && this.primaryState != RequestCoordinator.RequestState.FAILED) {
                this.primaryState = RequestCoordinator.RequestState.PAUSED;
                this.primary.pause();
            }
        }
    }

    @Override
    public final boolean isRunning() {
        boolean running;
        synchronized (this.lock) {
            // Running, complete and cleared reflect only the primary's state; the secondary's
            // progress never changes them.
            running = this.primaryState == RequestCoordinator.RequestState.RUNNING;
        }
        return running;
    }

    @Override
    public final boolean isComplete() {
        boolean complete;
        synchronized (this.lock) {
            complete = this.primaryState == RequestCoordinator.RequestState.SUCCESS;
        }
        return complete;
    }

    @Override
    public final boolean isCleared() {
        boolean cleared;
        synchronized (this.lock) {
            cleared = this.primaryState == RequestCoordinator.RequestState.CLEARED;
        }
        return cleared;
    }

    @Override // o.LoadRequest
    public final boolean isEquivalentTo(Request request) {
        if (request instanceof PairedLoadRequest) {
            PairedLoadRequest other = (PairedLoadRequest) request;
            // Equivalent only when both child pairs are equivalent; a null child matches only a
            // null child, and any other Request type never matches.
            return (this.primary == null ? other.primary == null : this.primary.isEquivalentTo(other.primary)) && (this.secondary == null ? other.secondary == null : this.secondary.isEquivalentTo(other.secondary));
        }
        return false;
    }
}
