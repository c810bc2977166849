package net.pelraria.common.event;

import com.jakewharton.rxrelay.PublishRelay;
import com.jakewharton.rxrelay.Relay;

import rx.Observable;

/**
 * Static bus shared by the whole process; any object can be posted.
 */
public class RxBus {

    private static final Relay<Object, Object> bus = PublishRelay.create().toSerialized();

    public static void post(Object event) {
        bus.call(event);
    }

    /**
     * Delivers only events of the given class; each subscription buffers up to 1000 events for a
     * slow subscriber.
     */
    public static <T> Observable<T> toObservable(Class<T> eventClass) {
        return bus.asObservable().ofType(eventClass).onBackpressureBuffer(1000L);
    }
}
