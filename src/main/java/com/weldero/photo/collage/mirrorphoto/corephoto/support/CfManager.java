/*
 * Stores and reads app settings in the default SharedPreferences through one shared instance. init
 * must run before getInstantce returns anything but null, and only the Context from the first
 * successful init is kept. The camera accessors use fixed keys with a default of 0 or null, while
 * the overloaded getPrefValue and setPrefValue methods take any key. Every setter writes through
 * one Editor and commits right away.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class CfManager {

    private static final String PREF_CAMERA_ID = "PREF_CAMERA_ID";
    private static final String PREF_CAMERA_FOCUS_MODE = "PREF_CAMERA_FOCUS_MODE";
    private static final String PREF_CAMERA_SELF_TIMER = "PREF_CAMERA_SELF_TIMER";

    /**
     * Stays null until init succeeds, so callers of getInstantce before that get null.
     */
    private static CfManager instance;

    private Context ctx;
    /**
     * Created once and reused by every setter; each put is followed by commit, so no change stays
     * pending between calls.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPref;

    private CfManager(Context ctx) {
        this.ctx = ctx;
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this.ctx);
        editor = sharedPref.edit();
    }

    /**
     * Builds the instance on the first call only; later calls ignore their Context and return the
     * existing instance. If construction throws, it shows a toast with the message and returns
     * null instead of rethrowing.
     */
    public static CfManager init(Context ctx) {

        try {
            // The lock keeps two threads from both seeing null and creating two instances.
            synchronized (CfManager.class) {
                if (instance == null) {
                    instance = new CfManager(ctx);
                }
            }
            return instance;
        } catch (Exception ex) {
            Toast.makeText(ctx, ex.getMessage(), Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }
        return null;
    }

    public static CfManager getInstantce() {
        return instance;
    }

    /**
     * CAMERA CONTROLS
     **/
    public int getCameraId() {
        // Falls back to camera id 0 when nothing has been saved yet.
        int cameraId = sharedPref.getInt(PREF_CAMERA_ID, 0);
        return cameraId;
    }

    public void setCameraId(int i) {
        editor.putInt(PREF_CAMERA_ID, i);
        editor.commit();
    }

    public int getCameraSelfTimer() {
        int cameraId = sharedPref.getInt(PREF_CAMERA_SELF_TIMER, 0);
        return cameraId;
    }

    public void setCameraSelfTimer(int i) {
        editor.putInt(PREF_CAMERA_SELF_TIMER, i);
        editor.commit();
    }

    public String getCameraFlashMode() {
        // Returns null when no value has been stored yet.
        return sharedPref.getString(PREF_CAMERA_FOCUS_MODE, null);
    }

    public void setCameraFlashMode(String s) {
        editor.putString(PREF_CAMERA_FOCUS_MODE, s);
        editor.commit();
    }

    /**
     * Lives apart from the other setters, but like them it commits at once; read the value back
     * with the long overload of getPrefValue.
     */
    public void setPrefValue(String key, long l) {
        editor.putLong(key,l);
        editor.commit();
    }

    /** COMMON FUNCTIONS **/
    public int getPrefValue(String key, int defaultInt) {
        return sharedPref.getInt(key, defaultInt);
    }

    public boolean getPrefValue(String key, boolean defaultBoolean) {
        return sharedPref.getBoolean(key, defaultBoolean);
    }

    public long getPrefValue(String key, long defaultInt) {
        return sharedPref.getLong(key, defaultInt);
    }

    public float getPrefValue(String key, float defaultFloat) {
        return sharedPref.getFloat(key, defaultFloat);
    }

    public String getPrefValue(String key, String defaultFloat) {
        return sharedPref.getString(key, defaultFloat);
    }

    public void setPrefValue(String key, int i) {
        editor.putInt(key, i);
        editor.commit();
    }

    public void setPrefValue(String key, boolean i) {
        editor.putBoolean(key, i);
        editor.commit();
    }

    public void setPrefValue(String key, float i) {
        editor.putFloat(key, i);
        editor.commit();
    }

    public void setPrefValue(String key, String i) {
        editor.putString(key, i);
        editor.commit();
    }

}
