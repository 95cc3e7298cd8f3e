package pro2.calculator.widget.various.themes;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The home-screen widget. It shows expression in display form; a tap opens History with the
 * widget's id, and History's sharded broadcast makes every widget show the expression it wrote back.
 */
public class WidgetProvider3 extends AppWidgetProvider {

	static String expression = "";
	static final String sharded = "pro2.calculator.widget.various.themes.SHARDED";

	private static final Pattern NUMBER = Pattern.compile("\\.?\\d+");

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			Intent intent = new Intent(context, History.class);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			// The widget id as request code keeps one PendingIntent, with its own extra, per widget.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
			views.setTextViewText(R.id.widgetExpression, PrepareToSeparate(context, expression));
			views.setOnClickPendingIntent(R.id.widgetExpression, pendingIntent);
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		if (sharded.equals(intent.getAction())) {
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			onUpdate(context, manager,
					manager.getAppWidgetIds(new ComponentName(context, WidgetProvider3.class)));
		}
	}

	/**
	 * Groups the integer digits of every number in threes from the right with a space. Digits
	 * after a decimal point stay ungrouped, and every other character stays as it is.
	 */
	static String PrepareToSeparate(Context context, String s) {
		Matcher matcher = NUMBER.matcher(s);
		StringBuffer separated = new StringBuffer();
		while (matcher.find()) {
			String number = matcher.group();
			if (!number.startsWith(".")) {
				number = number.replaceAll("(\\d)(?=(\\d{3})+$)", "$1 ");
			}
			matcher.appendReplacement(separated, number);
		}
		matcher.appendTail(separated);
		return separated.toString();
	}

	/**
	 * Back to the plain form of PrepareToSeparate: the spaces go.
	 */
	static String PreparePaste(Context context, String s) {
		return StringUtil.removeCharacters(s, ' ');
	}
}
