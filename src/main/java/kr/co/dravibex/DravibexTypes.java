package kr.co.dravibex;

/**
 * Types shared by DravibexView and its hosts.
 */
public class DravibexTypes {

    /**
     * The kind of ad a DravibexView shows; the code is what updateScreenLayout sends to the
     * engine.
     */
    public enum AdType {
        /**
         * All three types send the same code, FULL, so the engine cannot tell them apart by it.
         */
        INTERSTITIAL("FULL"),
        INTERSTITIAL_OLD("FULL"),
        HOME_SECTION("FULL");

        private final String code;

        AdType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Which overlay buttons are shown: all, none, all but close, or close only.
     */
    public enum MenuState {
        ALL,
        DISABLE,
        CLOSE_EXCEPT,
        CLOSE_ONLY
    }

    /**
     * Events reported to a DravibexListener. The result is 0 for a normal event and -1 for an
     * error that closes the contents.
     */
    public enum DravibexEvent {
        LOADING_REQUEST("loading request", 0),
        LOADING_COMPLETE("loading complete", 0),
        PLAY_REQUEST("play request", 0),
        PLAY_COMPLETE("play complete", 0),
        REPLAY("replay", 0),
        CLOSE_BUTTON("close button", 0),
        CONTENTS_CLOSE("contents close", 0),
        /**
         * The message stays empty until setData replaces it with the engine's data.
         */
        CONTENTS_ACTION("", 0),
        CONTENTS_EXPAND_START("contents expand start", 0),
        CONTENTS_EXPAND_COMPLETE("contents expand complete", 0),
        GYRO_START("gyro start", 0),
        GYRO_STOP("gyro stop", 0),
        MIC_START("mic start", 0),
        MIC_STOP("mic stop", 0),
        VR_START("vr start", 0),
        VR_STOP("vr stop", 0),
        /**
         * Every -1 event below closes the contents, so a host can test getResult() < 0 rather than
         * list them.
         */
        FORCE_CLOSE_NO_ENGINE("no engine", -1),
        FORCE_CLOSE_CONTENTS_ERROR("contents error", -1),
        FORCE_CLOSE_ENGINE_ERROR("engine error", -1),
        ERROR_DLL_1("engine load error 1", -1),
        ERROR_DLL_2("engine load error 2", -1),
        ERROR_DLL_3("engine load error 3", -1),
        ERROR_DLL_4("engine load error 4", -1),
        ERROR_DLL_9("engine load error 9", -1),
        ERROR_UNSUPPORTED_OPENGL("OpenGL ES 2.0 not supported", -1);

        /**
         * This field is not final because setData overwrites it. Each enum constant is one shared
         * instance, so data set for one action stays until the next setData and every reader sees
         * it.
         */
        private String message;
        private final int result;

        DravibexEvent(String message, int result) {
            this.message = message;
            this.result = result;
        }

        /**
         * For CONTENTS_ACTION the message is the data the engine sent: an action index or a URL.
         */
        public void setData(String data) {
            this.message = data;
        }

        public String getMessage() {
            return message;
        }

        public int getResult() {
            return result;
        }
    }
}
