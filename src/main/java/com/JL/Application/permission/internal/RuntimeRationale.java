/*
 * Tells the user which permissions the game asks for and why, then continues the request or
 * cancels it, as the user chooses.
 */
package com.JL.Application.permission.internal;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.JL.Application.permission.Rationale;
import com.JL.Application.permission.RequestExecutor;

import java.util.List;

public class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("游戏需要以下权限才能正常使用该功能，请允许：\n" + TextUtils.join("\n", permissions))
                .setPositiveButton("继续", (dialog, which) -> executor.execute())
                .setNegativeButton("取消", (dialog, which) -> executor.cancel())
                .show();
    }
}
