/*
 * Stand-in for the Adlib SDK's 3D engine loader (com.rentanix.adlib.adrra.trid.TriDLoader): the plain renderer
 * (kr.co.dravibex.ContentsView) needs nothing loaded, so the loader is ready at once (state 1) and reports no
 * progress to the handler.
 */
package com.rentanix.adlib.adrra.trid;

import android.content.Context;
import android.os.Handler;

import java.io.File;

public class TriDLoader {

    private final String enginePath;

    public TriDLoader(Context context, String source, Handler handler) {
        enginePath = new File(context.getFilesDir(), "trid/" + source).getPath();
    }

    public int getState() {
        return 1;
    }

    public boolean ready() {
        return true;
    }

    public String getEnginePath() {
        return enginePath;
    }
}
