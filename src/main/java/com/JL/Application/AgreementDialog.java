/*
 * Shows a full-screen dialog with a title, a scrolling body and one confirm button, where the body
 * text is read line by line from a raw resource chosen by the agreement number. The constructor
 * only stores the texts, listener, theme and number. onCreate inflates the layout, sizes the
 * window, fills the views and then puts the resource text into the body. Layout, view and file
 * names are resolved at run time with getIdentifier, so they must exist in the app package.
 */
package com.JL.Application;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AgreementDialog extends Dialog {

	private Activity mActivity;
	private Context context;
	private String title;
	private String content;
	private String buttonCancel;

	private String buttonConfirm;

	private WebView webView;
	private int show = 2;
	private static final int SHOW_ONE = 1;

	private View.OnClickListener confirmClickListener;
	private View.OnClickListener cancelClickListener;
	private int mAgreementID;

	public AgreementDialog(Context context,Activity activity, String title, String content, String buttonConfirm, View.OnClickListener confirmClickListener, int themeResId,int agreementType) {
		super(context, themeResId);
		this.mActivity = activity;
		this.title = title;
		this.context = context;
		this.content = content;
		this.buttonConfirm = buttonConfirm;
		this.confirmClickListener = confirmClickListener;
		this.show = SHOW_ONE;
		this.mAgreementID=agreementType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(context.getResources().getIdentifier("agreement_dialog_layout", "layout", context.getPackageName()));

		//设置窗口大小为全屏显示
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		// Width and height come from the display metrics in pixels, so on a 1080 by 2340 screen
		// the window is 1080 by 2340, centred.
		params.width = dm.widthPixels;
		params.height = dm.heightPixels;
		getWindow().setAttributes(params);
		Log.d("JLTag","ShowSplash  width:"+dm.widthPixels+" height:"+dm.heightPixels);


		// findViewById returns null when the inflated layout lacks an id, so the title, content
		// and confirm views must all be present for the calls below.
		TextView dialogTitle = findViewById(context.getResources().getIdentifier("agreement_dialog_title", "id", context.getPackageName()));
		TextView dialogContent = findViewById(context.getResources().getIdentifier("agreement_dialog_content", "id", context.getPackageName()));
		TextView dialogConfirm = findViewById(context.getResources().getIdentifier("agreement_dialog_confirm", "id", context.getPackageName()));
		TextView dialogCancel = findViewById(context.getResources().getIdentifier("agreement_dialog_cancel", "id", context.getPackageName()));
		View lineView = findViewById(context.getResources().getIdentifier("agreement_dialog_line", "id", context.getPackageName()));


		if(!TextUtils.isEmpty(title)){
			dialogTitle.setText(title);
		}

		// An empty content hides the body view, and it stays GONE even though file text is set on
		// it below.
		if(!TextUtils.isEmpty(content)){
			dialogContent.setText(content);
		}else {
			dialogContent.setVisibility(View.GONE);
		}

		String str="";
		String filename="";
		// Agreement number 1 reads the raw resource yszc, and 0, 2 or any other value reads yhxy.
		if (mAgreementID == 1) {
			filename="yszc";
		}else {
			filename = "yhxy";
		}

		str = readTxt(filename);
		// Scrolling lets text longer than the view be read inside it; the file text replaces
		// whatever content was set above.
		dialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		dialogContent.setText(str);


		if(!TextUtils.isEmpty(buttonConfirm)){
			dialogConfirm.setText(buttonConfirm);
		}

		if(confirmClickListener!=null){
			dialogConfirm.setOnClickListener(confirmClickListener);
		}


		}


	//屏蔽返回键
	public void setCanotBackPress(){
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only the release of Back is consumed, which keeps Back from closing the dialog;
				// the press and every other key return false and are handled as usual.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
					return true;
				}else{
					return false;
				}
			}
		});
	}


	/**
	 * 通过id名字读取内容保存在字符串内
	 */
	private String readTxt(String name){
		String str = "";
		try {
			// getIdentifier gives 0 for an unknown name and opening resource 0 throws, which is
			// caught so the method returns an empty string.
			try (InputStream inputStream = context.getResources().openRawResource(context.getResources().getIdentifier(name, "raw", context.getPackageName()))) {
				str = readTextFromStream(inputStream);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Rejoins lines with \n, so CRLF endings become \n and every line, the last included, ends
	 * with \n. An empty stream gives an empty string. Characters are decoded with the platform
	 * default charset.
	 */
	private String readTextFromStream(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            buffer.append(str);
            buffer.append("\n");
        }
        return buffer.toString();
    }

}
