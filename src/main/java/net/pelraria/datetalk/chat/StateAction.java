/*
 * Receives the throttled record-button clicks and calls handleState, which moves the record, stop
 * and play cycle one step forward per click.
 */
package net.pelraria.datetalk.chat;

import rx.functions.Action1;

final class StateAction implements Action1 {

    private final RecordDialogFragment owner;

    private StateAction(RecordDialogFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(RecordDialogFragment owner) {
        return new StateAction(owner);
    }

    @Override public void call(Object value) {
        owner.handleState((Void) value);
    }
}
