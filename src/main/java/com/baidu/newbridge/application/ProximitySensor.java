/*
 * Uses the proximity sensor and accelerometer to detect a shake followed by the device coming near
 * and then moving away. A shake (summed axis change above 16, at most once per 900 ms) sets
 * isShaking and calls onShake(true). A near reading while shaking schedules AwayCallback(0), and a
 * far reading after near schedules AwayCallback(1). Each callback reaches onAway 900 ms later
 * unless replaced or cancelled. A changed proximity value 300–900 ms after the previous one
 * cancels the pending callback instead.
 */
package com.baidu.newbridge.application;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.baidu.newbridge.utils.LogUtil;

public class ProximitySensor
{
    private final Context context;
    private final SensorManager sensorManager;
    private final Sensor proximitySensor,accelerometer;
    private final SensorEventListener sensorListener;

    private Handler handler;

    private ProximityListener proximityListener;
    private ShakeListener  shakeListener;
    private int sensorDelay = SensorManager.SENSOR_DELAY_NORMAL;
    /**
     * Minimum spacing between handled readings of either sensor. Three times it (900 ms) is the
     * callback delay, the proximity flip window and the shake cooldown.
     */
    private int proximityIntervalMs = 300;
    private int pollIntervalMs = 300;
    private float shakeThreshold = 12;

    private AwayCallback pendingCallback;
    /**
     * -1 means no reading yet; the interval checks accept the first event because of it.
     */
    private long lastProximityTime = -1;
    private long lastShakeTime = -1;
    private boolean isNear = false;
    private boolean isShaking = false;
    /**
     * Previous accelerometer sample. While hasAcceleration is false, the sample gives zero deltas,
     * so the first sample after startListening can never count as a shake.
     */
    private float[] lastAcceleration = new float[3];
    private boolean hasAcceleration = false;
    /**
     * Starts at 0.0 and is compared with each new float reading for the flip check.
     */
    private double lastProximity;

