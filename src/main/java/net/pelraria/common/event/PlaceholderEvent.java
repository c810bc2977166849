/*
 * Has no fields; an instance conveys only its class, which RxBus.toObservable filters on.
 */
package net.pelraria.common.event;

public class PlaceholderEvent {
}
