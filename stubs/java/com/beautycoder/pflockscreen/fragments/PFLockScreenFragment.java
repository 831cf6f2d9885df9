/*
 * Stand-in for the PFLockScreen library's lock screen (not served by the registries here): shows
 * the title and takes a digit code. In create mode its next button hands back the encoded code and
 * records that a key exists; in auth mode a full code is checked against the encoded one.
 */
package com.beautycoder.pflockscreen.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.beautycoder.pflockscreen.PFFLockScreenConfiguration;
import com.beautycoder.pflockscreen.security.PFSecurityManager;

public class PFLockScreenFragment extends Fragment {
    /**
     * Fixed at four digits in this stub, whereas the library's configuration can set the code
     * length.
     */
    private static final int CODE_LENGTH = 4;

    private PFFLockScreenConfiguration mConfiguration;
    private String mEncodedPinCode = "";
    private OnPFLockScreenCodeCreateListener mCodeCreateListener;
    private OnPFLockScreenLoginListener mLoginListener;

    public void setConfiguration(PFFLockScreenConfiguration configuration) {
        mConfiguration = configuration;
    }

    public void setEncodedPinCode(String encodedPinCode) {
        mEncodedPinCode = encodedPinCode;
    }

    public void setCodeCreateListener(OnPFLockScreenCodeCreateListener listener) {
        mCodeCreateListener = listener;
    }

    public void setLoginListener(OnPFLockScreenLoginListener listener) {
        mLoginListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);

        TextView title = new TextView(getContext());
        title.setText(mConfiguration.getTitle());
        title.setGravity(Gravity.CENTER);
        layout.addView(title);

        EditText code = new EditText(getContext());
        code.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        code.setGravity(Gravity.CENTER);
        layout.addView(code);

        PFSecurityManager security = PFSecurityManager.getInstance();
        if (mConfiguration.getMode() == PFFLockScreenConfiguration.MODE_CREATE) {
            Button next = new Button(getContext());
            next.setText(mConfiguration.getNextButton());
            next.setOnClickListener(v -> {
                if (code.length() == CODE_LENGTH) {
                    String encoded = security.getPinCodeHelper().encodePin(code.getText().toString());
                    mCodeCreateListener.onCodeCreated(encoded);
                } else {
                    mCodeCreateListener.onNewCodeValidationFailed();
                }
            });
            layout.addView(next);
        } else {
            code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() < CODE_LENGTH) {
                        return;
                    }
                    boolean valid = security.getPinCodeHelper().checkPin(s.toString(), mEncodedPinCode);
                    s.clear();
                    if (valid) {
                        mLoginListener.onCodeInputSuccessful();
                    } else {
                        mLoginListener.onPinLoginFailed();
                    }
                }
            });
        }
        return layout;
    }

    public interface OnPFLockScreenCodeCreateListener {
        void onCodeCreated(String encodedCode);

        void onNewCodeValidationFailed();
    }

    /**
     * This stub never calls the fingerprint callbacks, since it offers only the code; the library
     * calls them after a fingerprint check.
     */
    public interface OnPFLockScreenLoginListener {
        void onCodeInputSuccessful();

        void onFingerprintSuccessful();

        void onPinLoginFailed();

        void onFingerprintLoginFailed();
    }
}
