/*
 * Carries no data; only its type matters when subscribers filter by class.
 */
package net.pelraria.common.event;

public class SimpleEvent {
}
