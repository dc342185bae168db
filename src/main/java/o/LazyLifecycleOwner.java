/*
 * Acts as a lifecycle and saved-state owner whose registry and saved-state controller are created
 * together on first need, by either initialize or getLifecycle. isInitialized reports whether that
 * has happened. handleLifecycleEvent, getSavedStateRegistry and saveState read the fields
 * directly, so one of the creating calls must come before them.
 */
package o;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

public class LazyLifecycleOwner implements SavedStateRegistryOwner
{
    LifecycleRegistry mLifecycleRegistry;
    SavedStateRegistryController mSavedStateController;
    
    public LazyLifecycleOwner() {
        this.mLifecycleRegistry = null;
        this.mSavedStateController = null;
    }
    
    public final void initialize() {
        // The null check makes repeated calls keep the existing registry and controller instead of
        // replacing them.
        if (this.mLifecycleRegistry == null) {
            this.mLifecycleRegistry = new LifecycleRegistry(this);
            this.mSavedStateController = SavedStateRegistryController.create(this);
        }
    }
    
    public final boolean isInitialized() {
        return this.mLifecycleRegistry != null;
    }
    
    @Override
    public Lifecycle getLifecycle() {
        if (this.mLifecycleRegistry == null) {
            this.mLifecycleRegistry = new LifecycleRegistry(this);
            this.mSavedStateController = SavedStateRegistryController.create(this);
        }
        return this.mLifecycleRegistry;
    }
    
    public final void handleLifecycleEvent(final Lifecycle.Event event) {
        final LifecycleRegistry mLifecycleRegistry = this.mLifecycleRegistry;
        mLifecycleRegistry.handleLifecycleEvent(event);
    }
    
    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        // Needs the controller to exist first; before that, the field is null.
        return this.mSavedStateController.getSavedStateRegistry();
    }
    
    public final void saveState(final Bundle bundle) {
        this.mSavedStateController.performSave(bundle);
    }
}
