package kr.co.dravibex;

/**
 * Receives the events a DravibexView reports (loading, playback, contents actions, errors).
 */
public interface DravibexListener {

    /**
     * For CONTENTS_ACTION, getMessage() holds the data set just before the call.
     */
    void onTrigger(DravibexTypes.DravibexEvent e);
}
