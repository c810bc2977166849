/*
 * Turns readings from the legacy orientation sensor or the rotation vector sensor into a
 * "roll,pitch,azimuth" string for ValueListener, using the sensor type name as the value type. The
 * constructor picks the sensor from that name. start() registers at the fastest rate, but only if
 * a sensor was found. Each event is then converted in onSensorChanged.
 */
package kr.co.dravibex.sensing;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class OrientationSensor implements SensorEventListener
{
    private String sensorType = "ORIENTATION";
    private SensorManager sensorManager;
    private Sensor sensor;

    private float[] orientationAngles = new float[3];
    private float[] rotationMatrix = new float[16];

    private ValueListener listener;

    public OrientationSensor(Context context, String sensorType, ValueListener listener)
    {
        this.listener = listener;
        this.sensorType = sensorType;

        // Any name other than "ORIENTATION" selects the rotation vector sensor. onSensorChanged
        // converts only "ORIENTATION" or "ROTATION_VECTOR", so for any other name it reports
        // 0.0,0.0,0.0.
        int sensorTypeId = sensorType.equals("ORIENTATION") ? Sensor.TYPE_ORIENTATION : Sensor.TYPE_ROTATION_VECTOR;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager.getDefaultSensor(sensorTypeId) != null)
        {
            sensor = sensorManager.getDefaultSensor(sensorTypeId);
        }
    }

    public final void start()
    {
        if(sensorManager != null && sensor != null)
        {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    public final void stop()
    {
        sensorManager.unregisterListener(this);
    }

    @Override
    public final void onSensorChanged(SensorEvent event)
    {
        Orientation orientation = new Orientation();

        if (sensorType.equals("ORIENTATION"))
        {
            // Each reading is truncated to whole degrees, divided by its range (180, 90 or 360)
            // and cut to two decimals. For example, Z of 90 gives roll 0.5. Pitch is also negated.
            orientation.roll = ((int) ((int) event.values[SensorManager.DATA_Z] / 180f * 100)) / 100f;
            orientation.pitch = (((int) ((int) event.values[SensorManager.DATA_Y] / 90f * 100)) / 100f) * -1;
            orientation.azimuth = ((int) ((int) event.values[SensorManager.DATA_X] / 360f * 100)) / 100f;
        }
        else if (sensorType.equals("ROTATION_VECTOR"))
        {
            // rotationMatrix holds 16 floats, the 4x4 form that both SensorManager calls accept.
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);

            // getOrientation returns angles in -pi..pi; adding 360 degrees and taking the
            // remainder moves them into 0..360. Index 0 is the azimuth and index 2 the roll.
            orientation.roll = (float) (Math.toDegrees(SensorManager.getOrientation(rotationMatrix, orientationAngles)[2]) + 360) % 360f;
            orientation.pitch = (float) (Math.toDegrees(SensorManager.getOrientation(rotationMatrix, orientationAngles)[1]) + 360) % 360f;
            orientation.azimuth = (float) (Math.toDegrees(SensorManager.getOrientation(rotationMatrix, orientationAngles)[0]) + 360) % 360f;
        }

        // A fresh Orientation is built for each event, so no angle carries over between readings.
        if(listener != null) listener.onValue(sensorType, orientation.toString());
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) { }

    /**
     * Holds one event's angles. toString gives the comma-separated form sent to the listener.
     */
    final class Orientation
    {
        public float roll = 0;

        public float pitch = 0;

        public float azimuth = 0;

        public Orientation() { }

        @Override
        public final String toString()
        {
            return roll + "," + pitch + "," + azimuth;
        }
    }
}
