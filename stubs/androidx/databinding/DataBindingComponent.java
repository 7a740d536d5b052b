// Stand-in for androidx.databinding:databinding-runtime's DataBindingComponent (written from this app's callers).
package androidx.databinding;

/**
 * The component generated bindings pass around. This app declares no binding adapters, so the
 * component carries nothing and DataBindingUtil's default is null.
 */
public interface DataBindingComponent {
}
