/*
 * Unchecked exception with no message or cause; only its type carries meaning.
 */
package net.pelraria.common.exception;

public class BackpressureException extends RuntimeException{
    public BackpressureException() {
        super();
    }
}
