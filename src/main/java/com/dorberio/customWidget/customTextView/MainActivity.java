/*
 * Builds a horizontal, centered LinearLayout holding one auto-sizing black text view, sizes both
 * from integer model properties, and shows the model's warningText. After each layout pass, a
 * listener measures the rendered width of "W" in the current text paint. It then redraws the
 * layout's background as a white fill with a black stroke one seventh of that width, so the frame
 * follows the auto-sized text. onPropertySet only records values in fields, while setHeightWidth
 * re-reads the sizes from the model and pushes sizes and text to the views on the UI thread.
 * onPropertyGet exposes the last computed stroke width.
 */
package com.dorberio.customWidget.customTextView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.KonyCustomWidget;

public class MainActivity extends KonyCustomWidget {
	
	private LinearLayout linearLayout;
	/**
	 * Assigned in onCreateView and cleared in onDestroyView along with linearLayout; the layout
	 * listener and setHeightWidth both read it later.
	 */
	AppCompatTextView textView;
	/**
	 * Pixel sizes taken from the model; 0 means never supplied, and setHeightWidth skips resizing
	 * the layout when either layout size is 0.
	 */
	int width, height, layoutWidth, layoutHeight;
	String warningText;
	/**
	 * Stroke width last computed by the layout listener; it stays 0 until the first layout pass
	 * and is the value onPropertyGet returns.
	 */
	float borderWidth;
	private static String TAG = "StandardLib";
	
	/**
	 * Any exception during setup is only logged, so the method still returns whatever linearLayout
	 * holds at that point, possibly without text, sizes or frame.
	 */
	@Override
	public View onCreateView(Context context) {
		try {
			Log.d(TAG, "Inside customTextView ->onCreateView");
			linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			// MATCH_PARENT is only the default for the text view; it is replaced below when both
			// width and height are in the model.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			textView = new AppCompatTextView(context);
			textView.setGravity(Gravity.CENTER);
			
			Log.d(TAG, "Inside customTextView ->Build.VERSION.SDK_INT->" + Build.VERSION.SDK_INT);
			
			// Uniform auto-sizing scales the text to fit the text view's bounds, so the text size,
			// and through it the measured border width, depends on width and height.
			TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
			
			textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
			// A missing font asset makes createFromAsset throw, which skips all remaining setup
			// through the outer catch.
			Typeface customTypeface = Typeface
					.createFromAsset(KonyMain.getAppContext().getResources().getAssets(), "fonts/UniversLTPro-Condensed.ttf");
			if(customTypeface != null) {
				textView.setTypeface(customTypeface, Typeface.BOLD);
			}

			textView.setLayoutParams(layoutParams);
			textView.setTextColor(Color.BLACK);
			Object widthParam = getPropertyFromModel("width");
			Object heightParam = getPropertyFromModel("height");
			Object warningTextParam = getPropertyFromModel("warningText");
			Object layoutWidthParam = getPropertyFromModel("layoutWidth");
			Object layoutHeightParam = getPropertyFromModel("layoutHeight");

			// The layout size is applied only when both values are present; with either one
			// missing, no size is set on the layout here.
			if (layoutWidthParam != null && layoutHeightParam != null) {
				// The model value must be an Integer; any other type throws ClassCastException,
				// which the outer catch handles.
				layoutHeight = (Integer) layoutHeightParam;
				layoutWidth = (Integer) layoutWidthParam;
				linearLayout.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, layoutHeight));
			}
			if (widthParam != null && heightParam != null) {
				width = (Integer) widthParam;
				height = (Integer) heightParam;
				textView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			}
			// The text is displayed via toString before the cast, so a non-String value still
			// appears on screen, but the cast then throws and warningText is not stored.
			if (warningTextParam != null) {
				Log.d(TAG, "Inside customTextView ->onCreateView_warningText->" + warningTextParam.toString());
				textView.setText(warningTextParam.toString());
				warningText = (String) warningTextParam;
			}
			Log.d(TAG, "Inside customTextView ->onCreateView_Width->" + width + "  Height->" + height);
			linearLayout.setGravity(Gravity.CENTER);
			linearLayout.addView(textView);
			
