/*
 * Drives the marketing screens under Robolectric from one screen to the next. Each test signs in
 * where it needs to, launches a screen, clicks its views, then reads the intent that screen
 * started and launches the next screen itself. Fragments that no screen shows are placed in a bare
 * FragmentActivity by host. A picker started for a result gets its result handed back with
 * receiveResult. Data loaded from the server is awaited with waitFor before any assertion, and
 * effects on the server, such as a counted share, are checked on the server's records.
 */
package com.zalbero.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbero.android.activity.AllYingxiaoActivity;
import com.zalbero.android.activity.CreateMarkingActivity;
import com.zalbero.android.activity.LookDataActivity;
import com.zalbero.android.activity.MainActivity;
import com.zalbero.android.activity.MarketingArticleActivity;
import com.zalbero.android.activity.MarkingCompleteActivity;
import com.zalbero.android.activity.MarkingForPurposeActivity;
import com.zalbero.android.activity.MarkingSecondActivity;
import com.zalbero.android.activity.MarkingThreeActivity;
import com.zalbero.android.activity.MyCollectActivity;
import com.zalbero.android.activity.NewMainActivity;
import com.zalbero.android.activity.SecondArticleActivity;
import com.zalbero.android.activity.YingxiaoDetailsActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.MarkpurposeBean;
import com.zalbero.android.fragment.IndexFragment2;
import com.zalbero.android.fragment.SecondFourFragment;
import com.zalbero.android.fragment.SecondTwoFragment;
import com.zalbero.android.lamiyun.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tests for marketing articles, their h5 pages, favourites and marketing plans. */
public class MarketingTest extends AppTestBase {

