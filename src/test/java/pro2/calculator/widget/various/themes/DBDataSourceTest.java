/*
 * Exercises DBDataSource on the Robolectric application's database, opening a source before each
 * test and closing it after. The tests insert numbered rows, then check listing order, deleting
 * one row, clearing all rows, and the fifty-row cap that ograniczenie enforces.
 */
package pro2.calculator.widget.various.themes;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBDataSourceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private DBDataSource datasource;

	@Before
	public void open() {
		datasource = new DBDataSource(app);
		datasource.open();
	}

	@After
	public void close() {
		datasource.close();
	}

	/**
	 * Row i gets date "d"+i, equation i+"+"+i and result 2i, so for i=2 the row is d2, 2+2, 4.
	 */
	private void insert(int count) {
		for (int i = 1; i <= count; i++) {
			DBHistoryItem item = new DBHistoryItem();
			item.setDate("d" + i);
			item.setEquation(i + "+" + i);
			item.setResult("" + (i + i));
			datasource.insertHistoryItem(item);
		}
	}

	@Test
	public void storesListsAndDeletesItems() {
		insert(3);
		List<DBHistoryItem> items = datasource.getAllItems();
		assertEquals(3, items.size());
		assertEquals("d2", items.get(1).getDate());
		assertEquals("2+2", items.get(1).getEquation());
		assertEquals("4", items.get(1).getResult());

		// Deleting the middle row leaves rows 1 and 3 in insertion order, which shows the listing
		// is oldest first.
		datasource.deleteHistoryItem(items.get(1).getId());
		items = datasource.getAllItems();
		assertEquals(2, items.size());
		assertEquals("1+1", items.get(0).getEquation());
		assertEquals("3+3", items.get(1).getEquation());

		datasource.deleteAll();
		assertEquals(0, datasource.getAllItems().size());
	}

	@Test
	public void ograniczenieKeepsTheNewestFifty() {
		// Below fifty rows, ograniczenie deletes nothing.
		insert(49);
		datasource.ograniczenie();
		assertEquals(49, datasource.getAllItems().size());

		datasource.deleteAll();
		// With 53 rows the cap drops the three oldest, so index 0 holds 4+4 and index 49 holds
		// 53+53.
		insert(53);
		datasource.ograniczenie();
		List<DBHistoryItem> items = datasource.getAllItems();
		assertEquals(50, items.size());
		assertEquals("4+4", items.get(0).getEquation());
		assertEquals("53+53", items.get(49).getEquation());
	}
}
