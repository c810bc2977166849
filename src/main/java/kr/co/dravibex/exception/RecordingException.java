/*
 * A final checked exception that carries nothing beyond an optional message.
 */
package kr.co.dravibex.exception;

public final class RecordingException extends Exception
{
    public RecordingException() { }

    public RecordingException(String message)
    {
        super(message);
    }
}
