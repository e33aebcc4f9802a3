/*
 * Drives the card editor, brand intro, service groups, comments, enterprise materials and company
 * profile through their screens, then checks what the server stored by calling its api. Tests
 * chain helpers: user signs in, publishedCard seeds a card through the api, and cardEditor opens
 * the editor from the main screen. edit, answer, pickFromAlbum and pickOneFromAlbum play the
 * screens that a screen opened for a result. Pictures feeds the album screens from files that a
 * test registers, so pictures or EventsTest.album runs before a picker opens.
 */
package com.zalbero.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.zalbero.android.activity.ActivityTextActivity;
import com.zalbero.android.activity.AddEnterpriseCommentActivity;
import com.zalbero.android.activity.CardPreViewActivity;
import com.zalbero.android.activity.CommentManagerActivity;
import com.zalbero.android.activity.CompanyIntroActivity;
import com.zalbero.android.activity.EnterprisematerialActivity;
import com.zalbero.android.activity.MarketingPosterActivity;
import com.zalbero.android.activity.ShopAlterNameActivity;
import com.zalbero.android.activity.ShopInfoActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.popup.SharePopupWindow;
import com.zalbero.android.activity.CardEditCompanyActivity;
import com.zalbero.android.activity.CardshareActivity;
import com.zalbero.android.activity.EditMyservicesActivity;
import com.zalbero.android.activity.SpecialServiceActivity;
import com.zalbero.android.activity.MainActivity;
import com.zalbero.android.activity.NewEnterpriseCardActivity;
import com.zalbero.android.activity.NickNameActivity;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.photo.activity.ImageGridActivity;
import com.zalbero.android.photo.activity.PImageGridActivity;
import com.zalbero.android.photo.activity.PhotoActivity;
import com.zalbero.android.photo.activity.TestPicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;


import static com.zalbero.android.CrmTest.api;
import static com.zalbero.android.CrmTest.clickTitleRight;
import static com.zalbero.android.CrmTest.mainScreen;
import static com.zalbero.android.CrmTest.nextScreen;
import static com.zalbero.android.CrmTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tests for the business card and the enterprise profile. */
public class CardsTest extends AppTestBase {

    /** A signed-in user who has allowed the app's permissions. */
    server.Users.User user() throws Exception {
        // Permissions are allowed before the login is stored, and both happen before any screen
        // opens.
        CrmTest.allowAppPermissions();
        return signIn();
    }

    /** The card as the user published it before: name, industry, phone and place. */
    static void publishedCard(server.Users.User user) throws Exception {
        // Published through the server's api rather than the app, so the editor has a card to
        // load. industry equals industry2, the deepest level given, which matches the save checked
        // later (22 for secondId 22).
        api("businesscard.publish", "uuid", user.uuid, "memberid", user.uid, "companyName", "一号店",
                "industry", "12", "industry1", "11", "industry2", "12", "industry3", "", "industryStr", "零售-便利店",
                "contact", "057188886666", "address", "解放路1号", "lat", "30.25", "lng", "120.16", "qrcode", "");
    }

    /** My card's editor, from the "个人中心" tab. */
    static NewEnterpriseCardActivity cardEditor() throws Exception {
        MainActivity main = mainScreen();
        // fragment4 is the tab that holds shop_info. Its content appears only after a load, hence
        // the wait.
        main.findViewById(R.id.fragment4).performClick();
        waitFor(() -> main.findViewById(R.id.shop_info) != null);
        main.findViewById(R.id.shop_info).performClick();
        // nextScreen gives the intent that the click started, and launch builds that screen and
        // records it for closing.
        return launch(nextScreen(main));
    }

    static JSONObject card(server.Users.User user) throws Exception {
        // The card the server holds for the user now, taken from the reply's rst field.
        return api("businesscard.detail", "uuid", user.uuid).getJSONObject("rst");
    }

