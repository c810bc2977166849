/*
 * Unchecked exception whose single constructor wraps a cause, kept for getCause.
 */
package net.pelraria.common.exception;

public class FindBackPressureClickException extends RuntimeException {

    public FindBackPressureClickException(Throwable t) {
        super(t);
    }
}
