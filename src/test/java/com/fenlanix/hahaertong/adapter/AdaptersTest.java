/*
 * Shows each adapter in a real ListView or GridView inside a Robolectric Activity, lays it out so
 * rows exist, and checks the texts, drawables, dialogs, popups, toasts and started activities they
 * produce. Record tests store beans through SQLiteClientFactory; the server test points Http at a
 * MockWebServer through app.server. Image loading and server answers arrive later on the main
 * looper, so waitUntil pumps it until a condition holds.
 */
package com.fenlanix.hahaertong.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlanix.android.core.db.SQLiteClientFactory;
import com.fenlanix.android.core.security.authentication.AuthenticationContext;
import com.fenlanix.android.core.security.authentication.UserAuthentication;
import com.fenlanix.hahaertong.bean.ActivityBean;
import com.fenlanix.hahaertong.bean.RecordDataBean;
import com.fenlanix.hahaertong.bean.VoiceActivityBean;
import com.fenlanix.hahaertong.modle.BalanceHistoryModel;
import com.fenlanix.hahaertong.ui.ActivityActivity;
import com.fenlanix.hahaertong.ui.RecordPlayLocalUI;
import com.fenlanix.hahaertong.ui.RecordPlayUI;
import com.fenlanix.stubs.PaymentStandIn;
import com.hyyl.cangbaoge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Each adapter in a list of a real Activity, as the app's screens show them. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * setup takes the activity to resumed, so it can host lists and record the activities they
     * start.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The adapter's own list; deletions show up here.
     */
    private final List<RecordDataBean> records = new ArrayList<>();
    /**
     * Beans handed to the upload and share callbacks.
     */
    private final List<RecordDataBean> uploaded = new ArrayList<>();
    private final List<RecordDataBean> shared = new ArrayList<>();

    private AbsListView show(AbsListView list, ListAdapter adapter) {
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Without an explicit measure and layout the list makes no child views and getChildAt
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Runs the main looper until done, for three seconds at the most; tells whether it is done. */
    private static boolean waitUntil(BooleanSupplier done) throws InterruptedException {
        // 300 rounds of 10 ms make the three seconds; idle runs main-thread work such as Http's
        // posted answer.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked again so a condition met in the last round counts.
        return done.getAsBoolean();
    }

    private String png() throws Exception {
        File file = new File(activity.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + file.getPath();
    }

    private static ImageView image(View row, int id) {
        return row.findViewById(id);
    }

    private static int resource(ImageView view) {
        // The resource id Robolectric recorded for the drawable.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String text(View row, int id) {
        View child = row.findViewById(id);
        // A view that is not VISIBLE reads as "-", so expected strings show hidden views too.
        return child.getVisibility() == View.VISIBLE ? ((TextView) child).getText().toString() : "-";
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void activityRowsShowCoverAndStatusBadge() throws Exception {
        VoiceActivityBean hot = new VoiceActivityBean();
        hot.setStatus("1");
        hot.setDefaultImage(png());
        VoiceActivityBean ended = new VoiceActivityBean();
        ended.setStatus("2");
        AbsListView list = show(new ListView(activity), new BabyActAdapter(activity, Arrays.asList(hot, ended)));
        ImageView cover = image(list.getChildAt(0), R.id.img_act);
        // At xxhdpi a 360dp width is 1080 pixels, and the cover is two fifths of it: 1080 / 5 * 2
        // = 432.
        assertEquals(1080 / 5 * 2, cover.getLayoutParams().height);
        // Status "1" shows the huore badge and "2" the jieshu badge, as backgrounds.
        assertEquals(R.drawable.huore, shadowOf(list.getChildAt(0).findViewById(R.id.img_stact).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.jieshu, shadowOf(list.getChildAt(1).findViewById(R.id.img_stact).getBackground()).getCreatedFromResId());
        // Only the first row has a cover file; its drawable appears once the loader finishes.
        assertTrue(waitUntil(() -> cover.getDrawable() != null));
    }

    @Test
    public void cardShowsActivityAndOpensIt() throws Exception {
        ActivityBean bean = new ActivityBean();
        bean.setGoodsId("88");
        bean.setGoodsName("亲子游");
        bean.setPrice("99.00");
        bean.setReservations("12");
        bean.setUse_coupon("1");
        bean.setDefaultImage(png());
        View card = show(new GridView(activity), new CardGridAdapter(activity, new ArrayList<>(Arrays.asList(bean)))).getChildAt(0);
        // Reservations "12" shows as 12组报名.
        assertEquals("亲子游 99.00 12组报名", text(card, R.id.act_name) + " " + text(card, R.id.txt_price) + " " + text(card, R.id.txt_num));
        assertTrue(waitUntil(() -> image(card, R.id.act_img).getDrawable() != null));

        card.performClick();
        // A click starts ActivityActivity with goodsId as "id" and use_coupon as "isyouhuiquan";
        // the built screen's title proves the id, "88".
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("isyouhuiquan"));
        assertEquals("88", Robolectric.buildActivity(ActivityActivity.class, intent).setup().get().getTitle().toString());
    }

    private RecordDataBean record(String id, int isUpload) throws Exception {
        RecordDataBean bean = new RecordDataBean();
        bean.setRecordId(id);
        bean.setItemName("录音" + id);
        bean.setAddTime("2026-12-16 10:0" + id);
        bean.setIsUpload(isUpload);
        // An empty file is enough for the delete test to see it vanish.
        File file = new File(activity.getFilesDir(), id + ".amr");
        file.createNewFile();
        bean.setFilePath(file.getPath());
        // Stored before being listed, so delete tests can count the row.
        SQLiteClientFactory.getClient(activity).replace("record", bean);
        records.add(bean);
        return bean;
    }

    private AbsListView showRecords() {
        // Method references act as the upload and share callbacks so tests see which bean each
        // button passed.
        return show(new ListView(activity), new BabyLocalAdapter(activity, records, uploaded::add, shared::add));
    }

    private void drop(View row, int button) {
        // Taps delete, presses the given dialog button, then idles so queued main-thread work
        // runs.
        row.findViewById(R.id.drop).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int stored() {
        // Rows left in the record table.
        return SQLiteClientFactory.getClient(activity).queryForList("select * from record", RecordDataBean.class).size();
    }

    @Test
    public void recordRowsShowNameUploadStateAndAvatarWhenSignedIn() throws Exception {
        record("1", 0);
        record("2", 1);
        // Signed out, the avatar view stays without a drawable.
        AuthenticationContext.setUserAuthentication(null);
        assertNull(image(showRecords().getChildAt(0), R.id.headerIcon).getDrawable());
        // Signed in, the row shows the touxiangmoren avatar.
        AuthenticationContext.setUserAuthentication(new UserAuthentication("7", "tok"));
        AbsListView list = showRecords();
        assertEquals("录音2", text(list.getChildAt(1), R.id.itemName));
        // isUpload 0 shows weishang and 1 shows yishang.
        assertEquals(R.drawable.weishang, resource(image(list.getChildAt(0), R.id.shanchuan)));
        assertEquals(R.drawable.yishang, resource(image(list.getChildAt(1), R.id.shanchuan)));
        assertEquals(R.drawable.touxiangmoren, resource(image(list.getChildAt(0), R.id.headerIcon)));
    }

    @Test
    public void localRecordIsDeletedOnConfirmAndKeptOnCancel() throws Exception {
        RecordDataBean bean = record("L", 0);
        View row = showRecords().getChildAt(0);
        // Cancel keeps the row; confirm then removes it from the list, the table and the disk.
        drop(row, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, records.size());
        drop(row, AlertDialog.BUTTON_POSITIVE);
        assertTrue(records.isEmpty());
        assertEquals(0, stored());
        assertFalse(new File(bean.getFilePath()).exists());
    }

    private static RecordedRequest dropRequest(MockWebServer server) throws InterruptedException {
        // takeRequest blocks; other requests, such as avatar images whose URLs Http.url also
        // moves, are skipped.
        RecordedRequest request;
        do {
            request = server.takeRequest();
        } while (!request.getPath().contains("drop_record"));
        return request;
    }

    @Test
    public void uploadedRecordIsDeletedOnlyWhenTheServerDropsIt() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the drop of B answers status 1; every other request gets status 0.
                return new MockResponse().setBody(request.getPath().endsWith("id=B") ? "{\"status\":1}" : "{\"status\":0}");
            }
        });
        // Sends every ROOT URL to the mock server.
        System.setProperty("app.server", server.url("/").toString());
        // Signed in, so the drop posts the user id and token.
        AuthenticationContext.setUserAuthentication(new UserAuthentication("7", "tok"));
        RecordDataBean kept = record("A", 1);
        record("B", 1);
        AbsListView list = showRecords();

        drop(list.getChildAt(0), AlertDialog.BUTTON_POSITIVE);
        RecordedRequest request = dropRequest(server);
        assertEquals("/index.php?app=record&act=drop_record&id=A", request.getPath());
        // The form body is the user's token params, user_id=7&token=tok.
        assertEquals("user_id=7&token=tok", request.getBody().readUtf8());
        // Status 0 must leave both records: waitUntil is expected to run out its three seconds.
        assertFalse(waitUntil(() -> records.size() < 2));

        drop(list.getChildAt(1), AlertDialog.BUTTON_POSITIVE);
        assertTrue(dropRequest(server).getPath().endsWith("id=B"));
        // Status 1 removes B from the list and table, leaving only A.
        assertTrue(waitUntil(() -> records.size() == 1 && stored() == 1));
        assertEquals(kept, records.get(0));
        server.shutdown();
    }

    @Test
    public void uploadAndShareHandTheRowOn() throws Exception {
        RecordDataBean bean = record("S", 0);
        View row = showRecords().getChildAt(0);
        // Both buttons pass the row's bean to their callbacks.
        row.findViewById(R.id.shang).performClick();
        row.findViewById(R.id.share).performClick();
        assertEquals(Arrays.asList(bean, bean), Arrays.asList(uploaded.get(0), shared.get(0)));
    }

    @Test
    public void recordTapOpensThePlayerOfItsKind() throws Exception {
        RecordDataBean local = record("L", 0);
        record("U", 1);
        AbsListView list = showRecords();
        // The uploaded row opens RecordPlayUI with its recordId as "id".
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordPlayUI.class.getName(), intent.getComponent().getClassName());
        assertEquals("U", intent.getStringExtra("id"));
        // The local row opens RecordPlayLocalUI.
        list.getChildAt(0).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordPlayLocalUI.class.getName(), intent.getComponent().getClassName());

        // ShadowMediaPlayer needs media info for the data source before prepare can succeed: 1000
        // ms long, no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local.getFilePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Captures the player the screen creates so the test can ask whether it plays.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        assertEquals("录音L", Robolectric.buildActivity(RecordPlayLocalUI.class, intent).setup().get().getTitle().toString());
        assertTrue(players.get(0).isPlaying());
    }

    private static BalanceHistoryModel balance(String type, String result, String createTime) {
        BalanceHistoryModel model = new BalanceHistoryModel();
        model.setType(type);
        model.setResult(result);
        model.setCreate_time(createTime);
        // Derived values: result "1" gives amount "51" and describe "D1", type "0" gives order
        // "O0".
        model.setAmount("5" + result);
        model.setOrder_id("O" + type);
        model.setDescribe("D" + result);
        model.setRecharge_consume_id("R" + result);
        return model;
    }

    @Test
    public void balanceRowsShowKindResultAmountAndTime() {
        // UTC fixes the formatted times on every machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // A consume, a type 2, then type 1 rows unpaid, paid, failed; the last has no time.
        BalanceAdapter adapter = new BalanceAdapter(activity, new ArrayList<>(Arrays.asList(balance("0", "1", "1500000000"),
                balance("2", "1", "1500000000"), balance("1", "0", "1500000000"), balance("1", "1", "1500000000"), balance("1", "9", null))));
        AbsListView list = show(new ListView(activity), adapter);
        // Each string is the money, topup, type, pay button, time and second time views: type 0
        // gets a minus, type 1 shows describe, only result 0 shows 待付款 and a visible 付款 button,
        // and a null time reads 未知时间 with the second view hidden.
        String[] expected = {"-51 订单号：O0  - 2017-07-14 02:40", "+51 订单号：O2  - 2017-07-14 02:40",
                "+50 订单号：D0 待付款 付款 2017-07-14 02:40", "+51 订单号：D1 付款成功 - 2017-07-14 02:40", "+59 订单号：D9 付款失败 - 未知时间 -"};
        // Type 0, 2 and 1 each have their own icon: yue_img_xiao, yue_img_tui and yue_img_chong.
        int[] images = {R.drawable.yue_img_xiao, R.drawable.yue_img_tui, R.drawable.yue_img_chong, R.drawable.yue_img_chong, R.drawable.yue_img_chong};
        for (int i = 0; i < expected.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(expected[i], balanceRow(row));
            assertEquals(images[i], resource(image(row, R.id.img_balance)));
        }
        // A consume row recycled from the unpaid recharge row shows no status and no pay button.
        assertEquals(expected[0], balanceRow(adapter.getView(0, list.getChildAt(2), list)));
    }

    private static String balanceRow(View row) {
        return text(row, R.id.txt_money) + " " + text(row, R.id.txt_topup) + " " + text(row, R.id.txt_type)
                + " " + text(row, R.id.btn_pay) + " " + text(row, R.id.txt_time) + " " + text(row, R.id.txt_time_date);
    }

    @Test
    public void payButtonPaysTheRowsRechargeInThePopup() {
        // Only R0 is marked paid, so R8's payment fails.
        PaymentStandIn.setPaid("R0");
        BalanceHistoryModel unpaid = balance("1", "0", null);
        unpaid.setRecharge_consume_id("R8");
        unpaid.setAmount("20");
        // Both rows are unpaid recharges; the first keeps R0 and amount "50" from balance.
        AbsListView list = show(new ListView(activity), new BalanceAdapter(activity, new ArrayList<>(Arrays.asList(balance("1", "0", null), unpaid))));
        // The first popup pays by the WeChat button, the second by btn_pay.
        int[] buttons = {R.id.btn_wechat, R.id.btn_pay};
        String[] said = {"50 付款成功", "20 付款失败"};
        for (int i = 0; i < 2; i++) {
            list.getChildAt(i).findViewById(R.id.btn_pay).performClick();
            // The pay button shows a popup holding the row's amount.
            PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            String amount = text(popup.getContentView(), R.id.txt_amount);
            popup.getContentView().findViewById(buttons[i]).performClick();
            // The toast tells the result of the row's own recharge id.
            assertEquals(said[i], amount + " " + ShadowToast.getTextOfLatestToast());
            // Paying closes the popup.
            assertFalse(popup.isShowing());
        }
    }

    @Test
    public void calendarRowsShowTheirDates() {
        AbsListView list = show(new ListView(activity), new CalendarAdapter(activity, new ArrayList<>(Arrays.asList("2026-12-01", "2026-12-02"))));
        // Each row shows its date string as given.
        assertEquals("2026-12-02", text(list.getChildAt(1), R.id.txt_time));
    }
}
