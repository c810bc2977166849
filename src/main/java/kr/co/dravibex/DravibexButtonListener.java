package kr.co.dravibex;

/**
 * Receives presses of the overlay buttons as the int codes below.
 */
public interface DravibexButtonListener {
    /**
     * evt is the pressed button: 0 close, 1 replay, 2 sound toggle.
     */
    void onButtonEvent(int evt);
}
