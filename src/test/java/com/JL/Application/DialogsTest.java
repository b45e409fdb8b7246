/*
 * Robolectric tests of the consent dialog and the in-app web page. The clickable phrases in the
 * first-launch dialog open WebViewActivity with a "data" code, and that code picks the page's
 * title and address. The page's button and the back key step back through web history before
 * finishing. The private agreement dialog shows each text under its own title.
 */
package com.JL.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.JL.OEDang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void phrasesOpenUserAgreementAndPrivacyPolicy() {
        MainActivity activity = Game.launch(false).get();
        TextView body = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content);
        Spanned text = (Spanned) body.getText();
        // Expected text and "data" code for each span, in span order: the user agreement comes
        // first with code 2, then the privacy policy with code 1.
        String[][] phrases = {{"用户协议", "2"}, {"隐私政策", "1"}};
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        for (int i = 0; i < 2; i++) {
            assertEquals(phrases[i][0], text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString());
            // getNextStartedActivity takes the started intent off the queue, so each pass checks
            // only the intent its own click started.
            spans[i].onClick(body);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(phrases[i][1], intent.getStringExtra("data"));
        }
    }

    /**
     * Stores consent and launches the game, then sets up WebViewActivity with the given "data"
     * code in its intent.
     */
    private static ActivityController<WebViewActivity> openPage(String data) {
        Game.launch(true);
        return Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("data", data)).setup();
    }

    @Test
    public void pageTitleAndUrlFollowTheData() {
        WebViewActivity privacy = openPage("1").get();
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.web_title)).getText().toString());
        // Code 1 gives the privacy title and loads the protocol index page; code 2 below gives the
        // user agreement title and page.
        assertEquals("https://app.example/pages/my/protocol/index",
                shadowOf((WebView) privacy.findViewById(R.id.WV_Id)).getLastLoadedUrl());
        WebViewActivity agreement = openPage("2").get();
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.web_title)).getText().toString());
        assertEquals("https://app.example/pages/my/protocol/userAgreement",
                shadowOf((WebView) agreement.findViewById(R.id.WV_Id)).getLastLoadedUrl());
    }

    @Test
    public void buttonAndBackStepThroughHistoryThenFinish() {
        ActivityController<WebViewActivity> controller = openPage("2");
        WebViewActivity page = controller.get();
        WebView web = page.findViewById(R.id.WV_Id);
        ShadowWebView shadowWeb = shadowOf(web);
        shadowWeb.setCanGoBack(true);
        page.findViewById(R.id.web_button).performClick();
        // While history is available, the button and the back key each call goBack once, which
        // makes two calls. onKeyDown returns true, so the key is consumed and the page stays open.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(2, shadowWeb.getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowWeb.setCanGoBack(false);
        // Once no history is left, the same button finishes the activity instead.
        page.findViewById(R.id.web_button).performClick();
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the activity also destroys the WebView and detaches it from its parent.
        assertTrue(shadowWeb.wasDestroyCalled());
        assertEquals(null, web.getParent());
    }

    @Test
    public void agreementDialogShowsRawTextUnderMatchingTitleAndConfirmCloses() throws Exception {
        Game.launch(false);
        CustomDialog custom = (CustomDialog) ShadowDialog.getLatestDialog();
        // OpenAgreementDialog is private, so it is reached by reflection; it takes the code and
        // returns the Dialog it shows.
        Method open = CustomDialog.class.getDeclaredMethod("OpenAgreementDialog", int.class);
        open.setAccessible(true);
        String[][] kinds = {{"1", "隐私政策"}, {"2", "用户协议"}};
        for (String[] kind : kinds) {
            Dialog dialog = (Dialog) open.invoke(custom, Integer.parseInt(kind[0]));
            assertEquals(kind[1], ((TextView) dialog.findViewById(R.id.agreement_dialog_title)).getText().toString());
            // The body starts with the same title followed by a newline.
            assertTrue(((TextView) dialog.findViewById(R.id.agreement_dialog_content)).getText().toString().startsWith(kind[1] + "\n"));
            dialog.findViewById(R.id.agreement_dialog_confirm).performClick();
            assertFalse(dialog.isShowing());
        }
    }
}
