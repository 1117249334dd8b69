/*
 * Walks the wish-posting screen from writing to payment against the backend. setUp gives Alipay a
 * default answer that does not count as paid, grants the phone-state and storage permissions, and
 * signs in. write() fills the wish dialog, optionally returns a picked file as an activity result,
 * and sets the amount. Each test then presses the post button and checks one of three things: a
 * validation toast, the payment flow, or the wish the backend stored. For WeChat, payment goes
 * through the recordWeChat proxy and a PayResp handed to WXPayEntryActivity.
 */
package com.fenretra.heartwish.ui.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.fenretra.heartwish.ui.bonus.Wishes.click;
import static com.fenretra.heartwish.ui.bonus.Wishes.popupView;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.AlipayAnswer;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.function.Consumer;

import standin.AccountApi;
import standin.Backend;
import standin.WishApi;

@RunWith(RobolectricTestRunner.class)
public class PostRedBagActivityTest {

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.resetClicks();
        // This is the default for every test; the Alipay success test overrides it with 9000
        // before posting.
        AlipayAnswer.set("6001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.signIn(Wishes.mobile(), "Poster");
    }

    /**
     * Writes the five bytes of media, then RandomAccessFile sets the length without writing that
     * many bytes. For example, 11L << 20 gives 11,534,336 bytes.
     */
    static File file(String name, long size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("media".getBytes());
        }
        new RandomAccessFile(file, "rw").setLength(size);
        return file;
    }

    /** Writes the wish in its dialog, picks media (picture or video) and types the amount. */
    static PostRedBagActivity write(String text, File media, boolean picture, String amount) {
        PostRedBagActivity activity = Robolectric.buildActivity(PostRedBagActivity.class).setup().get();
        click(activity.flWish);
        if (media != null) {
            // Media is picked through the cover button and a popup choosing picture or video. The
            // picker intent that starts is answered with RESULT_OK and the file's Uri, as a
            // gallery would.
            click(activity.writeWishDialog.findViewById(R.id.iv_wish_cover));
            click(popupView(picture ? R.id.rl_pic : R.id.rl_video));
            Intent pick = shadowOf(activity).getNextStartedActivity();
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(media)));
        }
        ((EditText) activity.writeWishDialog.findViewById(R.id.et_wish)).setText(text);
        // Done closes the dialog with the text; the amount is typed on the screen itself
        // afterwards.
        click(activity.writeWishDialog.findViewById(R.id.tv_wish_done));
        activity.etAmount.setText(amount);
        return activity;
    }

    @Test
    public void aWishPaidWithAlipayIsPostedAndOpensTheSuccessScreen() throws Exception {
        AlipayAnswer.set("9000");
        // An amount of 5 is stored as 500 cents split into five packets, as checked below.
        PostRedBagActivity activity = write("Rain on my garden", file("garden.jpg", 100), true, "5");
        click(activity.tvGenwish);
        click(popupView(R.id.tv_alipay));
        TestSupport.waitFor("the success screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(GenWishSuccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The first wish the backend holds is read as the one just posted.
        WishApi.WishEntry wish = TestSupport.backend().wishes.wishes().get(0);
        assertEquals("Rain on my garden", wish.wish);
        assertEquals(500, wish.cents);
        assertEquals(5, wish.packets.size());
        assertNotNull(TestSupport.backend().objects.get(wish.cover));
    }

    /** Answers the picker host started last with what choose picks in it. */
    private static void answer(Activity host, Consumer<Activity> choose) throws Exception {
        // The picker is built from the intent that was started, so its own code produces the
        // result, which is then delivered to host as RESULT_OK.
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
        choose.accept(picker);
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T content(Activity screen) {
        // Takes the first child of android.R.id.content, the root of the screen's layout, cast to
        // the type the caller expects; a wrong type fails with ClassCastException at the call
        // site.
        return (T) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void choose(Activity picker, int position) {
        // performItemClick with a null view passes position as both the position and the id.
        PostRedBagActivityTest.<ListView>content(picker).performItemClick(null, position, position);
    }

    @Test
    public void anOrganisationsWishWithLimitsAndGoodsIsPostedWhenWeChatSaysPaid() throws Exception {
        // The account gets genre 2, a shop and an area, and its login data is saved again, because
        // signIn saved it before these fields were set.
        AccountApi.User me = TestSupport.signIn(Wishes.mobile(), "Shop owner");
        me.genre = "2";
        me.shopId = "101";
        me.areaId = "440305";
        LoginUserManager.saveUser(Backend.GSON.toJson(me.toLoginData()));
        LoginUserManager.saveLocation("Nanshan", "440300", "440305");
        List<BaseReq> sent = GenWishSuccessActivityTest.recordWeChat();
        PostRedBagActivity activity = write("Sunny days", file("sun.jpg", 100), true, "12");
        click(activity.rlHometown);
        // Picks item 1 in the area picker; the stored wish's areaId is checked to be 440305 below.
        answer(activity, area -> choose(area, 1));
        click(activity.tvPostLimit);
        // In the limit picker, position 2 and then position 0 are chosen; the stored wish must end
        // with sex 2 and an empty occId.
        answer(activity, limit -> {
            choose(limit, 2);
            choose(limit, 0);
        });
        click(activity.rlGoods);
        answer(activity, store -> {
            RecyclerView goods = content(store);
            // The store screen loads its goods asynchronously, so its first row can be clicked
            // only once the adapter has items.
            TestSupport.waitFor("the shop's goods", () -> goods.getAdapter().getItemCount() > 0);
            Wishes.click(TestSupport.row(goods, 0));
        });
        click(activity.tvGenwish);
        click(popupView(R.id.tv_wechatpay));
        TestSupport.waitFor("the WeChat payment", () -> !sent.isEmpty());
        // Sign=WXPay is WeChat Pay's fixed package value for app payments.
        assertEquals("Sign=WXPay", ((PayReq) sent.get(0)).packageValue);
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // A PayResp with errCode 0 is delivered straight to WXPayEntryActivity.onResp, as WeChat
        // would after a payment, and only after that may the success screen start.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        TestSupport.waitFor("the success screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        WishApi.WishEntry wish = TestSupport.backend().wishes.wishes().get(0);
        assertEquals("Sunny days", wish.wish);
        assertEquals("440305", wish.areaId);
        assertEquals("2", wish.sex);
        assertEquals("", wish.occId);
        assertEquals(false, wish.goodsId.isEmpty());
    }

    @Test
    public void anUnpaidWishIsNotPosted() throws Exception {
        PostRedBagActivity activity = write("Unpaid wish", file("unpaid.jpg", 100), true, "5");
        List<String> calls = TestSupport.backend().calls;
        int before = calls.size();
        click(activity.tvGenwish);
        click(popupView(R.id.tv_alipay));
        // The order number is requested even though the payment will not complete.
        TestSupport.waitFor("the order", () -> calls.subList(before, calls.size()).contains("/api/getWishOrderNo"));
        // waitFor serves as a 500 ms wait that keeps the main looper running, so the Alipay answer
        // is handled before the absence of /api/genWish is checked.
        long end = System.currentTimeMillis() + 500;
        TestSupport.waitFor("the payment's answer", () -> System.currentTimeMillis() > end);

        assertFalse(calls.subList(before, calls.size()).contains("/api/genWish"));
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void postingChecksTheWishAmountMediaAndCount() throws Exception {
        // Each step uses a new activity or changes one field, so each toast is the first rule that
        // fails: empty wish, empty amount, no media, an oversized video, the video limit, then a
        // missing tag.
        PostRedBagActivity activity = write("", null, true, "");
        click(activity.tvGenwish);
        assertEquals(activity.getString(R.string.plz_enter_wish), ShadowToast.getTextOfLatestToast());

        activity = write("A wish", null, true, "");
        click(activity.tvGenwish);
        assertEquals(activity.getString(R.string.plz_enter_amount), ShadowToast.getTextOfLatestToast());

        activity.etAmount.setText("20");
        click(activity.tvGenwish);
        assertEquals(activity.getString(R.string.plz_pick_pic_video), ShadowToast.getTextOfLatestToast());

        // 11L << 20 is 11 MiB, over the 10M the message names.
        activity = write("A big video", file("big.mp4", 11L << 20), false, "20");
        click(activity.tvGenwish);
        assertEquals("视频过大，请选择10M以下的视频", ShadowToast.getTextOfLatestToast());

        activity = write("A small video", file("small.mp4", 100), false, "5");
        click(activity.tvGenwish);
        // With a video and an amount of 5 rather than 20, the post is refused with
        // post_video_limit.
        assertEquals(activity.getString(R.string.post_video_limit), ShadowToast.getTextOfLatestToast());

        activity = write("A picture", file("pic.jpg", 100), true, "5");
        // Clicks ll_arrow and the tv item of the popup it opens, then types a count of 51; posting
        // must then ask for a tag.
        click(activity.findViewById(R.id.ll_arrow));
        click(popupView(R.id.tv));
        activity.etNum.setText("51");
        click(activity.tvGenwish);
        assertEquals(activity.getString(R.string.plz_enter_tag), ShadowToast.getTextOfLatestToast());
    }
}
