package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Status bar height and colour.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Status bar of the given colour, with dark icons and text (for light backgrounds).
     */
    public static void setColorDark(Activity activity, int color) {
        setColor(activity, color, true);
    }

    /**
     * Status bar of the given colour, with light icons and text (for dark backgrounds).
     */
    public static void setColorLight(Activity activity, int color) {
        setColor(activity, color, false);
    }

    private static void setColor(Activity activity, int color, boolean darkIcons) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
