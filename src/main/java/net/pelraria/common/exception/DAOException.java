/*
 * Unchecked exception with no message or cause, identified only by its type.
 */
package net.pelraria.common.exception;

public class DAOException extends RuntimeException{
    public DAOException() {
        super();
    }
}
