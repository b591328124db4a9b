package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络帮助类。
 */
public class NetworkUtil {
	/**
	 * 判断网络是否可用。
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Needs the ACCESS_NETWORK_STATE permission; having no active network counts as
		// unavailable.
		ConnectivityManager connectivityManager = (ConnectivityManager) 
				context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetworkInfo != null) {
			return activeNetworkInfo.isAvailable();
		}
		return false;
	}
}
