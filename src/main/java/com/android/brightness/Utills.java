/*
 * Reads and writes the system screen-brightness mode and level through the activity's content
 * resolver, sets brightness for the app's own window, and toggles the window's secure and
 * fullscreen flags. Every method reaches the activity through static KonyMain accessors, so that
 * activity has to exist when any of them is called. getDefaultSettings and setSettingsToDefault
 * read and write the same mode setting, so a value read by one can be passed back through the
 * other.
 */
package com.android.brightness;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.solvavo.android.KonyMain;

public class Utills {


    public static int getDefaultSettings(){
    	KonyMain activity=KonyMain.getActivityContext();
        // Get the current system brightness mode setting
        int mode=0;
        // If the setting is missing, the catch leaves mode at 0, which is the platform's manual
        // brightness mode value.
        try {
            mode = Settings.System.getInt(
            	activity.getContentResolver(), 
            	Settings.System.SCREEN_BRIGHTNESS_MODE
            );
         } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
       return mode;
    }

    public static int getDefaultBrightness(){
        int currentBrightness=0;
        try {
        // Get the current system brightness
        currentBrightness = Settings.System.getInt(KonyMain.getActivityContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        // Log an error in case it couldn't be retrieved
        Log.e("Error", "Cannot access system brightness");
        e.printStackTrace();
        }
        return currentBrightness;
    }

    public static void setBrightness(int val){
        Window mywindow = KonyMain.getActivityContext().getWindow();
	    WindowManager.LayoutParams lp = mywindow.getAttributes();
	    // Maps the 0–255 scale of the system setting onto the window's 0–1 range; the float cast
	    // keeps the division from truncating, so 128 gives about 0.502 instead of 0.
	    lp.screenBrightness = val/ (float)255;
	    // Writing the attributes back is what applies the change, and it affects only this window,
	    // not the system setting.
	    mywindow.setAttributes(lp);
    }

    public static void setSettingsToDefault(int val) {
        Settings.System.putInt(
        	KonyMain.getActivityContext().getContentResolver(), 
        	Settings.System.SCREEN_BRIGHTNESS_MODE,
                	val
       	);
    }
    
    // FLAG_SECURE blocks screenshots while set
    public static void disbaleScreenShot() {
 			final Activity mActivity = KonyMain.getActContext();
            // Window flags are changed on the UI thread; runOnUiThread runs the task at once if
            // already there and otherwise posts it.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
					// Passing the flag as its own mask changes only that bit and leaves the
					// window's other flags as they were.
					mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                }
            });
		}

    public static void enbaleScreenShot() {
			final KonyMain mActivity = KonyMain.getActivityContext();
			mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
					mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            });
		}

    public static void hideStatusBar() {
			final KonyMain mActivity = KonyMain.getActivityContext();
			mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            });
    }


}
