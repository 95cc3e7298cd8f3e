package pro2.calculator.widget.various.themes;

/**
 * The settings screen that History opens: BaseActivity's options menu and its two dialogs.
 */
public class Settings extends BaseActivity {
}
