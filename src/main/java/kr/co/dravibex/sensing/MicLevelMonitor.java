/*
 * Records the microphone to a file in the app's files directory so that a timer can poll the peak
 * amplitude every 200 ms and report it as a 0–100 level of type "MIC". start() sets up the
 * recording and the polling. stop() releases the recorder, deletes the file and cancels the timer.
 * stop() and the timer thread share the recorder under this object's lock.
 */
package kr.co.dravibex.sensing;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public final class MicLevelMonitor
{
    private final long maxDurationMs = 60 * 1000;
    private final String fileName = "/dravibex.data";
    private Timer timer;
    private TimerTask timerTask;
    MediaRecorder recorder;
    private String directory;
    ValueListener listener;

    public MicLevelMonitor(Context context, ValueListener listener)
    {
        this.listener = listener;
        this.directory = context.getFilesDir().getAbsolutePath();
    }

    public final void start()
    {
        File dir = new File(directory);
        if(!dir.exists()) dir.mkdirs();

        if (recorder == null)
        {
            try
            {
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                // Recording is capped at 60 seconds.
                recorder.setMaxDuration((int) maxDurationMs);
                recorder.setOutputFile(this.directory + fileName);
                recorder.prepare();
                recorder.start();
            }
            catch (Exception e)
            {
                // If setup fails, the timer is still scheduled and reads amplitude 0, so it
                // reports level 0.
                recorder = null;
            }
        }

        timer = new Timer();
        timerTask = new TimerTask()
        {
            @Override
            public final void run()
            {
                double maxAmplitude;
                // stop() holds the same lock, so the recorder cannot be stopped mid-read.
                synchronized (MicLevelMonitor.this)
                {
                    maxAmplitude = recorder != null ? recorder.getMaxAmplitude() : 0;
                }
                // Example: a decibel value of 57.5 stays inside the 40..75 clamp and maps to
                // (57.5-40)/35*100 = 50. Amplitude 0 gives log10(0) = negative infinity, which is
                // clamped to 40 and gives level 0.
                double normAmplitude = maxAmplitude / 51805.5336 / 0.0002;

                double value = (20 * Math.log10(normAmplitude));

                if(value <= 40) value = 40;
                else if(value >= 75) value = 75;

                value = (((value - 40.0) / (75.0 - 40.0)) * 100.0);
                listener.onValue("MIC", String.valueOf(value));
            }
        };

        // The first poll runs after 1 s, then one runs every 200 ms.
        timer.schedule(timerTask, 1000L, 200L);
    }

    public final synchronized void stop()
    {
        if (recorder != null)
        {
            try
            {
                // stop() throws when the recorder never received valid data; that is ignored so
                // the release below still runs.
                recorder.stop();
            }
            catch (IllegalStateException e)
            {

            }
            catch (RuntimeException e)
            {

            }
            catch (Exception e)
            {

            }

            // release() and the file deletion run even when stop() threw.
            recorder.release();
            recorder = null;
        }

        File file = new File(directory + fileName);
        if(file.exists()) file.delete();

        if(timer != null) timer.cancel();
    }
}
