package pro2.calculator.widget.various.themes;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
