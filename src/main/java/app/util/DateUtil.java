/*
 * Converts between timestamps, durations and date strings. Timestamps are formatted in Shanghai
 * time, durations as HH:mm:ss capped at 99:59:59, and date strings are re-patterned, keeping the
 * input when parsing fails.
 */
package app.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期帮助类。
 */
public class DateUtil {
	/**根据时间戳返回指定格式的日期字符串。
	 * 
	 * @param timeStamp 时间戳
	 * @param format 格式
	 * @return 日期字符串
	 */
	public static String formatTimestamp(long timeStamp,String format){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINESE);
		// Fixing the zone makes output independent of the device zone; the locale is Chinese.
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return simpleDateFormat.format(timeStamp);
	}


	/**
	 * 将时间间隔秒数换算成时(h) 分(m) 秒(s)
	 * @return 时分秒
	 */
	@SuppressLint("DefaultLocale")
	public static String formatDuration(long duration){
		if (duration <= 0){
			return "00:00:00";
		}
		// tmp is whole minutes. For 125 s, tmp = 2 and second = 5, giving "00:02:05".
		long tmp = duration / 60;
		if (tmp < 60){
			long second = duration % 60;
			return String.format("%1$02d:%2$02d:%3$02d",0L,tmp,second);
		}else{
			// For 3725 s, tmp = 62, so hour = 1, tmp becomes 2 and second = 3725 - 3600 - 120 = 5,
			// giving "01:02:05". 360000 s is 100 hours and is capped.
			long hour = tmp / 60;
			if (hour > 99){ // 两位小时
				return "99:59:59";
			}
			tmp = tmp %60;
			long second = duration - hour * 3600 - tmp*60;
			return String.format("%1$02d:%2$02d:%3$02d", hour, tmp, second);
		}
	}


	/**转换时间的格式。出错时将返回原时间。<br/>
	 * 如：由 yyyy-MM-dd HH:mm:ss 格式转换为 yyyyMMddHHmm
	 * @param date 日期
	 * @param oldPattern 旧样式
	 * @param newPattern 新样式
	 * @return 新日期
	 */
	public static String convertDateFormat(String date,String oldPattern, String newPattern){
		// Null or empty input gives an empty string, not null.
		if (TextUtils.isEmpty(date)){
			return "";
		}
		SimpleDateFormat oldFormat = new SimpleDateFormat(oldPattern, Locale.getDefault());
		// The input is parsed with the default locale, but the output is written with the US
		// locale.
		SimpleDateFormat newFormat = new SimpleDateFormat(newPattern,Locale.US);
		Date parsed = null;
		try {
			parsed = oldFormat.parse(date);
			if (null != parsed) {
				date = newFormat.format(parsed);
			}
		} catch (Exception e) {
			// A parse failure leaves date untouched, so the original string is returned.
			e.printStackTrace();
		}
		return date;
	}
}
