/*
 * A final checked exception with an optional message and no other state.
 */
package kr.co.dravibex.exception;

public final class ServiceException extends Exception
{
    public ServiceException() { }

    public ServiceException(String message)
    {
        super(message);
    }
}
