/*
 * Drives History as if a widget opened it, with two rows stored through DBDataSource before each
 * test. The tests read the list adapter's row views to check newest-first order and digit
 * grouping. They press the clear button and answer its confirmation both ways, copy each part of a
 * row through its dialog and check the clipboard and toast, delete a row, and press the settings
 * button. Idling the main looper lets posted work finish before the list is checked.
 */
package pro2.calculator.widget.various.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private History history;

	/**
	 * Opens, inserts into and closes its own DBDataSource, so the rows exist before the activity
	 * is built and reads them.
	 */
	private void store(String date, String equation, String result) {
		DBHistoryItem item = new DBHistoryItem();
		item.setDate(date);
		item.setEquation(equation);
		item.setResult(result);
		DBDataSource datasource = new DBDataSource(app);
		datasource.open();
		datasource.insertHistoryItem(item);
		datasource.close();
	}

	@Before
	public void openFromWidget() {
		store("01.12.2026", "1000+2000", "3000");
		store("02.12.2026", "12345*2", "24690");
		// The intent carries widget id 7 in the same extra the widget's PendingIntent sets.
		Intent fromWidget = new Intent(app, History.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
		history = Robolectric.buildActivity(History.class, fromWidget).setup().get();
	}

	private ListView list() {
		return (ListView) history.findViewById(R.id.listView1);
	}

	/**
	 * Asks the adapter for a fresh view of that position rather than the list's current children,
	 * then reads one TextView's text.
	 */
	private String row(int position, int textId) {
		ListView list = list();
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
	}

	/**
	 * Simulates a tap on the row and returns the latest dialog shown, which the tests treat as
	 * that row's dialog.
	 */
	private Dialog tapRow(int position) {
		ListView list = list();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Row 0 is the later-inserted item, and both the equation and the result are grouped: 12345*2
	 * = 24690 shows as 12 345*2 = 24 690.
	 */
	@Test
	public void listsRowsNewestFirstInDisplayForm() {
		assertEquals(2, list().getAdapter().getCount());
		assertEquals("02.12.2026", row(0, R.id.dateItem));
		assertEquals("12 345*2 = 24 690", row(0, R.id.qutientandresult));
		assertEquals("1 000+2 000 = 3 000", row(1, R.id.qutientandresult));
	}

	@Test
	public void clearHistoryAsksFirst() {
		// Cancelling the confirmation must leave both rows in the list.
		history.clearHistory.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list().getAdapter().getCount());

		history.clearHistory.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming empties both the list and the table, and the test checks the table through a
		// separate DBDataSource.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list().getAdapter().getCount());
		assertEquals("История очищена", ShadowToast.getTextOfLatestToast());
		DBDataSource datasource = new DBDataSource(app);
		datasource.open();
		assertTrue(datasource.getAllItems().isEmpty());
		datasource.close();
	}

	@Test
	public void rowDialogCopiesWhatItShowsAndDeletesThatRow() {
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		// Buttons and expected clipboard texts pair by index: expression, result and the whole
		// line, each in grouped display form.
		int[] buttons = { R.id.historyItemQCopyexpression, R.id.historyItemQCopyresult, R.id.historyItemQCopyAll };
		String[] copied = { "12 345*2", "24 690", "12 345*2 = 24 690" };
		for (int i = 0; i < buttons.length; i++) {
			Dialog dialog = tapRow(0);
			TextView button = (TextView) dialog.findViewById(buttons[i]);
			// Each button's label ends with ": " followed by the exact text it copies.
			assertTrue(button.getText().toString().endsWith(": " + copied[i]));
			button.performClick();
			assertEquals(copied[i], clipboard.getText().toString());
			assertEquals("\"" + copied[i] + "\" скопировано в буфер обмена", ShadowToast.getTextOfLatestToast());
			// Each copy closes the dialog, so each loop round taps row 0 again to get a fresh
			// dialog.
			assertTrue(!dialog.isShowing());
		}

		// Deleting row 0 removes the newer item, leaving 1 000+2 000 = 3 000 as the only row.
		Dialog dialog = tapRow(0);
		dialog.findViewById(R.id.historyItemQDelete).performClick();
		assertEquals("Элемент удален", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list().getAdapter().getCount());
		assertEquals("1 000+2 000 = 3 000", row(0, R.id.qutientandresult));
	}

	/**
	 * The settings button must both start Settings and finish History.
	 */
	@Test
	public void settingsButtonOpensSettingsAndClosesHistory() {
		history.settings.performClick();
		assertEquals(Settings.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(history.isFinishing());
	}
}
