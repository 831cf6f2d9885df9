/* Stand-in for HTextView's typer view (not served by the registries here): types a text out. */
package com.hanks.htextview.typer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TyperTextView extends AppCompatTextView {
    private static final long CHAR_DELAY_MS = 80;
    private CharSequence mTarget = "";
    private int mShown;

    public TyperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text one character more every CHAR_DELAY_MS until it is all there. */
    public void animateText(CharSequence text) {
        removeCallbacks(mTypeNext);
        mTarget = text;
        mShown = 0;
        setText("");
        post(mTypeNext);
    }

    private final Runnable mTypeNext = new Runnable() {
        @Override
        public void run() {
            if (mShown < mTarget.length()) {
                mShown++;
                setText(mTarget.subSequence(0, mShown));
                postDelayed(this, CHAR_DELAY_MS);
            }
        }
    };
}
