package net.pelraria.common.exception;

/**
 * Exception thrown when a token is null
 */
public class TokenNullException extends RuntimeException {
    /**
     * No message is set; the type alone signals the null token.
     */
    public TokenNullException() {
        super();
    }
}