    public ProximitySensor(Context context, ProximityListener proximityListener,
    		ShakeListener shakeListener)
    {
        this.context = context;
        this.proximityListener = proximityListener;
        this.shakeListener = shakeListener;
        handler = new Handler();
        this.sensorManager = (SensorManager) this.context
                .getSystemService(Context.SENSOR_SERVICE);
        this.proximitySensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_PROXIMITY);
        this.accelerometer = sensorManager.
        		getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        
        this.sensorListener = new SensorEventListener()
        {
            public void onSensorChanged(SensorEvent event)
            {
            	final int type = event.sensor.getType();
                final long now = System.currentTimeMillis();
                // This if has no braces; its body is the inner if. Proximity readings within 300
                // ms of the last handled one are dropped.
                if (type == Sensor.TYPE_PROXIMITY)
		            if (lastProximityTime == -1
		                    || now - lastProximityTime > proximityIntervalMs)
		            {
                	    final float value = event.values[0];
                	    // Example: a reading of 0 handled at t=1000 and a reading of 5 at t=1500.
                	    // 500 < 900 and the value differs, so the pending callback is cancelled,
                	    // the state is updated and no near/far handling runs.
                	    if ((now - lastProximityTime) < 3 * proximityIntervalMs
                	    		&& lastProximity != value)
                	    {
                	    	cancelCallback();
                	    	LogUtil.i("RexseeSensorProximity ","" +
                	    			" value AWAY removeCallback");
                	    	lastProximityTime = now;
                	    	lastProximity = value;
                	    	return;
                	    }
		            // At or above the sensor's maximum range counts as far. Going far after near
		            // schedules onAway(1), and leaving resets both flags, so a new shake is needed
		            // before the next near.
		            if (value >= proximitySensor.getMaximumRange())
                    { //远离
		            	if(isNear == true)
		            	{
		                    scheduleCallback(1);
		                	LogUtil.i("RexseeSensorProximity ","" +
		                			" value AWAY" + value + " " + isNear);
		            	}
		                isNear = false;
		                isShaking = false;
		            }
		            else
		            {
		            	LogUtil.i("RexseeSensorProximity ",
		            			" value " + value + " " + isNear + " "
		            			+ isShaking);
		            	// A near reading only matters after a shake; otherwise it is just logged
		            	// and isNear is left unchanged.
		            	if(isShaking == true)
		            	{
                            isNear = true;
		            		scheduleCallback( 0 );
		                	LogUtil.i("RexseeSensorProximity ","" +
		                			" value--- " + value + " " + isNear
		                			+ " " + isShaking);
		            	}
		            }
		            lastProximityTime = now;
		            lastProximity = value;
		        }
	            
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) 
                {
                    // Samples within 300 ms of the last shake are skipped. Otherwise each sample
                    // updates lastAcceleration, even when it is not a shake.
                    if (lastShakeTime == -1
                            || now - lastShakeTime > proximityIntervalMs) 
                    {
                    	
                        final float x = event.values[0];
                        final float y = event.values[1];
                        final float z = event.values[2];
                        
                        float deltaX = 0;
                        float deltaY = 0;
                        float deltaZ = 0;
                        
                        if(!hasAcceleration)
                        {
                        	hasAcceleration = true;
                        }
                        else
                        {
                    	    deltaX = lastAcceleration[0] - x;
                            deltaY = lastAcceleration[1] - y;
                            deltaZ = lastAcceleration[2] - z;
                        } 
                        lastAcceleration[0] = x;
                        lastAcceleration[1] = y;
                        lastAcceleration[2] = z;

                        // Example: previous (0, 9.8, 0), now (10, 2, 3). 10 + 7.8 + 3 = 20.8 > 16,
                        // so it counts as a shake if 900 ms have passed since the last one.
                        final float deltaAll = Math.abs(deltaX) + Math.abs(deltaY) + Math.abs(deltaZ);
                        if (deltaAll > 16) 
                        {
                        	if(now - lastShakeTime > 3 * proximityIntervalMs)
                        	{
                                isShaking = true;
                                // shakeListener is called without a null check, so a null listener
                                // fails here on the first shake.
                                shakeListener.onShake( true );
                                lastShakeTime = now;
                        	}
                        }
                    }
                }
            }
            public void onAccuracyChanged(Sensor sensor, int accuracy)
            {
            }
        };
    }
    
    /**
     * Keeps a single pending callback: the earlier one is removed and the new one fires 900 ms
     * later.
     */
    private void scheduleCallback( int sensorType )
    {
        handler.removeCallbacks(pendingCallback);
        pendingCallback = new AwayCallback( sensorType );
        handler.postDelayed(pendingCallback, 3 * proximityIntervalMs);
    }
    
    private void cancelCallback()
    {
    	handler.removeCallbacks(pendingCallback);
    }
    
    public boolean hasProximitySensor()
    {
        return proximitySensor != null;
    }

    /**
     * Resets the sample state, then registers both sensors only when a proximity sensor exists;
     * without it, neither sensor reports.
     */
    public void startListening()
    {
        hasAcceleration = false;
        if (hasProximitySensor())
        {
            this.sensorManager.registerListener(sensorListener, proximitySensor,
                    sensorDelay);
            this.sensorManager.registerListener(sensorListener, accelerometer,
            		sensorDelay);
        }
    }

    /**
     * Also cancels any pending AwayCallback, so no onAway arrives after stopping.
     */
    public void stopListening()
    {
        if (hasProximitySensor())
            sensorManager.unregisterListener(sensorListener);
        cancelCallback();
    }

    public interface ProximityListener
    {
        void onAway(int sensorType);
    }

    public interface ShakeListener
    {
    	void onShake(boolean isShake);
    }

    /**
     * awayState is 0 for near after a shake and 1 for far after near.
     */
    class AwayCallback implements Runnable
    {
    	private int awayState;

    	public AwayCallback(int state)
    	{
    		awayState = state;
    	}
    	
        public void run()
        {
            proximityListener.onAway(awayState);
            LogUtil.i("RexseeSensorProximity ", " value AWAY CallbackRunnable" + awayState);
        }
    }
}
