package net.pelraria.datetalk.chat;

import rx.b.b_2;

/**
 * Adapts a button tap event to handleState on the owning dialog.
 */
final class StateAction implements b_2 {

    private final RecordDialogFragment owner;

    private StateAction(RecordDialogFragment owner) {
        this.owner = owner;
    }

    public static b_2 create(RecordDialogFragment owner) {
        return new StateAction(owner);
    }

    @Override public void call(Object value) {
        owner.handleState((Void) value);
    }
}
