/*
 * Tests the widget provider with Robolectric's shadow AppWidgetManager, whose createWidget runs
 * onUpdate. onUpdate renders the static expression in grouped form and wires a tap to History with
 * that widget's id. One test edits the expression in History and presses back, then checks that it
 * is stored plain, shown grouped on the widget and returned with RESULT_OK. Another test checks
 * the grouping and ungrouping conversions directly.
 */
package pro2.calculator.widget.various.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetProvider3Test {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

	private TextView widgetText(int widgetId) {
		return (TextView) widgets.getViewFor(widgetId);
	}

	@Test
	public void widgetShowsExpressionAndTapOpensHistoryWithItsId() {
		// The expression is static and shared, so it is set before any widget is created, and each
		// widget renders the same value.
		WidgetProvider3.expression = "12345*6";
		// A second widget makes the tap check prove that the started intent carries the tapped
		// widget's own id, which the per-widget request code keeps apart.
		widgets.createWidget(WidgetProvider3.class, R.layout.widget);
		int widgetId = widgets.createWidget(WidgetProvider3.class, R.layout.widget);
		assertEquals("12 345*6", widgetText(widgetId).getText().toString());

		widgetText(widgetId).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(History.class.getName(), started.getComponent().getClassName());
		assertEquals(widgetId, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
	}

	@Test
	public void editorWritesBackToTheWidgetOnBack() {
		WidgetProvider3.expression = "77";
		int widgetId = widgets.createWidget(WidgetProvider3.class, R.layout.widget);
		Intent fromWidget = new Intent(app, History.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

		History history = Robolectric.buildActivity(History.class, fromWidget).setup().get();
		assertEquals("77", history.et.getText().toString());
		// The editor text is in display form; after back, the stored expression has no spaces, so
		// 1 234+5 becomes 1234+5.
		history.et.setText("1 234+5");
		history.back.performClick();
		// Idling lets posted work and broadcasts run before the widget text is checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("1234+5", WidgetProvider3.expression);
		assertEquals("1 234+5", widgetText(widgetId).getText().toString());
		assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
		assertEquals(widgetId, shadowOf(history).getResultIntent()
				.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(history.isFinishing());

		// Reopening History and pressing back with an empty editor must leave the stored
		// expression unchanged.
		ActivityController<History> again = Robolectric.buildActivity(History.class, fromWidget).setup();
		again.get().et.setText("");
		again.get().back.performClick();
		assertEquals("1234+5", WidgetProvider3.expression);
	}

	@Test
	public void displayConversionRules() {
		// Only integer parts are grouped: 1234567 becomes 1 234 567, while .891234 matches as its
		// own number starting with a point and stays whole.
		assertEquals("1 234 567.891234*2 000-(3 000/45)",
				WidgetProvider3.PrepareToSeparate(app, "1234567.891234*2000-(3000/45)"));
		assertEquals("1234567.891*2000", WidgetProvider3.PreparePaste(app, "1 234 567.891*2 000"));
		String plain = "sin(98765)+0.00012345^100000";
		// Grouping and then removing spaces restores the input, for example 98765 to 98 765 and
		// back; the round trip holds only for input that has no spaces of its own.
		assertEquals(plain, WidgetProvider3.PreparePaste(app, WidgetProvider3.PrepareToSeparate(app, plain)));
	}
}
