/*
 * Fieldless event; RxBus.toObservable filters by class, so its type alone selects subscribers.
 */
package net.pelraria.common.event;

public class MarkerEvent {
}
