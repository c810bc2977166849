/*
 * Keeps one Holdable value that callers set, read and clear; onReleased does nothing.
 */
package net.pelraria.common.holder;

public class ValueHolder<V extends Holdable> {

	private V value;

	public void set(V value) {
		this.value = value;
	}

	public void clear() {
		this.value = null;
	}

	public V get() {
		return this.value;
	}

	public void onReleased() {

	}
}
