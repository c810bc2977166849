/* Stand-in for android.arch.lifecycle:livedata-core (not served): the two members the data binding runtime links
   against. No layout of the app binds a LiveData, so observers are only kept. */
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData<T> {

    private final List<Observer<T>> observers = new ArrayList<>();

    public void observe(LifecycleOwner owner, Observer<T> observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer<T> observer) {
        observers.remove(observer);
    }
}
