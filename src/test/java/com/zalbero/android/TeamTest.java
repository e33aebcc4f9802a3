/*
 * Exercises the team screens under Robolectric: reaching the team list from a MainActivity tab and
 * marking a default team, creating a team with an industry and a member, adding a member by hand
 * or inviting staff by QR code, and the appeal detail labels. Static helpers wait for list rows,
 * find an EditText by its hint, return the application's latest PopupWindow and compare an
 * intent's target class. Each step launches the next screen from the intent the previous screen
 * started, so the steps must run in order.
 */
package com.zalbero.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbero.android.activity.CommonWebActivity;
import com.zalbero.android.activity.MainActivity;
import com.zalbero.android.activity.MyTeamActivity;
import com.zalbero.android.activity.SpecialServiceActivity;
import com.zalbero.android.activity.TeamAddActivity;
import com.zalbero.android.activity.TeamAppealDetailActivity;
import com.zalbero.android.activity.TeamCodeActivity;
import com.zalbero.android.activity.TeamCreateActivity;
import com.zalbero.android.activity.TeamInviteActivity;
import com.zalbero.android.activity.TeamManagerActivity;
import com.zalbero.android.bean.TeamCommonBean;
import com.zalbero.android.lamiyun.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tests for the team screens, reached from the personal centre. */
public class TeamTest extends AppTestBase {

