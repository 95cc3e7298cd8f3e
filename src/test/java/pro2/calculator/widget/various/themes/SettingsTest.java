/*
 * Checks the options menu and dialogs that Settings gets from BaseActivity. The menu has three
 * items: two start ACTION_VIEW intents for market links, and one opens the dialog titled about2.
 * Dialog id 5 opens the one titled info1.
 */
package pro2.calculator.widget.various.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void menuItemsAndDialogs() {
		Settings settings = Robolectric.setupActivity(Settings.class);
		// The menu is filled by calling onCreateOptionsMenu directly on a RoboMenu, so the size
		// counts only the items that method adds.
		RoboMenu menu = new RoboMenu(settings);
		settings.onCreateOptionsMenu(menu);
		assertEquals(3, menu.size());
		assertNotNull(menu.findItem(R.id.itemDelFav));
		assertNotNull(menu.findItem(R.id.itemDelButton));
		assertNotNull(menu.findItem(R.id.itemAddButton));

		// itemDelFav starts the app's market details page, and itemAddButton starts the publisher
		// search.
		shadowOf(settings).clickMenuItem(R.id.itemDelFav);
		Intent rate = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=samplepub.calculator.widget", rate.getDataString());
		shadowOf(settings).clickMenuItem(R.id.itemAddButton);
		assertEquals("market://search?q=pub:samplepub", shadowOf(settings).getNextStartedActivity().getDataString());

		shadowOf(settings).clickMenuItem(R.id.itemDelButton);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(settings.getString(R.string.about2), shadowOf(about).getTitle().toString());

		// The test calls showDialog with id 5 directly and expects the dialog titled with
		// R.string.info1.
		settings.showDialog(5);
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(settings.getString(R.string.info1), shadowOf(info).getTitle().toString());
	}
}
