/*
 * Stand-in for the carrier's one-key sign-in SDK (a sign-in service, not to be had here; R.java's
 * umcsdk_* names are its resources), with only what FastLoginManager calls. It answers from the
 * device at once: getPhoneInfo gives the SIM's operator code and its line-1 number masked as the
 * first 3 digits + "****" + the last 4, or fails when the SIM has no number; loginAuth succeeds
 * only after a successful getPhoneInfo and gives a fresh token each time.
 */
package com.umcsdk.auth;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class OneKeyLogin {
    private final Context mContext;
    private String mNumber;

    public OneKeyLogin(Context context) {
        this.mContext = context;
    }

    public void getPhoneInfo(ResultListener listener) {
        TelephonyManager telephony = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String number = telephony.getLine1Number();
        if (number == null || number.length() < 7) {
            mNumber = null;
            listener.onFailure("no phone number on the SIM");
            return;
        }
        mNumber = number;
        listener.onSuccess(telephony.getSimOperator(), number.substring(0, 3) + "****" + number.substring(number.length() - 4));
    }

    public void loginAuth(ResultListener listener) {
        if (mNumber == null) {
            listener.onFailure("getPhoneInfo has not succeeded");
            return;
        }
        listener.onSuccess(UUID.randomUUID().toString());
    }

    public interface ResultListener {
        void onSuccess(String... values);

        void onFailure(String reason);
    }
}
