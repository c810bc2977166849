/*
 * Unchecked exception with no message or cause, told apart by type alone.
 */
package net.pelraria.common.exception;

public class FriendDAOException extends RuntimeException {
    public FriendDAOException() {
        super();
    }
}
