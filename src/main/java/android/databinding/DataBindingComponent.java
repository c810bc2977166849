package android.databinding;

/**
 * The binding component the data binding compiler generates; the app's layouts use no instance
 * binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
