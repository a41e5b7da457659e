package androidx.databinding;

/**
 * Stands in for the DataBindingComponent interface that the data-binding compiler generates for
 * an app (it is in no published artifact). The app declares no binding adapters with instance
 * methods, so the generated interface has no members.
 */
public interface DataBindingComponent {
}
