/*
 * Builds the same framed, centered, auto-sizing text view inside a horizontal LinearLayout, but
 * takes its font asset path and frame stroke width from the model once at creation instead of
 * measuring the text. The white background with a black stroke is drawn only in onCreateView, and
 * with no layout listener the stroke does not follow the auto-sized text. setHeightWidth re-reads
 * the integer sizes from the model and applies them, with the stored warningText, on the UI
 * thread.
 */
package com.dorberio.customWidget.customTextView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.KonyCustomWidget;

public class VeloMainActivity extends KonyCustomWidget {
	
	private LinearLayout linearLayout;
	AppCompatTextView textView;
	/**
	 * Pixel sizes taken from the model; 0 means not supplied, and setHeightWidth resizes the
	 * layout only when both layout sizes are non-zero.
	 */
	int width, height, layoutWidth, layoutHeight;
	String warningText;
	/**
	 * Reset in onDestroyView; the stroke drawn in onCreateView comes straight from the model
	 * value, not from this field.
	 */
	float borderWidth;
	private static String TAG = "VeloCustomLib";
	
	@Override
	public View onCreateView(Context context) {
		try {
			Log.d(TAG, "Inside customTextView ->onCreateView");
			linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			textView = new AppCompatTextView(context);
			textView.setGravity(Gravity.CENTER);
			
			Log.d(TAG, "Inside customTextView ->Build.VERSION.SDK_INT->" + Build.VERSION.SDK_INT);
			
			// brand is read only for the log line below.
			Object brandParam = getPropertyFromModel("brand");
			Object fontParam = getPropertyFromModel("font");
			Object borderWidthParam = getPropertyFromModel("borderWidth");
			Log.d(TAG, "Inside customTextView ->onCreateView_brandParam->" + brandParam + "fontParam->" + fontParam + "borderWidthParam->" + borderWidthParam);
			
			TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
			
			textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
			// Without a font property the text view keeps the platform default typeface. The value
			// is used as a path inside the app's assets, and a missing asset throws into the outer
			// catch, skipping the rest of setup.
			Typeface customTypeface = fontParam == null ? null : Typeface
					.createFromAsset(KonyMain.getAppContext().getResources().getAssets(), fontParam.toString());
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

			// Each size pair is applied only when both values are present; otherwise the text view
			// keeps its MATCH_PARENT params.
			if (layoutWidthParam != null && layoutHeightParam != null) {
				layoutHeight = (Integer) layoutHeightParam;
				layoutWidth = (Integer) layoutWidthParam;
				linearLayout.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, layoutHeight));
			}
			if (widthParam != null && heightParam != null) {
				width = (Integer) widthParam;
				height = (Integer) heightParam;
				textView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			}
			// toString feeds the display before the String cast, so a non-String value is shown
			// but not stored, and the cast's exception ends setup.
			if (warningTextParam != null) {
				Log.d(TAG, "Inside customTextView ->onCreateView_warningText->" + warningTextParam.toString());
				textView.setText(warningTextParam.toString());
				warningText = (String) warningTextParam;
			}
			Log.d(TAG, "Inside customTextView ->onCreateView_Width->" + width + "  Height->" + height);
			linearLayout.setGravity(Gravity.CENTER);
			linearLayout.addView(textView);
			try {
				final GradientDrawable shape = new GradientDrawable();
				shape.setColor(Color.WHITE);
				// Casting the Object to int unboxes an Integer; a missing or non-Integer
				// borderWidth throws here, and the inner catch leaves the layout without a frame
				// while the view is still returned.
				shape.setStroke((int) borderWidthParam, Color.BLACK);
				// setBackground exists only from API 16; older devices use setBackgroundDrawable.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					linearLayout.setBackgroundDrawable(shape);
				} else {
					linearLayout.setBackground(shape);
				}
			} catch (Exception e) {
				Log.d(TAG, "Inside customTextView ->Border Width render exception->" + e.getMessage());
			}
		} catch (Exception e) {
			Log.d(TAG, "Inside customTextView ->onCreateView->Exception->" + e.getMessage());
		}
		return linearLayout;
	}
	
	/**
	 * Drops the view references and resets sizes, text and stroke; layoutWidth and layoutHeight
	 * keep their values.
	 */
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
	 * Both size callbacks only log; sizing comes from the model properties.
	 */
	@Override
	public void setWidth(int widthSpec) {
		try {
			Log.d(TAG, "Inside customTextView ->setWidth");

		} catch (Exception e) {
			Log.d(TAG, "Inside customTextView ->setWidth->Exception->" + e.getMessage());
		}
	}
	
	@Override
	public void setHeight(int heightSpec) {
		try {
			Log.d(TAG, "Inside customTextView ->setHeight");
		} catch (Exception e) {
			Log.d(TAG, "Inside customTextView ->setHeight->Exception->" + e.getMessage());
		}
	}
	
	/**
	 * Copies each model size that is not null into its field, keeping earlier values otherwise,
	 * then applies them on the UI thread. warningText is not re-read, so the text shown is the one
	 * stored when the view was created.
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
			KonyMain.getActContext().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.d(TAG, "Inside customTextView ->void run" + String.valueOf(linearLayout));
					// Skips the update after onDestroyView; textView needs no separate check
					// because it is cleared alongside linearLayout.
					if (linearLayout != null) {
						linearLayout.setGravity(Gravity.CENTER);
						// The text view is resized even when width and height were never supplied,
						// which gives it 0 by 0.
						textView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
						if (layoutWidth != 0 && layoutHeight != 0)
							linearLayout.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, layoutHeight));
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
