/*
 * Text view that applies a typeface loaded from the app's assets, taking the asset path from the
 * customFont attribute of the TextViewPlus styleable when the view is inflated from XML. Both
 * attribute-taking constructors go through setCustomFont. The code-only constructor keeps the
 * default typeface until setCustomFont(Context, String) is called directly.
 */
package com.fenlanor.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;

import com.fenlanor.R;

public class TextViewPlus extends AppCompatTextView {
    private static final String TAG = "TextView";

    public TextViewPlus(Context context) {
        super(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);

        setCustomFont(context, attrs);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        // Obtained TypedArrays come from a shared pool, so this one is recycled, but only after
        // the path has been read, since reading it after recycle would fail.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        // the font asset path is the first attribute of the styleable
        String customFont = attributes.getString(R.styleable.TextViewPlus_customFont);
        setCustomFont(context, customFont);
        attributes.recycle();
    }

    /**
     * Public so code can change the font at runtime. Any exception, such as a missing asset, is
     * caught and logged under the tag TextView, and the typeface already in place is left
     * unchanged.
     */
    public void setCustomFont(Context context, String asset) {
        try {
            Typeface tf = Typeface.createFromAsset(context.getAssets(), asset);
            setTypeface(tf);
        } catch (Exception e) {
            Log.e(TAG, "Unable to load typeface: " + e.getMessage());
        }
    }

}
