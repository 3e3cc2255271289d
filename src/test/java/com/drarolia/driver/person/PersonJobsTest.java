/*
 * Robolectric tests for the person-section screens, run against the stub server with the first
 * test driver signed in before each test. Each test builds a screen and polls with waitUntil until
 * the network result reaches its views. It then checks the rendered text and the intents the
 * screen starts. Two tests stop the stub server on the port taken from the driver.api.baseUrl
 * property to force a network failure, and restart it in a finally block so later tests still
 * reach it. The private helpers read rows through the HeaderViewListAdapter that wraps each
 * XListView's own adapter.
 */
package com.drarolia.driver.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarolia.driver.AppTestBase;
import com.drarolia.driver.R;
import com.drarolia.driver.base.common.H5Url;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.view.CustomTitleView;
import com.drarolia.driver.base.view.dialog.QrCodeOrMpCodeDialog;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.common.dialog.ShareDialog;
import com.drarolia.driver.message.ui.activity.MessageDetailActivity;
import com.drarolia.driver.message.ui.activity.SystemMessageActivity;
import com.drarolia.driver.person.adapter.BanmaClassAdapter;
import com.drarolia.driver.person.ui.activity.AuthInfoActivity;
import com.drarolia.driver.person.ui.activity.BankActivity;
import com.drarolia.driver.person.ui.activity.BanmaClassActivity;
import com.drarolia.driver.person.ui.activity.BanmaClassDetailActivity;
import com.drarolia.driver.person.ui.activity.InvitationDetailsActivity;
import com.drarolia.driver.person.ui.activity.InviteDriverOrUserActivity;
import com.drarolia.driver.person.ui.activity.MyWalletActivity;
import com.drarolia.driver.stubserver.StubServer;
import com.drarolia.driver.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonJobsTest extends AppTestBase {

    /**
     * Runs before every test, so each test starts signed in. DriverCenter is initialised with null
     * before signIn is called.
     */
    @Before
    public void signInFirstDriver() throws Exception {
        DriverCenter.get().initDriver(null);
        signIn("13800000001");
    }

    @Test
    public void classesAndSystemMessagesListTheirPagesAndOpenWebPageOrDetail() throws Exception {
        BanmaClassActivity classes = Robolectric.buildActivity(BanmaClassActivity.class).setup().get();
        XListView list = classes.findViewById(R.id.lv_banma_class);
        // rows reports 0 while the list is hidden, so this waits for the list to be both shown and
        // filled.
        waitUntil(() -> rows(list) > 0);
        assertEquals(Arrays.asList("新司机接单指南", "安全驾驶须知", "城际快递收寄规范"), titles(list));
        // Pull-to-load being off means the screen treats the first page as the last, so no
        // load-more is offered.
        assertFalse("the only page is the last", list.getPullLoadEnable());
        // Positions count the list's header row, so position 2 is the second class, the one whose
        // page is safety.html, and it opens in the web view. Position 1 is the first class, which
        // opens the native detail screen instead.
        list.performItemClick(null, 2, 0);
        assertTrue(nextStarted(WebViewActivity.class).getStringExtra("url").endsWith("static/safety.html"));
        list.performItemClick(null, 1, 0);
        BanmaClassDetailActivity detail = startNext(BanmaClassDetailActivity.class);
        assertEquals("新司机接单指南", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());

        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        // The system message screen uses the same list id as the class screen, and its rows also
        // go through BanmaClassAdapter in titles.
        XListView messageList = messages.findViewById(R.id.lv_banma_class);
        waitUntil(() -> rows(messageList) > 0);
        assertEquals(Arrays.asList("系统维护通知", "节假日出行高峰提醒"), titles(messageList));
        // Position 1 is the first message once the header row is counted.
        messageList.performItemClick(null, 1, 0);
        Intent open = nextStarted(MessageDetailActivity.class);
        assertTrue(open.getStringExtra("messageContent").contains("系统维护"));
        // The detail screen is built from the intent the list started, so its title comes only
        // from that intent's extras.
        MessageDetailActivity message = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        assertEquals("系统维护通知", ((TextView) message.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void walletRetriesAFailedLoadAndShowsMonthIncomeAndCompletedOrders() throws Exception {
        // The port is read from the configured base URL so the server comes back on the address
        // the app already uses.
        int port = URI.create(System.getProperty("driver.api.baseUrl")).getPort();
        // With the server down, the wallet's first load fails and the empty view shows the retry
        // text.
        StubServer.stop();
        MyWalletActivity wallet;
        View empty;
        try {
            wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
            empty = wallet.findViewById(R.id.view_empty);
            waitUntil(() -> texts(empty).contains("网络异常，点击重试"));
        } finally {
            // Restarted in finally so a failed wait does not leave the server down for later
            // tests.
            StubServer.start(port);
        }
        // Tapping the empty view is what retries the load.
        empty.performClick();
        XListView list = wallet.findViewById(R.id.list_view);
        // Waits for both the order rows and the month income text, because either can arrive
        // first.
        waitUntil(() -> rows(list) > 0 && ((TextView) wallet.findViewById(R.id.txt_current_mouth_turnover)).getText().toString().startsWith("¥"));
        assertEquals(View.GONE, empty.getVisibility());
        List<String> ids = new ArrayList<>();
        // Order ids are read from the wrapped adapter's items, which skips the header row.
        for (int i = 0; i < rows(list); i++) ids.add(((Order) wrapped(list).getItem(i)).orderId);
        assertEquals(Arrays.asList("O0901", "O0902", "O0903"), ids);
        assertFalse("the only page is the last", list.getPullLoadEnable());
    }

    @Test
    public void bankCardShowsTheStoredAccountAndSubmitsTheCheckedNewOne() throws Exception {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        ((CustomTitleView) wallet.findViewById(R.id.view_title)).getRightTextView().performClick();
        BankActivity bank = startNext(BankActivity.class);
        EditText name = bank.findViewById(R.id.edt_name), deposit = bank.findViewById(R.id.edt_deposit_bank),
                card = bank.findViewById(R.id.edt_bank_card_no);
        // The stored account fills the fields asynchronously, so the test waits on the name before
        // reading the other fields.
        waitUntil(() -> "张伟".equals(name.getText().toString()));
        assertEquals("中国工商银行", deposit.getText().toString());
        // The card number is shown in a first group of three digits followed by groups of four.
        assertEquals("622 2021 2020 4123 4567", card.getText().toString());
        // Fields start read-only; the first tap on save only switches the screen into editing.
        assertFalse(name.isEnabled());

        TextView save = bank.findViewById(R.id.btn_save_info);
        // After this tap the button reads as a save button and the fields are enabled, but nothing
        // has been submitted yet.
        click(save);
        assertEquals("保存信息", save.getText().toString());
        assertTrue(card.isEnabled());
        deposit.setText("");
        // One empty field is enough to block the save with the complete-all-fields toast.
        click(save);
        assertEquals("请完善所有信息后再保存", ShadowToast.getTextOfLatestToast());
        deposit.setText("招商银行");
        card.setText("");
        // Inserting one digit at a time at the cursor lets the card field regroup as it goes.
        // Sixteen digits become 3+4+4+4+1, giving "622 5880 2123 4567 8".
        for (char digit : "6225880212345678".toCharArray()) {
            card.getText().insert(card.getSelectionEnd(), String.valueOf(digit)); // one key at the cursor, as an IME types
        }
        assertEquals("622 5880 2123 4567 8", card.getText().toString());
        click(save);
        // A valid form first asks for confirmation that wages will be paid to this card.
        assertTrue(textOf(ShadowDialog.getLatestDialog()).contains("薪资将发放至此银行卡"));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        waitUntil(bank::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Reads the account back from the server. The stored value holds the bare digits, without
        // the display spaces.
        String stored = Repository.get().getRemote().getBankAccount().blockingFirst();
        assertTrue(stored, stored.contains("\"bank\":\"招商银行\"") && stored.contains("\"account\":\"6225880212345678\""));
    }

    @Test
    public void authInfoShowsTheDriversData() throws Exception {
        AuthInfoActivity auth = Robolectric.buildActivity(AuthInfoActivity.class).setup().get();
        // The name arriving marks the whole driver record as loaded.
        waitUntil(() -> "张伟".equals(text(auth, R.id.txt_name)));
        assertEquals("男", text(auth, R.id.txt_sex));
        // The ID number is shown masked in its middle digits.
        assertEquals("330102********0010", text(auth, R.id.txt_id));
        assertTrue(text(auth, R.id.txt_permanent_city).endsWith("上城区"));
        assertTrue(text(auth, R.id.txt_service_city).contains("杭州"));
        assertEquals("张伟", text(auth, R.id.txt_car_owner_name));
        assertEquals("大众帕萨特", text(auth, R.id.txt_car_model));
        assertEquals("4", text(auth, R.id.txt_car_seat));
        assertEquals("浙A12345", text(auth, R.id.txt_car_num));
        // Only the date format is checked, not a particular date.
        assertTrue(text(auth, R.id.txt_register_date).matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("全职司机", text(auth, R.id.txt_driver_type));
        auth.findViewById(R.id.txt_modify_auth_info).performClick();
        // Changing the data happens in a web page, not in a native screen.
        assertEquals("修改认证信息", nextStarted(WebViewActivity.class).getStringExtra("title"));
    }

    @Test
    public void inviteShowsServerCodesSavesThemSharesAndPagesTheDetails() throws Exception {
        // Type "1" is the driver invite, which shows the face-to-face button; type "2" below hides
        // it.
        InviteDriverOrUserActivity driver = invite("1");
        driver.findViewById(R.id.btn_invite_face_to_face).performClick();
        ImageView code = codeImage();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A long press saves the code image into the public pictures directory, and exactly one
        // file is expected there.
        code.performLongClick();
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pictures.listFiles().length);

        driver.findViewById(R.id.btn_immediately_invite).performClick();
        // For drivers, the immediate invite opens the share dialog, not a code dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.llayout_wechat).performClick();
        // With no client app installed, the first share row only reports that by toast.
        assertEquals("您未安装微信客户端", ShadowToast.getTextOfLatestToast());
        driver.findViewById(R.id.btn_immediately_invite).performClick();
        // The share dialog was closed by the first choice, so it is opened again for the copy-link
        // row.
        ShadowDialog.getLatestDialog().findViewById(R.id.llayout_copy_url).performClick();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(H5Url.getRegister(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The copied register link carries the signed-in driver's id as the recommender.
        assertTrue(H5Url.getRegister().contains("recommenduserid=10001"));

        // A second invite screen for users, opened while the driver screen is still alive.
        InviteDriverOrUserActivity user = invite("2");
        assertEquals(View.GONE, user.findViewById(R.id.btn_invite_face_to_face).getVisibility());
        // For users, the immediate invite shows the code dialog rather than the share dialog,
        // which codeImage waits for.
        user.findViewById(R.id.btn_immediately_invite).performClick();
        codeImage();
        // Dismissed so the code dialog is not taken as the latest dialog by later steps.
        ShadowDialog.getLatestDialog().dismiss();

        user.findViewById(R.id.layout_1).performClick();
        InvitationDetailsActivity details = startNext(InvitationDetailsActivity.class);
        XListView list = details.findViewById(R.id.view_list);
        // The first page holds 10 rows, and pull-to-load stays on because more pages exist.
        waitUntil(() -> rows(list) == 10);
        assertTrue(list.getPullLoadEnable());
        // a load-more that fails on the network asks for the same page again next time
        int port = URI.create(System.getProperty("driver.api.baseUrl")).getPort();
        StubServer.stop();
        try {
            loadMore(list);
            // Pull-to-refresh coming back on marks the failed load as finished.
            waitUntil(() -> list.getPullRefreshEnable());
        } finally {
            StubServer.start(port);
        }
        loadMore(list);
        // The retry fetches page 2 with its 2 rows, so 10 + 2 = 12, and page 2 turns load-more
        // off.
        waitUntil(() -> rows(list) == 12);
        assertFalse("page 2 is the last", list.getPullLoadEnable());
    }

    /**
     * Opens the invite screen for the given type and waits for the month's count text, whose
     * pattern fits both driver and user wording.
     */
    private static InviteDriverOrUserActivity invite(String type) throws Exception {
        Intent open = new Intent(app(), InviteDriverOrUserActivity.class).putExtra("inviteDriverOrUserType", type);
        InviteDriverOrUserActivity a = Robolectric.buildActivity(InviteDriverOrUserActivity.class, open).setup().get();
        waitUntil(() -> text(a, R.id.text1).matches("本月推荐(司机|用户)\\d+人"));
        return a;
    }

    /** The code dialog once the server's image is in it. */
    private static ImageView codeImage() throws Exception {
        // Waits for both the dialog type and a drawable in its image, since the dialog can show
        // before the server's image arrives.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof QrCodeOrMpCodeDialog
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img_content)).getDrawable() != null);
        // Runs the main looper's pending work so posts queued with the image are done before the
        // caller acts on it.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.img_content);
    }

    /**
     * XListView's adapter is a HeaderViewListAdapter; the unwrapped adapter's indexes start at the
     * first data row.
     */
    private static android.widget.ListAdapter wrapped(XListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static int rows(XListView list) {
        // A hidden list counts as empty, so waiting on rows also waits for the list to become
        // visible.
        return list.getVisibility() == View.VISIBLE ? wrapped(list).getCount() : 0;
    }

    private static List<String> titles(XListView list) {
        List<String> out = new ArrayList<>();
        // The cast holds for both the class list and the system message list.
        for (int i = 0; i < rows(list); i++) out.add(((BanmaClassAdapter) wrapped(list)).getItem(i).title);
        return out;
    }

}
