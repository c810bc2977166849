/*
 * Checks that the static RxBus delivers each posted event only to subscribers of its class, and
 * keeps nothing for later subscribers.
 */
package net.pelraria.common.event;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import rx.Subscription;

public class RxBusTest {

    @Test
    public void deliversEachEventToTheSubscribersOfItsClassOnly() {
        RxBus.post(new MarkerEvent()); // posted before anyone listens: not kept
        List<Object> markers = new ArrayList<>();
        List<Object> reports = new ArrayList<>();
        Subscription a = RxBus.toObservable(MarkerEvent.class).subscribe(markers::add);
        Subscription b = RxBus.toObservable(SimpleEvent.class).subscribe(reports::add);

        MarkerEvent marker = new MarkerEvent();
        SimpleEvent report = new SimpleEvent();
        RxBus.post(marker);
        RxBus.post(report);
        // A String matches neither subscribed class and reaches neither list.
        RxBus.post("other");
        // The bus is static, so both subscriptions end before the asserts and later tests' posts
        // cannot reach these lists.
        a.unsubscribe();
        b.unsubscribe();

        assertEquals(Arrays.asList(marker), markers);
        assertEquals(Arrays.asList(report), reports);
    }
}
