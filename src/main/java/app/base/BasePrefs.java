package app.base;

/**
 * Base of the app's preference stores (app.data.SmartHomePrefs); each subclass opens its own
 * SharedPreferences file.
 */
public abstract class BasePrefs {
}