    /**
     * Compares class names because the intent's component carries only the class name, not the
     * Class object.
     */
    private static void assertStarts(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Row views exist only once the ListView has laid them out, so this waits until it has more
     * children than position; position indexes laid-out children, not every adapter item.
     */
    static View row(ListView list, int position) {
        waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /**
     * Depth-first search that returns the view itself when it is an EditText whose hint equals
     * hint, otherwise the first match among its children in order, or null when none matches.
     * String.valueOf turns a missing hint into "null", so a field without a hint never matches a
     * real hint.
     */
    private static EditText field(View view, String hint) {
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        // The instanceof check is part of the loop condition, so leaf views skip the loop and fall
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static PopupWindow latestPopup() {
        // Popups are recorded on the application's shadow, so this returns the latest popup shown
        // by any activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void myTeamsOpenFromTheMeTabAndOneIsMadeTheDefault() throws Exception {
        signIn();
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.fragment4).performClick();
        // The tab's content appears only after the click, so the test waits for my_team to exist
        // before clicking it.
        waitFor(() -> main.findViewById(R.id.my_team) != null);
        main.findViewById(R.id.my_team).performClick();
        Intent next = MarketingTest.nextScreen(main);
        assertStarts(MyTeamActivity.class, next);

        MyTeamActivity teams = launch(next);
        ListView list = teams.findViewById(R.id.team_ListView);
        // The server fixture is expected to give this list ten teams.
        assertEquals(10, list.getAdapter().getCount());
        // Clicking row 2's select control must move the default label to that row while row 0
        // shows the other label; row(list, 2) is re-read on each check because the list may rebind
        // its rows.
        row(list, 2).findViewById(R.id.isnot_select).performClick();
        waitFor(() -> "默认地址".equals(((TextView) row(list, 2).findViewById(R.id.set_default)).getText().toString()));
        assertEquals("设为默认", ((TextView) row(list, 0).findViewById(R.id.set_default)).getText().toString());

        teams.findViewById(R.id.help_team).performClick();
        assertStarts(CommonWebActivity.class, nextStarted(teams));
    }

    @Test
    public void teamIsCreatedWithAnIndustryAndItsMembers() throws Exception {
        MyTeamActivity teams = launch(new Intent(RuntimeEnvironment.getApplication(), MyTeamActivity.class));
        teams.findViewById(R.id.add_team_button).performClick();
        Intent next = nextStarted(teams);
        assertStarts(TeamCreateActivity.class, next);

        TeamCreateActivity create = launch(next);
        ((EditText) create.findViewById(R.id.team_name)).setText("门店一组");
        create.findViewById(R.id.job_layout).performClick();
        // The industry screen is started for a result, so it is read as an IntentForResult; the
        // test requires request code 291.
        ShadowActivity.IntentForResult industry = shadowOf(create).getNextStartedActivityForResult();
        assertStarts(SpecialServiceActivity.class, industry.intent);
        assertEquals(291, industry.requestCode);

        create.findViewById(R.id.add_linearLayout).performClick();
        // The member dialog's fields are found by their hints inside the dialog window's decor
        // view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        field(dialog.getWindow().getDecorView(), "姓名").setText("张小明");
        field(dialog.getWindow().getDecorView(), "手机号").setText("13900000007");
        // Confirming the dialog must add exactly one member, whose adapter item carries the name
        // typed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView members = create.findViewById(R.id.listView);
        assertEquals(1, members.getAdapter().getCount());
        assertEquals("张小明", ((TeamCommonBean) members.getAdapter().getItem(0)).getFullName());
    }

    @Test
    public void membersAreAddedByHandAndStaffInvitedByQrCode() throws Exception {
        MyTeamActivity teams = launch(new Intent(RuntimeEnvironment.getApplication(), MyTeamActivity.class));
        ListView list = teams.findViewById(R.id.team_ListView);
        // Clicking the first row at position 0 opens that team's manager screen.
        list.performItemClick(row(list, 0), 0, 0);
        Intent next = nextStarted(teams);
        assertStarts(TeamManagerActivity.class, next);

        TeamManagerActivity manager = launch(next);
        manager.findViewById(R.id.add_linearLayout).performClick();
        // The add button opens a popup; its camera item starts TeamAddActivity for a result.
        latestPopup().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        ShadowActivity.IntentForResult add = shadowOf(manager).getNextStartedActivityForResult();
        assertStarts(TeamAddActivity.class, add.intent);
        TeamAddActivity member = launch(add.intent);
        ((EditText) member.findViewById(R.id.text_name)).setText("李四");
        ((EditText) member.findViewById(R.id.text_phone)).setText("13700000003");
        member.findViewById(R.id.switch_manager).performClick();
        member.findViewById(R.id.right_sure).performClick();
        // The added member comes back as a serialized TeamCommonBean under "bean"; handing it to
        // the manager through receiveResult, with the same intent and result code, must leave one
        // member in its list.
        Intent result = shadowOf(member).getResultIntent();
        assertEquals("13700000003", ((TeamCommonBean) result.getSerializableExtra("bean")).getMobile());
        shadowOf(manager).receiveResult(add.intent, shadowOf(member).getResultCode(), result);
        assertEquals(1, ((ListView) manager.findViewById(R.id.listView)).getAdapter().getCount());

        manager.findViewById(R.id.add_linearLayout).performClick();
        // The popup's photo item starts the invite flow instead, without a result.
        latestPopup().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        next = nextStarted(manager);
        assertStarts(TeamInviteActivity.class, next);
        TeamInviteActivity invite = launch(next);
        invite.findViewById(R.id.invataion_face_linear).performClick();
        next = nextStarted(invite);
        assertStarts(TeamCodeActivity.class, next);

        TeamCodeActivity code = launch(next);
        code.findViewById(R.id.invate_share_btn).performClick();
        latestPopup().getContentView().findViewById(R.id.shape_wx).performClick();
        // Sharing is asynchronous, so the test waits for the toast text rather than checking it
        // right after the click.
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void appealDetailShowsItsDecisionButtons() throws Exception {
        TeamAppealDetailActivity appeal = launch(new Intent(RuntimeEnvironment.getApplication(), TeamAppealDetailActivity.class));
        // Only the static labels are checked here; the screen needs no signed-in user and no
        // server data.
        assertEquals("详情", text(appeal, R.id.title));
        assertEquals("通过", text(appeal, R.id.agree_button));
    }
}
