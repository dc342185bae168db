package androidx.databinding;

/**
 * The binding component that a data-binding build generates for the app: the app's binding
 * adapters are static, so it has no members.
 */
public interface DataBindingComponent {
}
