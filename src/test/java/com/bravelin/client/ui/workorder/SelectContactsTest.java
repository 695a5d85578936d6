/*
 * Opens the co-worker picker for project P001 with an empty selection list and waits for its
 * contact list. It then types a spelling into the search box and taps the single match. The picker
 * is expected to finish at once with RESULT_OK and a ContactData for employee 10002 in the result
 * intent.
 */
package com.bravelin.client.ui.workorder;

import static com.bravelin.client.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.bravelin.client.R;
import com.bravelin.client.SignedIn;
import com.bravelin.client.model.contact.db.ContactData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The co-worker picker lists the project's colleagues but the caller, finds one by spelling and hands it back. */
@RunWith(RobolectricTestRunner.class)
public class SelectContactsTest extends SignedIn.Case {
    @Test
    public void coWorkerIsFoundAndReturned() throws Exception {
        // As TaskCallBackActivity.onSelectUserClick starts it, with no co-worker chosen yet.
        SelectContactsActivity picker = Robolectric.buildActivity(SelectContactsActivity.class, new Intent()
                .putExtra("projectCode", "P001").putExtra("selectUserIds", new ArrayList<String>())).setup().get();
        ListView all = picker.findViewById(R.id.lv_contact_list);
        // The adapter is read only after this wait, once the stub's contacts have loaded. The
        // signed-in caller is left out of the list, which leaves two rows.
        await(() -> all.getAdapter() != null);
        assertEquals(2, all.getAdapter().getCount()); // 李四 and 王芳

        ((EditText) picker.findViewById(R.id.et_search)).setText("lisi");
        // Search results fill a second list, separate from the full one. The count is asserted
        // right after the text is set with no wait, so the filter has to run on the text change
        // itself.
        ListView found = picker.findViewById(R.id.lv_search_contact_list);
        assertEquals(1, found.getAdapter().getCount());
        // Tapping position 0 of the search list picks the single match, and the picker is expected
        // to finish straight away.
        found.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The chosen contact comes back as a Serializable extra under the key ContactData.
        ContactData chosen = (ContactData) shadowOf(picker).getResultIntent().getSerializableExtra("ContactData");
        assertEquals("10002", chosen.getEmployeeId());
        assertEquals("李四", chosen.getName());
    }
}
