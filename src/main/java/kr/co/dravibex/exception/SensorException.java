/*
 * A final checked exception whose only state is an optional message.
 */
package kr.co.dravibex.exception;

public final class SensorException extends Exception
{
    public SensorException() { }

    public SensorException(String message)
    {
        super(message);
    }
}
