/*
 * Declares no members; it marks which types ValueHolder may store.
 */
package net.pelraria.common.holder;

public interface Holdable {
}
