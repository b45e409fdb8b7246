/*
 * The carrier's one-key sign-in for the game. GetPhoneInfo finds this SIM's operator and masked
 * number and sends them to "GetPhoneInfoCallback" as "trues&operator&number", or
 * "falses&未知&****" on failure; On_LoginAuth then signs in with that number and sends
 * "trues&token" or "falses&reason" to "AuthLoginCallback".
 */
package com.JL.Application;

import android.content.Context;
import android.util.Log;

import com.umcsdk.auth.OneKeyLogin;
import com.unity3d.player.UnityPlayer;

public class FastLoginManager {
    private OneKeyLogin mOneKeyLogin;

    public void InitFastLogin(Context context) {
        mOneKeyLogin = new OneKeyLogin(context);
    }

    public void GetPhoneInfo() {
        mOneKeyLogin.getPhoneInfo(new OneKeyLogin.ResultListener() {
            @Override
            public void onSuccess(String... values) {
                UnityPlayer.UnitySendMessage(MainActivity.CALLBACK_PLUGINPLATFORM_NAME, "GetPhoneInfoCallback", "trues&" + operatorName(values[0]) + "&" + values[1]);
            }

            @Override
            public void onFailure(String reason) {
                Log.e("JLTag", "GetPhoneInfo failed:" + reason);
                UnityPlayer.UnitySendMessage(MainActivity.CALLBACK_PLUGINPLATFORM_NAME, "GetPhoneInfoCallback", "falses&未知&****");
            }
        });
    }

    public void On_LoginAuth() {
        mOneKeyLogin.loginAuth(new OneKeyLogin.ResultListener() {
            @Override
            public void onSuccess(String... values) {
                UnityPlayer.UnitySendMessage(MainActivity.CALLBACK_PLUGINPLATFORM_NAME, "AuthLoginCallback", "trues&" + values[0]);
            }

            @Override
            public void onFailure(String reason) {
                UnityPlayer.UnitySendMessage(MainActivity.CALLBACK_PLUGINPLATFORM_NAME, "AuthLoginCallback", "falses&" + reason);
            }
        });
    }

    /**
     * The SIM operator code (MCC 460 + MNC) as the game names the operator.
     */
    private static String operatorName(String operator) {
        switch (operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "中国移动";
            case "46001": case "46006": case "46009":
                return "中国联通";
            case "46003": case "46005": case "46011":
                return "中国电信";
            default:
                return "未知";
        }
    }
}
