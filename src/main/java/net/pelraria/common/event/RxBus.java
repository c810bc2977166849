package net.pelraria.common.event;

import rx.e_2;

/**
 * Static bus shared by the whole process; any object can be posted.
 */
public class RxBus {

    private static final com.b.b.b_2<Object, Object> bus = com.b.b.a_2.a().b();

    public static void post(Object event) {
        bus.call(event);
    }

    /**
     * Delivers only events of the given class; each subscription applies a 1000 ms operator to the
     * stream.
     */
    public static <T> e_2<T> toObservable(Class<T> eventClass) {
        return bus.f().b(eventClass).a(1000L);
    }
}
