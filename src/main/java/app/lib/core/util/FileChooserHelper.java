package app.lib.core.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the system file picker for a web page's file input; the chosen files come back to the
 * activity's onActivityResult with the given request code.
 */
public class FileChooserHelper {

    public static void openFileChooser(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }
}