    /** Hosts a fragment that no screen of the app shows, as its host would. */
    private static FragmentActivity host(Fragment fragment) throws Exception {
        // A plain FragmentActivity has no layout of its own, so the fragment's view becomes the
        // whole content and findViewById on the host reaches the fragment's views.
        FragmentActivity host = launch(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        // commitNow runs the transaction at once, so the fragment's views exist when host returns;
        // a plain commit would leave them to a later pass of the main looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static void assertStarts(Class<? extends Activity> screen, Intent intent) {
        // Compares class names through the intent's component, so an intent that names no
        // component fails here with a null pointer rather than an assertion message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The next screen that the activity starts, past its permission requests. */
    static Intent nextScreen(Activity activity) {
        Intent next = nextStarted(activity);
        // Intents that name no component are passed over. The loop ends only because each
        // nextStarted call yields a later intent than the one before.
        while (next.getComponent() == null) {
            next = nextStarted(activity);
        }
        return next;
    }

    @Test
    public void articleTabsShowTheMarketingPages() throws Exception {
        signIn();
        BaseApplication.getInstance().getBaseSharePreference().saveThirdId("wx-1");
        NewMainActivity home = launch(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        // The third title row of the new home screen leads to the article tabs screen.
        home.findViewById(R.id.second_title_three_lly).performClick();
        Intent next = nextStarted(home);
        assertStarts(MarketingArticleActivity.class, next);

        MarketingArticleActivity tabs = launch(next);
        // The loading view stands in the pager's place until the tabs have come.
        waitFor(() -> tabs.findViewById(R.id.second_pager_article) != null);
        ViewPager pager = tabs.findViewById(R.id.second_pager_article);
        // The adapter appears only once the tab list has loaded. Exactly six tabs are expected,
        // and the first tab's title is checked against the server's data.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        assertEquals("节日祝福送给老顾客", pager.getAdapter().getPageTitle(0));
        waitFor(() -> !tabs.getSupportFragmentManager().getFragments().isEmpty());
        // The first tab's fragment must have loaded the h5 page of article 1, so its web view's
        // last URL ends with mid=1&id=1&f=content.
        WebView page = tabs.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.article_h5_webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("m=h5&mid=1&id=1&f=content"));
    }

    @Test
    public void articleOfAClassOpensWithItsRecommendationsAndIsShared() throws Exception {
        server.Users.User user = signIn();
        SecondFourFragment list = new SecondFourFragment();
        Bundle args = new Bundle();
        args.putString("classId", "2");
        list.setArguments(args);
        FragmentActivity host = host(list);
        // The list fills from the server for classId 2. The wait covers both the view being
        // inflated and all three rows arriving.
        waitFor(() -> host.findViewById(R.id.nsl_atricle) != null
                && ((ListView) host.findViewById(R.id.nsl_atricle)).getAdapter().getCount() == 3);
        ListView rows = host.findViewById(R.id.nsl_atricle);

        // Clicking position 0 with a null view still runs the item listener. The first row of
        // class 2 carries article id 3, which is passed on as newid.
        rows.performItemClick(null, 0, 0);
        Intent next = nextStarted(host);
        assertStarts(SecondArticleActivity.class, next);
        assertEquals("3", next.getStringExtra("newid"));

        SecondArticleActivity article = launch(next);
        ListView recommended = article.findViewById(R.id.second_article_listview);
        // Two recommended articles are expected, and once they are there the recommendation header
        // must be visible.
        waitFor(() -> recommended.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, article.findViewById(R.id.tuijian).getVisibility());

        article.findViewById(R.id.right_layout).performClick();
        // The share menu is a PopupWindow, found through the application shadow as the latest one
        // shown.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.shape_wx).performClick();
        // The WeChat share is counted on the server per user, so a count of exactly 1 shows the
        // click reached the server once.
        waitFor(() -> server.articles.shares(user.uid) == 1);
    }

    @Test
    public void unknownArticleTellsTheServersMessage() throws Exception {
        signIn();
        // Id 99 has no article on the server, so the screen is expected to show the server's own
        // message as a toast.
        Intent intent = new Intent(BaseApplication.getInstance(), SecondArticleActivity.class)
                .putExtra("newid", "99").putExtra("url", "https://api.service.example/api.php?m=h5&mid=1&id=99&f=content");
        launch(intent);
        waitFor(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void favouritesOpenFromTheMeTab() throws Exception {
        signIn();
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // fragment4 is the personal tab. Its collection row exists only after the tab's fragment
        // has inflated, hence the wait.
        main.findViewById(R.id.fragment4).performClick();
        waitFor(() -> main.findViewById(R.id.ll_my_collection) != null);
        main.findViewById(R.id.ll_my_collection).performClick();
        // nextScreen rather than nextStarted, because the main screen starts permission requests
        // before the favourites screen.
        Intent next = nextScreen(main);
        assertStarts(MyCollectActivity.class, next);

        MyCollectActivity favourites = launch(next);
        // The favourites screen reuses the article list fragment, and the type argument collect
        // tells it what to list.
        Fragment shown = favourites.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof SecondTwoFragment);
        assertEquals("collect", shown.getArguments().getString("type"));
    }

    @Test
    public void marketingPlanCardsOpenTheirDetailsStatisticsAndAllPlans() throws Exception {
        // No sign-in here: the four plan cards are counted at once, with no wait.
        FragmentActivity host = host(new IndexFragment2());
        ViewPager cards = host.findViewById(R.id.viewpager);
        assertEquals(4, cards.getAdapter().getCount());

        host.findViewById(R.id.left_layout).performClick();
        Intent all = nextStarted(host);
        assertStarts(AllYingxiaoActivity.class, all);
        assertEquals("全部营销方案", ((TextView) launch(all).findViewById(R.id.title)).getText().toString());

        // The share link on the current card opens the details of plan type 4.
        host.findViewById(R.id.tv_share_pager).performClick();
        Intent details = nextStarted(host);
        assertStarts(YingxiaoDetailsActivity.class, details);
        assertEquals("4", details.getStringExtra("type"));

        YingxiaoDetailsActivity plan = launch(details);
        // Type 4 opens the details pager on index 3, with the data tab's indicator shown.
        assertEquals(3, ((ViewPager) plan.findViewById(R.id.viewPager_details)).getCurrentItem());
        assertEquals(View.VISIBLE, plan.findViewById(R.id.image_shuju_indicator).getVisibility());
        // Tapping the prepare tab moves the pager to index 1; only that tab's indicator stays
        // visible.
        plan.findViewById(R.id.ll_prepare_details).performClick();
        assertEquals(1, ((ViewPager) plan.findViewById(R.id.viewPager_details)).getCurrentItem());
        assertEquals(View.VISIBLE, plan.findViewById(R.id.image_zhunbei_indicator).getVisibility());
        assertEquals(View.INVISIBLE, plan.findViewById(R.id.image_shuju_indicator).getVisibility());

        plan.findViewById(R.id.ll_data_details).performClick();
        // The total-views row belongs to the data tab and is awaited after that tab is chosen.
        waitFor(() -> plan.findViewById(R.id.ll_totallook_container) != null);
        plan.findViewById(R.id.ll_totallook_container).performClick();
        Intent data = nextStarted(plan);
        assertStarts(LookDataActivity.class, data);
        LookDataActivity statistics = launch(data);
        // Ten rows of viewing statistics are expected.
        assertEquals(10, ((RecyclerView) statistics.findViewById(R.id.recycleview_lookdata)).getAdapter().getItemCount());
    }

    @Test
    public void marketingItemIsCreatedWithAPurposeAndFinished() throws Exception {
        FragmentActivity host = host(new IndexFragment2());
        host.findViewById(R.id.right_left_image).performClick();
        Intent next = nextStarted(host);
        assertStarts(CreateMarkingActivity.class, next);
        CreateMarkingActivity create = launch(next);

        create.findViewById(R.id.linear_purpose).performClick();
        // The purpose picker is started for a result, so it is taken from the for-result queue
        // rather than with nextStarted.
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertStarts(MarkingForPurposeActivity.class, pick.intent);
        MarkingForPurposeActivity purpose = launch(pick.intent);
        // The first word is the first child of the first row that the picker adds to
        // linear_addview.
        View word = ((ViewGroup) ((ViewGroup) purpose.findViewById(R.id.linear_addview)).getChildAt(0)).getChildAt(0);
        word.performClick();
        purpose.findViewById(R.id.right_text).performClick();
        assertTrue(purpose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(purpose).getResultCode());
        // The picker was launched on its own, not by create, so its result code and intent are
        // delivered to create by hand.
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(purpose).getResultIntent());
        assertEquals("宣选", ((TextView) create.findViewById(R.id.tv_purpose)).getText().toString());

        create.findViewById(R.id.tv_create).performClick();
        // Once a purpose is set, the create button opens the completion screen.
        assertStarts(MarkingCompleteActivity.class, nextStarted(create));
    }

    @Test
    public void stepsLeadFromTheWordsToTheTagOfTheItem() throws Exception {
        CreateMarkingActivity create = launch(new Intent(RuntimeEnvironment.getApplication(), CreateMarkingActivity.class));
        create.findViewById(R.id.right_text).performClick();
        Intent next = nextStarted(create);
        assertStarts(MarkingSecondActivity.class, next);

        MarkingSecondActivity words = launch(next);
        ListView list = words.findViewById(R.id.listview_mark);
        // Six words are listed. Tapping the second row ticks its checkbox, which may happen after
        // the click returns, hence the wait.
        assertEquals(6, list.getAdapter().getCount());
        TeamTest.row(list, 1).performClick();
        waitFor(() -> ((CheckBox) TeamTest.row(list, 1).findViewById(R.id.checkbox_select)).isChecked());
        words.findViewById(R.id.right_text).performClick();
        next = nextStarted(words);
        assertStarts(MarkingThreeActivity.class, next);

        MarkingThreeActivity tag = launch(next);
        ((ViewGroup) ((ViewGroup) tag.findViewById(R.id.linear_addview)).getChildAt(0)).getChildAt(1).performClick();
        tag.findViewById(R.id.right_text).performClick();
        next = nextStarted(tag);
        // The tag screen goes back to the create screen through a new intent that carries the
        // chosen tag as a serialized MarkpurposeBean.
        assertStarts(CreateMarkingActivity.class, next);
        assertEquals("宣传", ((MarkpurposeBean) next.getSerializableExtra("markpurposebean")).getName());
    }

    @Test
    public void pickerFinishedWithoutAChoiceLeavesTheItemAsItWas() throws Exception {
        CreateMarkingActivity create = launch(new Intent(RuntimeEnvironment.getApplication(), CreateMarkingActivity.class));
        // The theme picker is started for a result. It is confirmed with no choice made, and
        // whatever result it set is delivered back.
        create.findViewById(R.id.linear_select_maintheme).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        Activity theme = launch(pick.intent);
        theme.findViewById(R.id.right_text).performClick();
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(theme).getResultIntent());
        // A confirm with no choice must leave the theme text as it was: empty.
        assertEquals("", ((TextView) create.findViewById(R.id.tv_theme)).getText().toString());
    }
}
