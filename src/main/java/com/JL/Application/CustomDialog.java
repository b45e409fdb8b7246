/*
 * Shows a dialog whose body is a fixed sentence with two tappable phrases, plus confirm and cancel
 * buttons wired to caller-supplied listeners. The constructor only stores the texts, listeners and
 * theme. onCreate inflates the layout by name, builds the spanned body and attaches the buttons,
 * with cancel falling back to a plain dismiss. Tapping a phrase starts WebViewActivity from
 * MainActivity.maininst with a data extra of "1" or "2". OpenAgreementDialog builds, configures
 * and shows an AgreementDialog for an agreement number, and setCanotBackPress blocks Back the same
 * way as in AgreementDialog.
 */
package com.JL.Application;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public class CustomDialog extends Dialog {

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
	private AgreementDialog mCurAgreementDialog;

	public CustomDialog(Context context,Activity activity, String title, String content, String buttonConfirm, View.OnClickListener confirmClickListener, String buttonCancel, View.OnClickListener cancelClickListener, int themeResId) {
		super(context, themeResId);
		this.mActivity = activity;
		this.title = title;
		this.context = context;
		this.content = content;
		this.buttonConfirm = buttonConfirm;
		this.buttonCancel = buttonCancel;
		this.confirmClickListener = confirmClickListener;
		this.cancelClickListener = cancelClickListener;
		this.show = SHOW_ONE;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(context.getResources().getIdentifier("custom_dialog_layout", "layout", context.getPackageName()));

		TextView dialogTitle = findViewById(context.getResources().getIdentifier("dialog_title", "id", context.getPackageName()));
		TextView dialogContent = findViewById(context.getResources().getIdentifier("dialog_content", "id", context.getPackageName()));
		TextView dialogConfirm = findViewById(context.getResources().getIdentifier("dialog_confirm", "id", context.getPackageName()));
		TextView dialogCancel = findViewById(context.getResources().getIdentifier("dialog_cancel", "id", context.getPackageName()));
		View lineView = findViewById(context.getResources().getIdentifier("dialog_line", "id", context.getPackageName()));


		if(!TextUtils.isEmpty(title)){
			dialogTitle.setText(title);
		}

		// If content is empty the body view is hidden, and it stays hidden even though the spanned
		// sentence is set on it below.
		if(!TextUtils.isEmpty(content)){
			dialogContent.setText(content);
		}else {
			dialogContent.setVisibility(View.GONE);
		}

		// Span offsets are char indices into this exact sentence, whose last clause starts at 61:
		// 64 to 68 covers 用户协议 and 69 to 73 covers 隐私政策. Any change to the wording must move the
		// offsets, or the links will cover other characters.
		SpannableStringBuilder style = new SpannableStringBuilder();
//设置文字
		style.append("本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。可阅读用户协议和隐私政策。");
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Log.e("JLTag","clickableSpan onClick:");
				((TextView) widget).setHighlightColor(Color.parseColor("#00000000"));

				// The transparent highlight colour set above hides the tap highlight.
				// MainActivity.maininst must be non-null when a phrase is tapped. The 用户协议 phrase
				// sends data "2".
				Intent intent = new Intent(MainActivity.maininst, WebViewActivity.class);
				intent.putExtra("data","2");
				MainActivity.maininst.startActivity(intent);
			}
		};
		// End offsets are exclusive, so indices 64 to 67 are clickable, and EXCLUSIVE_EXCLUSIVE
		// keeps the span from growing when text is inserted at either edge.
		style.setSpan(clickableSpan, 64, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		ClickableSpan clickableSpan1 = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				((TextView) widget).setHighlightColor(Color.parseColor("#00000000"));
				// The 隐私政策 phrase sends data "1", the same number OpenAgreementDialog titles 隐私政策
				// and AgreementDialog reads from yszc.
				Intent intent = new Intent(MainActivity.maininst, WebViewActivity.class);
				intent.putExtra("data","1");
				MainActivity.maininst.startActivity(intent);
			}
		};
        style.setSpan(clickableSpan1, 69, 73, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This first setText happens before the colour spans and movement method exist; the text
        // is set again below, so the view ends up with the builder carrying all four spans.
        dialogContent.setText(style);

		//给clickablespan设置颜色
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")),64,68,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")),69,73,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
//这里是把clickablespan加入进来
		dialogContent.setMovementMethod(LinkMovementMethod.getInstance());
		// LinkMovementMethod, set just above, routes taps on the text to the ClickableSpans;
		// without it the phrases would be coloured but not respond to taps.
		dialogContent.setText(style);


		if(!TextUtils.isEmpty(buttonConfirm)){
			dialogConfirm.setText(buttonConfirm);
		}
		if(!TextUtils.isEmpty(buttonCancel)){
			dialogCancel.setText(buttonCancel);
		}

		if(confirmClickListener!=null){
			dialogConfirm.setOnClickListener(confirmClickListener);
		}
		// With no cancel listener the cancel button falls back to dismissing this dialog; the
		// confirm button gets no such fallback and does nothing without a listener.
		if(cancelClickListener!=null){
			dialogCancel.setOnClickListener(cancelClickListener);
		}else {
			dialogCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}


		}


	//屏蔽返回键
	public void setCanotBackPress(){
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only the release of Back is consumed, which keeps Back from closing the dialog;
				// the press and every other key return false and are passed on.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
					return true;
				}else{
					return false;
				}
			}
		});
	}


	/**
	 * Creates an AgreementDialog for agreementType, themed by the style resource named Dialog
	 * looked up at run time, shows it at once and returns the shown instance.
	 */
	private AgreementDialog OpenAgreementDialog(int agreementType){
		int ID = context.getResources().getIdentifier("Dialog", "style", context.getPackageName());
		String title="隐私政策";
		// Type 1 keeps the 隐私政策 title and any other value gets 用户协议, the same 1-versus-other split
		// AgreementDialog uses to pick its raw file.
		if (agreementType != 1) {
			title = "用户协议";
		}
		// This long content string only decides whether the agreement body is visible, because
		// AgreementDialog replaces the shown body text with its raw file.
		AgreementDialog dialog = new AgreementDialog(context, mActivity,title,"本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefs本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsa本应用尊重并保护所有用户的个人隐私权。为了提供更准确、更有个性化的服务。本应用会按照隐私政策的规定使用和披露您的个人信息。sdfefsafdsaafdsadfsafsafsafdsfdsaf",
				"确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCurAgreementDialog.dismiss();
				mCurAgreementDialog.hide();
			}
		}, ID,agreementType);
		mCurAgreementDialog = dialog;
		// Back is blocked and outside touches are ignored before show, so neither closes the
		// agreement dialog.
		dialog.setCanotBackPress();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		return dialog;

	}

}
