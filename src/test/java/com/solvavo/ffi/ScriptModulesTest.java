package com.solvavo.ffi;

import static org.junit.Assert.assertEquals;

import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScriptModulesTest {

    private static Object[] call(JSLibrary library, String method, Object... params) {
        return library.execute(Arrays.asList(library.getMethods()).indexOf(method), params);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void convertDpToPixelScalesByDensity() {
        Robolectric.setupActivity(KonyMain.class);
        Object[] result = call(new N_ConvertDpToPixel(), "convertDpToPixel", 10.0);
        assertEquals(30.0, (Double) result[0], 0.0);
        assertEquals(0.0, (Double) result[1], 0.0);
    }
}