			// The listener is never removed, so it runs after every global layout pass and
			// recomputes the stroke from the current text size each time.
			textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				
				@Override
				public void onGlobalLayout() {
					Log.d(TAG, "Inside onGlobalLayout");
					Rect bounds = new Rect();
					
					
					// textView is nulled in onDestroyView, so a layout pass arriving after
					// teardown does nothing.
					if (textView != null) {
						
						
						Paint textPaint = textView.getPaint();
						textPaint.getTextBounds("W", 0, "W".length(), bounds);
						// Border width is a seventh of the rendered width of "W"
						double borderWidthSize = bounds.width();
						// Math.round of the double gives a whole number: a "W" 24 px wide gives 24
						// / 7 = 3.43, which rounds to 3, so the stroke is 3 px; widths of 3 px or
						// less round to 0 and draw no stroke.
						borderWidth = Math.round(borderWidthSize / 7);
						
						try {
							Log.d(TAG, "addOnGlobalLayoutListener ->bounds.width()::" + bounds.width() + "->borderWidth::" + borderWidth);
							final GradientDrawable shape = new GradientDrawable();
							shape.setColor(Color.WHITE);
							shape.setStroke((int) borderWidth, Color.BLACK);
							// setBackground exists only from API 16; older devices use
							// setBackgroundDrawable.
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
								linearLayout.setBackgroundDrawable(shape);
							} else {
								linearLayout.setBackground(shape);
							}
						} catch (Exception e) {
							Log.d(TAG, "Inside customTextView ->Border Width render exception->" + e.getMessage());
						}
						Log.d(TAG, "addOnGlobalLayoutListener ->show paint width" + bounds.width());
					}
					
				}
			});
			
	
		} catch (Exception e) {
			Log.d(TAG, "Inside customTextView ->onCreateView->Exception->" + e.getMessage());
		}
		return linearLayout;
	}
	
	@Override
	public void onDestroyView(View view) {
		Log.d(TAG, "Inside customTextView ->onDestroyView");
		this.textView = null;
		this.height = 0;
		this.width = 0;
		this.linearLayout = null;
		this.warningText = null;
		this.borderWidth = 0;
	}
	
	/**
	 * Only logs; the spec is ignored, and sizing comes from the model properties instead.
	 */
	@Override
	public void setWidth(int widthSpec) {
		try {
			Log.d(TAG, "Inside customTextView ->setWidth");
			
		} catch (Exception e) {
			Log.d(TAG, "Inside customTextView ->setWidth->Exception->" + e.getMessage());
			e.printStackTrace();
		}
	}
	
	@Override
	public void setHeight(int heightSpec) {
		Log.d(TAG, "Inside customTextView ->setHeight" + heightSpec);
	}
	
	/**
	 * Stores a changed model value in its field without touching the views; new sizes and text
	 * reach the screen only through setHeightWidth. Unlisted keys, including
	 * calculateBorderCallback, change nothing. A null key throws on equals, and a value of the
	 * wrong type throws on the cast, with no catch.
	 */
	@Override
	public void onPropertySet(View customView, Object dataRefId, Object newValue) {
		Log.d(TAG, "Inside customTextView ->onPropertySet->key : " + dataRefId + "->value : " + newValue);
		if (dataRefId.equals("warningText")) {
			this.warningText = (String) newValue;
		} else if (dataRefId.equals("width")) {
			width = (Integer) newValue;
		} else if (dataRefId.equals("height")) {
			height = (Integer) newValue;
		} else if (dataRefId.equals("calculateBorderCallback")) {
			// Border width is computed in the layout listener
		} else if (dataRefId.equals("layoutWidth")) {
			layoutWidth = (Integer) newValue;
		} else if (dataRefId.equals("layoutHeight")) {
			layoutHeight = (Integer) newValue;
		}
	}
	
	/**
	 * Returns the stroke width as a boxed Float for any key; the borderWidth check only adds a log
	 * line.
	 */
	@Override
	public Object onPropertyGet(View customView, Object dataRefId) {
		Log.d(TAG, "Inside customTextView ->onPropertyGet" + dataRefId);
		if (dataRefId.equals("borderWidth")) {
			Log.d(TAG, "Inside customTextView ->onPropertyValue" + borderWidth);
		}
		return borderWidth;
	}
	
	/**
	 * Copies each size the model currently holds into its field, keeping the old value for any
	 * that are null, then posts the view update to the UI thread. warningText is not re-read, so
	 * the text shown is the one last stored by onCreateView or onPropertySet.
	 */
	public void setHeightWidth() {
		try {
			Object widthParam = getPropertyFromModel("width");
			if (widthParam != null) {
				width = (Integer) widthParam;
			}
			Object heightParam = getPropertyFromModel("height");
			if (heightParam != null) {
				height = (Integer) heightParam;
			}
			Object layoutWidthParam = getPropertyFromModel("layoutWidth");
			if (layoutWidthParam != null) {
				layoutWidth = (Integer) layoutWidthParam;
			}
			Object layoutHeightParam = getPropertyFromModel("layoutHeight");
			if (layoutHeightParam != null) {
				layoutHeight = (Integer) layoutHeightParam;
			}
			Log.d(TAG, "Inside customTextView ->setHeightWidth:::>" + width + "  Height:::>" + height);
			Log.d(TAG, "Inside customTextView ->layoutWidth" + layoutWidth + "  layoutHeight:::>" + layoutHeight);
			// runOnUiThread runs the task at once when already on the UI thread and otherwise
			// queues it; the fields are read when it runs, not when it is posted.
			KonyMain.getActContext().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.d(TAG, "Inside customTextView ->void run" + String.valueOf(linearLayout));
					// Skips the update after onDestroyView; textView has no check of its own
					// because both fields are assigned in onCreateView and cleared together in
					// onDestroyView.
					if (linearLayout != null) {
						linearLayout.setGravity(Gravity.CENTER);
						// Without a layout size the layout keeps the params it has.
						if (layoutWidth != 0 && layoutHeight != 0)
							linearLayout.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, layoutHeight));
						// Unlike the layout, the text view is always resized; if width and height
						// were never supplied, this gives 0 by 0.
						textView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
						// A warningText never set shows no text.
						textView.setText(warningText);
					}
					
				}
				
			});
		} catch (Exception e) {
			Log.d(TAG, "Inside customTextView ->setHeightWidth->Exception->" + e.getMessage());
		}
	}
}
