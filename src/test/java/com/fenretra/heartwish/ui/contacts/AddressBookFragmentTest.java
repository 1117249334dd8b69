/*
 * Tests the address book fragment. Four friends are made on the backend, Bob with the label Zed,
 * and the fragment is shown through Contacts.page. Rows are read back as letter:name strings in
 * which a non-empty label replaces the nickname, so order, grouping and label changes can be
 * checked as one string. The second test changes Bob's label and deletes Anna through their own
 * screens and expects the list to follow both changes.
 */
package com.fenretra.heartwish.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.contacts.PreConst;
import com.fenretra.heartwish.ui.contacts.adapter.ContactsXinAdapter;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import standin.AccountApi;
import standin.ContactsApi;

@RunWith(RobolectricTestRunner.class)
public class AddressBookFragmentTest {

    private final ContactsApi contacts = TestSupport.backend().contacts;
    private AccountApi.User me;
    private AccountApi.User bob;
    private AddressBookFragment page;
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.resetClicks();
        me = Contacts.actAs(Contacts.user("Me"));
        for (String name : new String[]{"carl", "Anna", "张伟"}) {
            contacts.befriend(me.id, Contacts.user(name).id, "", "");
        }
        bob = Contacts.user("Bob");
        // Bob is stored with label Zed, so his row goes under Z, not B.
        contacts.befriend(me.id, bob.id, "Zed", "");
        page = Contacts.page(AddressBookFragment.class);
        host = page.getActivity();
        // setUp waits until the adapter holds all four friends, so each test starts from the full
        // list.
        TestSupport.waitFor("friends", () -> ((ContactsXinAdapter) page.recyclerView.getAdapter()).getData().size() == 4);
    }

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (UserInfo.DataBean bean : ((ContactsXinAdapter) page.recyclerView.getAdapter()).getData()) {
            // A non-empty label wins over the nickname. The other friends were made with "" as
            // label, so they show their nicknames.
            names.add(bean.getSuspensionTag() + ":" + (bean.getLabel().isEmpty() ? bean.getNickname() : bean.getLabel()));
        }
        return names;
    }

    @Test
    public void friendsStandUnderTheirLettersAndSearchOpensOne() {
        // Letters sort regardless of case, so Anna comes before carl, and the friend whose name
        // starts with no Latin letter is listed last under #.
        assertEquals("[A:Anna, C:carl, Z:Zed, #:张伟]", shown().toString());

        // Position 2 is Bob's row, shown as Zed, so the profile intent must carry Bob's user id
        // and position 2.
        Contacts.click(page.recyclerView, 2, 0);
        Intent profile = Contacts.started(host, UserInfoActivity.class);
        assertEquals(String.valueOf(bob.id), ((UserInfo.DataBean) profile.getSerializableExtra(PreConst.data)).getUserId());
        assertEquals(2, profile.getIntExtra("f_position", -1));

        page.getView().findViewById(R.id.ll_search).performClick();
        TestSupport.waitFor("search", () -> page.getChildFragmentManager().findFragmentByTag("SearchContanctsDialog") != null);
        View dialog = page.getChildFragmentManager().findFragmentByTag("SearchContanctsDialog").getView();
        ((EditText) dialog.findViewById(R.id.search_et)).setText("CAR");
        Contacts.click(dialog.findViewById(R.id.recyclerView), 0, 0);
        assertEquals(1, Contacts.started(host, UserInfoActivity.class).getIntExtra("f_position", -1));
    }

    @Test
    public void aNewLabelAndADeletionReachTheirRows() {
        // Opened directly with Bob's id, his current label and his row position 2.
        SetLabelActivity label = Contacts.open(SetLabelActivity.class,
                from -> SetLabelActivity.startActivity(from, String.valueOf(bob.id), "Zed", 2));
        label.etNote.setText("Bobby");
        label.tvMore.performClick();
        // The screen finishes only after the save, so the backend and the list are checked only
        // once it is finishing.
        TestSupport.waitFor("label saved", label::isFinishing);
        assertEquals("Bobby", contacts.labelOf(me.id, bob.id));
        // The new label moves Bob from Z to B.
        assertEquals("[A:Anna, B:Bobby, C:carl, #:张伟]", shown().toString());

        UserInfo.DataBean anna = ((ContactsXinAdapter) page.recyclerView.getAdapter()).getData().get(0);
        UserInfoActivity profile = Contacts.open(UserInfoActivity.class, from -> UserInfoActivity.startActivity(from, anna, 0));
        profile.findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor("deleted", profile::isFinishing);
        assertFalse(contacts.areFriends(me.id, Integer.parseInt(anna.getUserId())));
        // Anna's row is gone, and the remaining rows keep their letters and order.
        assertEquals("[B:Bobby, C:carl, #:张伟]", shown().toString());
    }
}
