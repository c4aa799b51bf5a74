/*
 * Robolectric tests that build the customTextView and CustomTextViewVelo widgets from a property
 * map through the N_customTextView library, put their views in a form inside a KonyMain activity,
 * and check layout sizes, text, border and how method 0 (setHeightWidth) resizes them. The main
 * looper is drained after a widget is shown and after method 0 runs, because the UI work is posted
 * there. The last test also runs method 0 from its own thread, as the script does.
 */
package com.solvavo.customwidget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.KonyCustomWidget;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaNil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/** The two text widgets, created through their library as the runtime does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomTextViewTest {

    private KonyMain activity;
    private final Map<String, Object> properties = new HashMap<>();

    @Before
    public void setUp() {
        // setupActivity takes the activity through create, start and resume, so onCreateView gets
        // a live context.
        activity = Robolectric.setupActivity(KonyMain.class);
        // Sizes go in as doubles: the layout pair 320x100 is checked on the LinearLayout and the
        // 300x80 pair on the TextView inside it.
        properties.put("warningText", "Warning");
        properties.put("width", 300.0);
        properties.put("height", 80.0);
        properties.put("layoutWidth", 320.0);
        properties.put("layoutHeight", 100.0);
    }

    /**
     * Finds the widget class by namespace among the library's classes; an unknown name fails the
     * test with the name as its message.
     */
    private JSLibrary library(String name) {
        for (Library library : new N_customTextView().getClasses()) {
            if (library.getNameSpace().equals(name)) {
                return (JSLibrary) library;
            }
        }
        throw new AssertionError(name);
    }

    private LinearLayout show(KonyCustomWidget widget) {
        // The widget's LinearLayout is put in a parent form and set as content so its layout
        // params and drawing apply; the looper is then drained to run any posted UI work.
        LinearLayout layout = (LinearLayout) widget.onCreateView(activity);
        // The runtime places a widget in its form, a LinearLayout.
        LinearLayout form = new LinearLayout(activity);
        form.addView(layout);
        activity.setContentView(form);
        ShadowLooper.idleMainLooper();
        return layout;
    }

    /** The script calls setHeightWidth from its own thread; its UI step then runs on the main looper. */
    private static void setHeightWidthFromScript(JSLibrary library, KonyCustomWidget widget) throws InterruptedException {
        // join waits for the script thread, but anything it posts to the main looper stays queued
        // until idleMainLooper runs it.
        Thread script = new Thread(() -> library.execute(0, new Object[] { widget }));
        script.start();
        script.join();
        ShadowLooper.idleMainLooper();
    }

    private static void assertSize(android.view.View view, int width, int height) {
        assertEquals(width, view.getLayoutParams().width);
        assertEquals(height, view.getLayoutParams().height);
    }

    @Test
    public void textWidgetShowsTextWithBorderFromTextSize() {
        JSLibrary library = library("customTextView");
        KonyCustomWidget widget = (KonyCustomWidget) library.createInstance(new Object[] { properties }, 1);
        LinearLayout layout = show(widget);

        assertEquals(LinearLayout.HORIZONTAL, layout.getOrientation());
        assertSize(layout, 320, 100);
        TextView text = (TextView) layout.getChildAt(0);
        assertSize(text, 300, 80);
        assertEquals("Warning", text.getText().toString());
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        assertEquals(Gravity.CENTER, text.getGravity() & Gravity.CENTER);
        Rect bounds = new Rect();
        text.getPaint().getTextBounds("W", 0, 1, bounds);
        // The border is the width of a "W" in the text's paint divided by 7 and rounded; for
        // example, a "W" 22 px wide gives round(3.14) = 3.
        float border = Math.round(bounds.width() / 7.0);
        assertTrue(border > 0);
        assertEquals(border, (Float) widget.onPropertyGet(layout, "borderWidth"), 0f);
        // The stroke on the layout's GradientDrawable background must equal the reported
        // borderWidth as an int.
        assertEquals((int) border, shadowOf((GradientDrawable) layout.getBackground()).getStrokeWidth());

        widget.setProperty(layout, "warningText", "Careful");
        widget.setProperty(layout, "width", 150.0);
        // Method 0 answers { nil, 0.0 } on success; the new text and width reach the TextView only
        // after the main looper runs.
        assertArrayEquals(new Object[] { LuaNil.nil, 0.0 }, library.execute(0, new Object[] { widget }));
        ShadowLooper.idleMainLooper();
        assertEquals("Careful", text.getText().toString());
        assertSize(text, 150, 80);
    }

    @Test
    public void veloWidgetTakesFontAndBorderWidthFromProperties() {
        properties.put("font", "fonts/UniversLTPro-Condensed.ttf");
        // For Velo the border comes from this property, so 4.0 gives a stroke of 4 instead of a
        // value worked out from text size, and the font property must leave a typeface set.
        properties.put("borderWidth", 4.0);
        JSLibrary library = library("CustomTextViewVelo");
        KonyCustomWidget widget = (KonyCustomWidget) library.createInstance(new Object[] { properties }, 1);
        LinearLayout layout = show(widget);

        TextView text = (TextView) layout.getChildAt(0);
        assertEquals("Warning", text.getText().toString());
        assertNotNull(text.getTypeface());
        assertSize(text, 300, 80);
        GradientDrawable border = (GradientDrawable) layout.getBackground();
        assertEquals(4, shadowOf(border).getStrokeWidth());
        assertEquals(Color.BLACK, shadowOf(border).getStrokeColor());
        // After method 0 and a drained looper, the layout must still hold layoutWidth and
        // layoutHeight.
        assertArrayEquals(new Object[] { LuaNil.nil, 0.0 }, library.execute(0, new Object[] { widget }));
        ShadowLooper.idleMainLooper();
        assertSize(layout, 320, 100);
    }

    @Test
    public void widgetErrorsAreCaughtOrLeaveTheWidgetShown() throws InterruptedException {
        // A size that is no whole number is caught and logged: the layout keeps no size of its own.
        properties.put("layoutWidth", "wide");
        properties.remove("warningText");
        JSLibrary library = library("customTextView");
        KonyCustomWidget widget = (KonyCustomWidget) library.createInstance(new Object[] { properties }, 1);
        LinearLayout layout = show(widget);
        // No child means creation stopped before the TextView was added, yet show still returned
        // the layout.
        assertEquals(0, layout.getChildCount());

        // A warningText never set leaves the text empty when the script thread's setHeightWidth runs.
        properties.put("layoutWidth", 320.0);
        // The same map is reused, so each later widget sees every earlier put and remove;
        // warningText stays removed here.
        KonyCustomWidget unnamed = (KonyCustomWidget) library.createInstance(new Object[] { properties }, 1);
        LinearLayout unnamedLayout = show(unnamed);
        setHeightWidthFromScript(library, unnamed);
        assertEquals("", ((TextView) unnamedLayout.getChildAt(0)).getText().toString());

        // The same for Velo.
        properties.put("font", "fonts/UniversLTPro-Condensed.ttf");
        JSLibrary velo = library("CustomTextViewVelo");
        KonyCustomWidget plain = (KonyCustomWidget) velo.createInstance(new Object[] { properties }, 1);
        LinearLayout plainLayout = show(plain);
        setHeightWidthFromScript(velo, plain);
        assertEquals("", ((TextView) plainLayout.getChildAt(0)).getText().toString());
        // Two arguments instead of one give { 100.0, "Invalid Params" }, the same answer the other
        // script modules give for a wrong argument count.
        assertArrayEquals(new Object[] { 100.0, "Invalid Params" }, library.execute(0, new Object[] { unnamed, unnamed }));
    }
}
