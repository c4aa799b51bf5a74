/*
 * Robolectric tests that call script modules through execute with the index of a method name, as
 * the runtime does, and check the effects on a KonyMain window, on system settings and on
 * notifications. They cover the fullscreen and secure window flags, push-received state and its
 * reset, brightness read from settings and set on the window, dp-to-pixel conversion by density,
 * and the Invalid Params answer to a wrong argument count.
 */
package com.solvavo.ffi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.WindowManager;

import com.android.brightness.Utills;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * Script modules and screen helpers, started as the runtime starts them: a method index and script
 * values.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptModulesTest {

    private KonyMain activity;

    /**
     * Package-private so AnalyticsTest can reuse it; a name missing from getMethods() gives index
     * -1.
     */
    static Object[] call(JSLibrary library, String method, Object... params) {
        return library.execute(Arrays.asList(library.getMethods()).indexOf(method), params);
    }

    private boolean hasFlag(int flag) {
        // Drains the main looper first so that any flag change posted there is applied before the
        // flags are read.
        ShadowLooper.idleMainLooper();
        return (activity.getWindow().getAttributes().flags & flag) != 0;
    }

    @Before
    public void startActivity() {
        activity = Robolectric.setupActivity(KonyMain.class);
    }

    @Test
    public void removeStatusBarMakesTheWindowFullscreen() {
        call(new N_AdobeAnalyticsAndroidFFI(), "removeStatusBar");
        assertTrue(hasFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN));
    }

    @Test
    public void pushReceivedStateIsReadAndReset() throws Exception {
        N_AdobeAnalyticsAndroidFFI ffi = new N_AdobeAnalyticsAndroidFFI();
        // A push broadcast limited to this package, with title and content extras, handled before
        // the FFI reads the state.
        activity.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(activity.getPackageName())
                .putExtra("title", "Sale").putExtra("content", "Half price"));
        ShadowLooper.idleMainLooper();
        JSONObject info = (JSONObject) call(ffi, "getIsPushReceivedInfo")[0];
        assertEquals("Sale", info.getString("title"));
        assertTrue(info.getBoolean("isPushReceived"));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The push was also shown as notification 1.
        assertNotNull(shadowOf(notifications).getNotification(1));

        call(ffi, "setIsPushReceived", false);
        info = (JSONObject) call(ffi, "getIsPushReceivedInfo")[0];
        assertEquals("", info.getString("title"));
        assertEquals("", info.getString("desc"));
        assertFalse(info.getBoolean("isPushReceived"));
        // Resetting the state also cancels notification 1.
        assertNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void brightnessIsReadFromSettingsAndSetOnTheWindow() {
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        N_BrightnessAndroidFFI brightness = new N_BrightnessAndroidFFI();
        // The stored setting 200 comes back as the double 200.0.
        assertEquals(200.0, (Double) call(brightness, "getDefaultBrightness")[0], 0.0);
        call(brightness, "setBrightness", 128.0);
        // setBrightness takes the 0 to 255 scale, so 128 becomes window brightness 128/255, about
        // 0.502.
        assertEquals(128 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void convertDpToPixelScalesByDensity() {
        // At xxhdpi the density is 3, so 10 dp gives 30.0 pixels, returned together with 0.0.
        Object[] result = call(new N_ConvertDpToPixel(), "convertDpToPixel", 10.0);
        assertArrayEquals(new Object[] { 30.0, 0.0 }, result);
    }

    @Test
    public void screenHelpersChangeSettingsAndWindowFlags() {
        // Writes the brightness mode setting, then reads it back through the same helper.
        Utills.setSettingsToDefault(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Utills.getDefaultSettings());

        // disbaleScreenShot sets FLAG_SECURE and enbaleScreenShot clears it; each check drains the
        // looper first.
        Utills.disbaleScreenShot();
        assertTrue(hasFlag(WindowManager.LayoutParams.FLAG_SECURE));
        Utills.enbaleScreenShot();
        assertFalse(hasFlag(WindowManager.LayoutParams.FLAG_SECURE));
        Utills.hideStatusBar();
        assertTrue(hasFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN));
    }

    @Test
    public void wrongArgumentCountAnswersInvalidParamsAndCallsNothing() {
        // The answer to a wrong argument count, given without running the method.
        Object[] invalid = { 100.0, "Invalid Params" };
        assertArrayEquals(invalid, call(new N_AdobeAnalyticsAndroidFFI(), "removeStatusBar", "extra"));
        // The flag is still clear, so removeStatusBar did not run.
        assertFalse(hasFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN));
        assertArrayEquals(invalid, call(new N_BrightnessAndroidFFI(), "setBrightness"));
        // -1 is the window's default screenBrightness (BRIGHTNESS_OVERRIDE_NONE), left unchanged
        // because setBrightness did not run.
        assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertArrayEquals(invalid, call(new N_ConvertDpToPixel(), "convertDpToPixel", 1.0, 2.0));
    }
}
