/*
 * Converts density-independent pixels to physical pixels for the device's screen and logs each
 * conversion.
 */
package com.quaderel;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.solvavo.android.KonyMain;

public class ConvertDpToPx {
    public static float convertDpToPixel(float dp){
    	
        Resources resources = KonyMain.getAppContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();            
        // Dividing by 160f keeps the scale factor fractional, so 10 dp at 480 dpi gives 10 × 3 =
        // 30 px.
        float px = dp * (metrics.densityDpi / 160f);         
        Log.d("StandardLib","ConvertDpToPx:"+dp+" -> "+px);
        return px;    
    }
}