    /** Answers the screen that the activity started for a result with that result. */
    static void answer(Activity activity, int resultCode, Intent data) {
        IntentForResult[] request = {null};
        // Waits for the start-for-result and keeps its intent so it can be answered.
        waitFor(() -> (request[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        // The same start is also in the plain started list. Taking it out keeps a later nextScreen
        // from returning it.
        shadowOf(activity).getNextStartedActivity();
        // receiveResult delivers the result to the activity's onActivityResult with the request
        // code of that start.
        shadowOf(activity).receiveResult(request[0].intent, resultCode, data);
    }

    /** Types into the one-line editor that the card opened and confirms it. */
    static void edit(Activity card, String text) throws Exception {
        IntentForResult[] request = {null};
        // open fills request with the start it answered, and back later carries the editor's
        // result to the card with it.
        NickNameActivity editor = EventsTest.open(card, request);
        type(editor, R.id.et_nickname, text);
        clickTitleRight(editor);
        EventsTest.back(card, request, editor);
    }

    @Test
    public void myCardIsLoadedEditedAndSaved() throws Exception {
        server.Users.User user = user();
        publishedCard(user);
        NewEnterpriseCardActivity card = cardEditor();
        // The rows fill only after the card's load is answered, so the first check waits and the
        // others can read at once.
        waitFor(() -> text(card, R.id.tv_shop_name).equals("一号店"));
        assertEquals("零售-便利店", text(card, R.id.tv_business_name));
        // The location row shows a fixed text, not the address.
        assertEquals("已填写", text(card, R.id.tv_location));
        assertEquals("057188886666", text(card, R.id.tv_enterprise_phone));

        card.findViewById(R.id.ll_shop_name).performClick();
        edit(card, "二号店");
        card.findViewById(R.id.ll_enterprise_phone).performClick();
        edit(card, "13912345678");
        card.findViewById(R.id.ll_location).performClick();
        // The location picker is answered directly with the extras that the card reads back,
        // without opening it.
        answer(card, 272, new Intent().putExtra("Address", "杭州市西湖路2号")
                .putExtra("latitude", "30.26").putExtra("longitude", "120.17"));
        card.findViewById(R.id.ll_business_name).performClick();
        answer(card, 769, new Intent().putExtra("firstTag", "餐饮").putExtra("firstId", "21")
                .putExtra("secondTag", "咖啡").putExtra("secondId", "22").putExtra("thirdTag", "").putExtra("thirdId", ""));
        // The industry row joins the first and second names with a dash, and the empty third name
        // is left out.
        assertEquals("餐饮-咖啡", text(card, R.id.tv_business_name));
        File photo = EventsTest.image("banner.png");
        card.findViewById(R.id.add_enterprise_photo).performClick();
        // The photo row is answered with a file path instead of a picture picked on screen.
        answer(card, 8, new Intent().putExtra("IMG_CODE", photo.getPath()));

        // The album then holds only qr.png, so the first picture picked is that file.
        pictures("qr.png");
        card.findViewById(R.id.qr_code).performClick();
        // The QR click shows a popup, and this row opens the album.
        popupRow(R.id.item_popupwindows_Photo);
        pickOneFromAlbum(card);
        // Crops the picked picture. The upload follows, and the progress dialog closes when a
        // reply comes.
        EventsTest.crop(card);
        waitFor(() -> !CustomProgress.dialogIshowing());
        // The card sends the QR code's address that its upload answered (the dialog closed by another reply does not tell).
        repliesDelivered();

        card.findViewById(R.id.tv_release_now).performClick();
        // Publishing opens the share screen. Waiting for that intent waits until the save has been
        // answered.
        assertEquals(CardshareActivity.class.getName(), nextScreen(card).getComponent().getClassName());
        JSONObject saved = card(user);
        // Files that the app uploaded are stored under /files/3/.
        assertTrue(saved.getString("qrcode").startsWith("/files/3/"));
        assertEquals("二号店", saved.getString("companyName"));
        assertEquals("13912345678", saved.getString("contact"));
        assertEquals("杭州市西湖路2号", saved.getString("address"));
        assertEquals("30.26", saved.getString("lat"));
        assertEquals("餐饮-咖啡", saved.getString("industryStr"));
        // industry holds the id of the deepest chosen level, 22 here.
        assertEquals("22", saved.getString("industry"));
        // banner is a JSON array inside a string, and its first entry is the uploaded photo.
        assertTrue(JSONArray.parseArray(saved.getString("banner")).getJSONObject(0).getString("url").startsWith("/files/3/"));

        // The editor shows the stored banner from the address that it builds: a picture.
        NewEnterpriseCardActivity again = launch(new Intent(RuntimeEnvironment.getApplication(), NewEnterpriseCardActivity.class));
        // The banner's first child is the container of its pages.
        ViewGroup pages = (ViewGroup) ((ViewGroup) again.findViewById(R.id.convenientBanner)).getChildAt(0);
        // Waits until a page exists and shows a bitmap that was loaded, which a page with only its
        // placeholder does not.
        waitFor(() -> pages.getChildCount() > 0 && loaded((ImageView) pages.getChildAt(0)));
    }

    /** Whether the view shows a picture that Glide loaded, not its placeholder. */
    static boolean loaded(ImageView image) {
        Drawable shown = image.getDrawable();
        // When a picture fades in, the TransitionDrawable holds the new picture as layer 1.
        // Otherwise the drawable itself is checked.
        return (shown instanceof TransitionDrawable ? ((TransitionDrawable) shown).getDrawable(1) : shown) instanceof GlideBitmapDrawable;
    }

    @Test
    public void theBrandIntroIsWrittenAsTextAndPictureBlocks() throws Exception {
        // The album is filled before the editor opens.
        EventsTest.album("a.png", "b.png");
        server.Users.User user = user();
        publishedCard(user);
        NewEnterpriseCardActivity card = cardEditor();
        waitFor(() -> text(card, R.id.tv_shop_name).equals("一号店"));
        card.findViewById(R.id.ll_enterprise_detail).performClick();
        IntentForResult[] intro = {null};
        CardEditCompanyActivity blocks = EventsTest.open(card, intro);
        // Each add click shows a chooser. The first adds a text block and the second a picture
        // block, giving rows 0 and 1.
        blocks.findViewById(R.id.add_image_text_button).performClick();
        blocks.findViewById(R.id.the_text_layout).performClick();
        blocks.findViewById(R.id.add_image_text_button).performClick();
        blocks.findViewById(R.id.the_image_layout).performClick();
        AdapterView<?> list = blocks.findViewById(R.id.dragSortListView);

        // getView builds a fresh row for position 0 instead of reading a child that the list has
        // laid out.
        list.getAdapter().getView(0, null, list).findViewById(R.id.the_editText).performClick();
        IntentForResult[] write = {null};
        ActivityTextActivity words = EventsTest.open(blocks, write);
        type(words, R.id.editText_View, "十年老店，用心服务");
        clickTitleRight(words);
        EventsTest.back(blocks, write, words);

        // The first cell of the picture block's grid shows the popup with the album row.
        EventsTest.clickItem(list.getAdapter().getView(1, null, list).findViewById(R.id.image_gridView), 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        // Picks one picture for the block.
        pickFromAlbum(blocks, 1);
        clickTitleRight(blocks);
        // Saving happens in the background, and the screen finishes only when its save is done.
        // Only then is its result carried back.
        waitFor(blocks::isFinishing);
        EventsTest.back(card, intro, blocks);
        assertEquals("已填写", text(card, R.id.tv_enterprise_detail));

        card.findViewById(R.id.tv_release_now).performClick();
        nextScreen(card);
        // wapContent is a JSON array inside a string, with the blocks in the order they were
        // added: text first, then pictures.
        JSONArray saved = JSONArray.parseArray(card(user).getString("wapContent"));
        assertEquals("十年老店，用心服务", saved.getJSONObject(0).getString("text"));
        assertTrue(JSONArray.parseArray(saved.getJSONObject(1).getString("imgs")).getJSONObject(0)
                .getString("url").startsWith("/files/3/"));
    }

    /** The shown view with that id under root, or null. */
    static View shownWithId(View root, int id) {
        // Matches only a view that is shown and has a visible area, so a hidden view with the same
        // id is passed over.
        if (root.getId() == id && root.isShown() && root.getGlobalVisibleRect(new Rect())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Searches depth first, and the first match in child order wins.
                View found = shownWithId(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the service picker of the card and, on it, the editor of its first group. */
    static EditMyservicesActivity editFirstServiceGroup(NewEnterpriseCardActivity card, IntentForResult[] edit) throws Exception {
        card.findViewById(R.id.ll_special_service).performClick();
        // The picker's start is not kept, because nothing goes back through it.
        SpecialServiceActivity services = EventsTest.open(card, new IntentForResult[1]);
        View root = services.getWindow().getDecorView();
        // Waits for the first group's icon to show once the services have loaded.
        waitFor(() -> shownWithId(root, R.id.tag_imageView) != null);
        shownWithId(root, R.id.tag_imageView).performClick();
        return EventsTest.open(services, edit);
    }

    @Test
    public void servicesAreChosenAndTheirGroupsMadeRenamedAndDeleted() throws Exception {
        server.Users.User user = user();
        publishedCard(user);
        NewEnterpriseCardActivity card = cardEditor();
        waitFor(() -> text(card, R.id.tv_shop_name).equals("一号店"));
        card.findViewById(R.id.ll_special_service).performClick();
        IntentForResult[] pick = {null};
        SpecialServiceActivity services = EventsTest.open(card, pick);
        // The loading view stands in its place until the services have come.
        waitFor(() -> services.findViewById(R.id.tag_textView) != null);
        // Opens the group editor for a new group, so saving adds one.
        services.findViewById(R.id.tag_textView).performClick();
        IntentForResult[] add = {null};
        EditMyservicesActivity group = EventsTest.open(services, add);
        type(group, R.id.tag_editText, "汽车服务");
        group.findViewById(R.id.color_icon1).performClick();
        // Two clicks add two empty service rows, which are filled by index below.
        group.findViewById(R.id.crm_add_layout).performClick();
        group.findViewById(R.id.crm_add_layout).performClick();
        CrmTest.typeInRow(group, 0, "洗车");
        CrmTest.typeInRow(group, 1, "保养");
        clickTitleRight(group);
        waitFor(group::isFinishing);
        EventsTest.back(services, add, group);
        // Selects the new service by its text before confirming the choice.
        CrmTest.click(services, "洗车");
        services.findViewById(R.id.sure_select_tag).performClick();
        EventsTest.back(card, pick, services);
        assertEquals("洗车", text(card, R.id.tv_special_service));
        card.findViewById(R.id.tv_release_now).performClick();
        nextScreen(card);
        // serviceStr holds the names of the chosen services.
        assertEquals("洗车", card(user).getString("serviceStr"));

        IntentForResult[] rename = {null};
        EditMyservicesActivity named = editFirstServiceGroup(card, rename);
        type(named, R.id.tag_editText, "养护");
        clickTitleRight(named);
        waitFor(named::isFinishing);
        JSONObject groups = api("businesscard.services", "uuid", user.uuid).getJSONObject("rst");
        // The reply is an object keyed by group. Only one group exists, so the first key is the
        // renamed group.
        assertEquals("养护", groups.getJSONObject(groups.keySet().iterator().next()).getString("groupName"));

        IntentForResult[] remove = {null};
        EditMyservicesActivity removed = editFirstServiceGroup(card, remove);
        removed.findViewById(R.id.delete_tag).performClick();
        // Deleting asks for confirmation first.
        CrmTest.confirmDialog();
        waitFor(removed::isFinishing);
        // With the only group gone, the reply's rst object is empty.
        assertTrue(api("businesscard.services", "uuid", user.uuid).getJSONObject("rst").isEmpty());
    }

    @Test
    public void servicesWaitForTheIndustry() throws Exception {
        // No card has been published, so no industry is set.
        user();
        NewEnterpriseCardActivity card = cardEditor();
        card.findViewById(R.id.ll_special_service).performClick();
        // The service row stays closed and tells why in a toast.
        assertEquals("请先选择行业", ShadowToast.getTextOfLatestToast());
    }

    /** The device's pictures: the files a test puts in the media store, in one album. */
    public static class Pictures extends TestMediaStore {
        /**
         * Static, so the provider instance that Robolectric creates reads what the test put here.
         * pictures clears the list first.
         */
        static final List<File> files = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns only the requested columns, in the order asked.
            MatrixCursor c = new MatrixCursor(projection);
            for (File f : files) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    // DATA gets the file's path and the bucket name gets 相机. Every other column
                    // gets "1", so all pictures fall in one album.
                    row[i] = MediaStore.MediaColumns.DATA.equals(projection[i]) ? f.getPath()
                            : MediaStore.Images.Media.BUCKET_DISPLAY_NAME.equals(projection[i]) ? "相机" : "1";
                }
                c.addRow(row);
            }
            return c;
        }
    }

    static void pictures(String... names) throws Exception {
        Pictures.files.clear();
        for (String name : names) {
            Pictures.files.add(EventsTest.image(name));
        }
        // Registers the provider under the authority "media", which MediaStore's addresses use, so
        // the app's picture queries reach it.
        Robolectric.buildContentProvider(Pictures.class).create("media");
    }

    static void popupRow(int id) {
        // The application's latest popup is the one that the last click opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    /** Picks the first n pictures of the album through the album screens that the activity opened. */
    static void pickFromAlbum(Activity activity, int n) throws Exception {
        IntentForResult[] albums = {null};
        TestPicActivity buckets = EventsTest.open(activity, albums);
        // Opens the first album, which starts the picture grid for a result.
        EventsTest.row(buckets.findViewById(R.id.activity_image_bucket_rv), 0).findViewById(R.id.item_image_bucket_ll).performClick();
        IntentForResult[] pick = {null};
        ImageGridActivity grid = EventsTest.open(buckets, pick);
        for (int i = 0; i < n; i++) {
            // Taps the first n cells in order, choosing n pictures.
            EventsTest.row(grid.findViewById(R.id.activity_image_grid_rv), i).findViewById(R.id.item_image_grid_iv).performClick();
        }
        // bt confirms the choice. The grid finishes before its result is carried back.
        grid.findViewById(R.id.bt).performClick();
        waitFor(grid::isFinishing);
        // Results go back innermost first: from the grid to the album list, then from the album
        // list to the activity.
        EventsTest.back(buckets, pick, grid);
        EventsTest.back(activity, albums, buckets);
    }

    /** Picks the first picture of the first album in the one-picture picker that the activity opened. */
    static void pickOneFromAlbum(Activity activity) throws Exception {
        IntentForResult[] albums = {null};
        TestPicActivity buckets = EventsTest.open(activity, albums);
        EventsTest.row(buckets.findViewById(R.id.activity_image_bucket_rv), 0).findViewById(R.id.item_image_bucket_ll).performClick();
        IntentForResult[] pick = {null};
        PImageGridActivity one = EventsTest.open(buckets, pick);
        // In this picker one tap picks and closes, so there is no confirm button.
        EventsTest.row(one.findViewById(R.id.activity_pimage_grid_rv), 0).findViewById(R.id.item_image_grid_iv).performClick();
        waitFor(one::isFinishing);
        EventsTest.back(buckets, pick, one);
        EventsTest.back(activity, albums, buckets);
    }

    @Test
    public void theCardIsPreviewedPublishedAndShared() throws Exception {
        server.Users.User user = user();
        NewEnterpriseCardActivity card = cardEditor();
        card.findViewById(R.id.ll_shop_name).performClick();
        edit(card, "三号店");
        card.findViewById(R.id.tv_preview_card).performClick();
        // The preview's address is read from the intent and fetched from the server before the
        // screen opens.
        Intent shown = nextScreen(card);
        // The preview page already carries the name typed into the editor.
        assertTrue(EventsTest.page(shown.getStringExtra("url")).contains("<h1>三号店</h1>"));
        CardPreViewActivity preview = launch(shown);
        preview.findViewById(R.id.release_right_now).performClick();
        Intent next = nextScreen(preview);
        assertEquals(CardshareActivity.class.getName(), next.getComponent().getClassName());
        // After release, the public page of the card carries the name too.
        assertTrue(EventsTest.page("/h5.php?m=businesscard&uuid=" + user.uuid + "&share=app").contains("<h1>三号店</h1>"));

        CardshareActivity share = launch(next);
        share.findViewById(R.id.wxfrend_share_ll).performClick();
        // Waits for the reply to the share click.
        waitFor(() -> !CustomProgress.dialogIshowing());
        // The poster screen gets the share address that the share screen holds when it opens: its share info, loaded
        // when it starts (the dialog closed by another reply does not tell).
        repliesDelivered();
        share.findViewById(R.id.gohome_postershare).performClick();
        Intent poster = nextScreen(share);
        assertEquals(MarketingPosterActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("https://share.app.example/h5.php?m=businesscard&uuid=" + user.uuid, poster.getStringExtra("type"));

        MainActivity main = mainScreen();
        // fragment2 holds card_manager, which shows only after its load.
        main.findViewById(R.id.fragment2).performClick();
        waitFor(() -> main.findViewById(R.id.card_manager) != null);
        main.findViewById(R.id.card_manager).performClick();
        // The camera row of this popup opens the share popup.
        popupRow(R.id.item_popupwindows_camera);
        PopupWindow sharing = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sharing instanceof SharePopupWindow);
        sharing.getContentView().findViewById(R.id.shape_wx).performClick();
        // Choosing a share target closes the popup.
        assertFalse(sharing.isShowing());
    }

    @Test
    public void aCardPublishedMeanwhileIsNotPublishedTwice() throws Exception {
        server.Users.User user = user();
        NewEnterpriseCardActivity card = cardEditor();
        waitFor(() -> !CustomProgress.dialogIshowing());
        // The editor knows that there is no card yet once its load is answered, which nothing on it shows.
        repliesDelivered();
        // The card reaches the server only after the editor's load, so the editor still holds that
        // there is none.
        publishedCard(user);
        card.findViewById(R.id.tv_release_now).performClick();
        // The app reports that a card is already published instead of publishing again.
        waitFor(() -> "名片已发布".equals(ShadowToast.getTextOfLatestToast()));
        // The stored card keeps the name from the earlier publish.
        assertEquals("一号店", card(user).getString("companyName"));
    }

    @Test
    public void cardCommentsAreListedAndOneIsWrittenWithPictures() throws Exception {
        user();
        pictures("c.png", "d.png");
        NewEnterpriseCardActivity card = cardEditor();
        card.findViewById(R.id.ll_comment_manager).performClick();
        CommentManagerActivity comments = launch(nextScreen(card));
        RecyclerView rows = comments.findViewById(R.id.recycler_view);
        View row = EventsTest.row(rows, 0);
        // Five comment rows are listed for the card.
        assertEquals(5, rows.getAdapter().getItemCount());
        row.findViewById(R.id.edit_comment).performClick();
        AddEnterpriseCommentActivity write = launch(nextScreen(comments));
        type(write, R.id.et_add_comment, "服务周到");
        GridView grid = write.findViewById(R.id.gridview);
        // The last cell of the picture grid opens the popup that adds pictures.
        EventsTest.clickItem(grid, grid.getAdapter().getCount() - 1);
        popupRow(R.id.item_popupwindows_Photo);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Ticks the first row of the picker's list, then confirms.
        picker.getListView().performItemClick(picker.getListView().getAdapter().getView(0, null, picker.getListView()), 0, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the grid to reach four cells.
        waitFor(() -> grid.getAdapter().getCount() == 4);
    }

    @Test
    public void enterpriseMaterialsAreListedUploadedAndViewed() throws Exception {
        server.Users.User user = user();
        pictures("e.png", "f.png");
        // One material is stored before the screen opens, so the grid starts with one cell.
        api("user.addMaterials", "uuid", user.uuid, "memberid", user.uid, "type", "1", "src", "/files/2/old.png");
        MainActivity main = mainScreen();
        main.findViewById(R.id.fragment4).performClick();
        waitFor(() -> main.findViewById(R.id.linear_enterprisematerial) != null);
        main.findViewById(R.id.linear_enterprisematerial).performClick();
        EnterprisematerialActivity materials = launch(nextScreen(main));
        waitFor(() -> materials.findViewById(R.id.the_gridView) != null);
        GridView grid = materials.findViewById(R.id.the_gridView);
        waitFor(() -> grid.getAdapter().getCount() == 1);

        materials.findViewById(R.id.right_layout).performClick();
        popupRow(R.id.item_popupwindows_Photo);
        // Two album pictures raise the grid to three cells.
        pickFromAlbum(materials, 2);
        waitFor(() -> grid.getAdapter().getCount() == 3);

        materials.findViewById(R.id.right_layout).performClick();
        popupRow(R.id.item_popupwindows_camera);
        // The camera row starts the system capture screen, and the output address is read from its
        // intent.
        IntentForResult camera = EventsTest.systemScreen(materials, MediaStore.ACTION_IMAGE_CAPTURE);
        try (OutputStream out = materials.getContentResolver().openOutputStream(
                (Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            // A 40x30 PNG is written where the app asked the camera to save, as a camera would.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        // RESULT_OK with no data, because the picture is already at the output address.
        shadowOf(materials).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(() -> grid.getAdapter().getCount() == 4);
        JSONArray saved = api("user.getMaterials", "uuid", user.uuid, "type", "1", "page", "1").getJSONArray("rst");
        assertEquals(4, saved.size());
        // The camera upload is stored last, as the fourth material.
        assertTrue(saved.getJSONObject(3).getString("src").contains("/static/files/2/"));

        EventsTest.clickItem(grid, 0);
        Intent view = nextScreen(materials);
        assertEquals(PhotoActivity.class.getName(), view.getComponent().getClassName());
        // drr carries all four pictures as a JSON array inside a string.
        assertEquals(4, JSONArray.parseArray(view.getStringExtra("drr")).size());
    }

    @Test
    public void theCompanyProfileIsEditedAndTheEnterpriseRenamed() throws Exception {
        server.Users.User user = user();
        pictures("logo.png");
        // Company info is stored first, so the profile screen opens with a name and an intro.
        api("user.updateCompanyInfo", "uuid", user.uuid, "companyName", "一号店", "contactWay", "057188886666",
                "intro", "便利店");
        ShopInfoActivity shop = launch(new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class));
        waitFor(() -> text(shop, R.id.tv_shop_name).equals("一号店"));

        shop.findViewById(R.id.rl_shop_name).performClick();
        edit(shop, "一号便利店");
        shop.findViewById(R.id.rl_shop_intro).performClick();
        IntentForResult[] intro = {null};
        CompanyIntroActivity words = EventsTest.open(shop, intro);
        assertEquals("便利店", text(words, R.id.change_text));
        type(words, R.id.change_text, "社区便利店");
        clickTitleRight(words);
        EventsTest.back(shop, intro, words);
        // The city dialog needs the region list, which the app saves to its preferences once it
        // has loaded.
        waitFor(() -> !BaseApplication.getInstance().getBaseSharePreference().readRegion().isEmpty());
        shop.findViewById(R.id.rl_shop_city).performClick();
        // Accepts the dialog's default choice. The saved region then has three space-separated
        // parts.
        CrmTest.clickInDialog("确定");
        shop.findViewById(R.id.rl_head).performClick();
        popupRow(R.id.item_popupwindows_Photo);
        pickOneFromAlbum(shop);
        clickTitleRight(shop);
        waitFor(shop::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject company = api("user.getCompanyInfo", "uuid", user.uuid).getJSONObject("rst");
        assertEquals("一号便利店", company.getString("companyName"));
        assertEquals("社区便利店", company.getString("intro"));
        assertEquals(3, company.getString("regionStr").split(" ").length);
        assertTrue(company.getString("logo").startsWith("/files/3/"));

        // ShopAlterNameActivity is opened on its own, with the current name as an extra.
        ShopAlterNameActivity rename = launch(new Intent(RuntimeEnvironment.getApplication(), ShopAlterNameActivity.class)
                .putExtra("nickname", "一号便利店"));
        type(rename, R.id.et_nickname, "一号连锁");
        clickTitleRight(rename);
        waitFor(rename::isFinishing);
        // The new name goes back in the result intent and is also saved in the preferences.
        assertEquals("一号连锁", shadowOf(rename).getResultIntent().getStringExtra("nickname"));
        assertEquals("一号连锁", BaseApplication.getInstance().getBaseSharePreference().readRealname());
    }
}
