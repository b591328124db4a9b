/*
 * Wraps Android Log calls behind a static debug switch and appends timestamped lines to a per-day
 * file. Console methods print only after setDebugEnabled(true) and replace a null message with
 * empty text. appendFileLog and appendLog build the same line and differ only in the flag that
 * gates them; both also need a non-empty logDirectory. The exception helpers record only the
 * localized message, to the console and, when file logging is active, to the file under the
 * default tag.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 简单日志记录封装。
 */
public class Logger {
    private static boolean fileLogActive; // 文件日志功能。
    /**
     * Reassigned to the current day's name before every file write.
     */
    private static String logFileName = "logger.txt";
    private static boolean fileLogEnabled;
    private static boolean debugEnabled;
    /**
     * Joined to the file name with no separator added, so it must end with a path separator.
     */
    private static String logDirectory;

    //-------------- 私有函数。

    /**
     * 将信息写入到默认日志文件(如果满足文件日志启用条件的话)。
     *
     * @param msg 追加到日志的消息
     */
    private static void appendDefaultLogIfActive(String msg){
        if (fileLogActive) {
            // A null message becomes empty text so the line is still written.
            appendDefaultLog(msg == null ? "" : msg);
        }
    }

    //------------------ 公开函数。

    /**
     * 启用打印日志。
     */
    public static void setDebugEnabled(boolean enable) {
        Logger.debugEnabled = enable;
    }

    /**
     * 获取打印日志启用状态。
     */
    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * 文件日志功能是否活动。
     */
    public static boolean isFileLogActive() {
        return fileLogActive;
    }

    /**
     * 将信息写入日志文件。
     *
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void appendFileLog(String tag,String msg){
        if (fileLogEnabled && !TextUtils.isEmpty(logDirectory)){
            StringBuffer buff = new StringBuffer();
            // A line is a millisecond timestamp in Shanghai time, the tag and the message, joined
            // by the dash separator and ended by a newline.
            buff.append(DateUtil.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss SSS"))
                    .append(" —— ").append(tag).append(" —— ").append(msg == null ? "" : msg)
                    .append('\n');
            // The name is recomputed on every call, so entries go to one file per Shanghai
            // calendar day: smart_, then yyyyMMdd, then .log.
            logFileName = "smart_" + DateUtil.formatTimestamp(System.currentTimeMillis(), "yyyyMMdd") + ".log";
            final String loggerFile = logDirectory + logFileName;
            // Append mode keeps earlier entries. FileUtil creates a missing file, but a missing
            // directory makes the write fail with only a printed stack trace.
            FileUtil.writeString(loggerFile, buff.toString(), true);
        }
    }

    /**
     * 将信息写入默认日志文件。
     */
    public static void appendDefaultLog(String msg){
        appendLog("SmartHome",msg);
    }

    /**
     * 将信息写入日志文件。
     *
     * @param tag 标签
     * @param msg 内容
     */
    public static void appendLog(String tag,String msg){
        // Same output as appendFileLog, but gated by fileLogActive instead of fileLogEnabled.
        if (fileLogActive && !TextUtils.isEmpty(logDirectory)){
            StringBuffer buff = new StringBuffer();
            buff.append(DateUtil.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss SSS"))
                    .append(" —— ").append(tag).append(" —— ").append(msg == null ? "" : msg)
                    .append('\n');
            logFileName = "smart_" + DateUtil.formatTimestamp(System.currentTimeMillis(), "yyyyMMdd") + ".log";
            final String loggerFile = logDirectory + logFileName;
            FileUtil.writeString(loggerFile, buff.toString(), true);
        }
    }

    // DEBUG

    public static void verbose(String tag, String msg) {
        if (debugEnabled)
            Log.v(tag, msg == null ? "" : msg);
    }

    public static void debug(String tag, String msg) {
        if (Logger.debugEnabled)
            Log.d(tag, msg == null ? "" : msg);
    }

    // INFO Level

    public static void info(String tag, String msg) {
        if (debugEnabled)
            Log.i(tag, msg == null ? "" : msg);
    }

    public static void logInfo(String msg){
        if (debugEnabled)
            Log.i("SmartHome", msg == null ? "" : msg);
    }

    // 记录异常日志信息，仅记录消息内容。

    /**
     * 记录异常日志信息。
     *
     * @param tag 标签。
     * @param ex 异常。
     */
    public static void logThrowable(String tag, Exception ex){
        if (ex == null) {
            return;
        }

        // A null localized message is logged as empty; the stack trace is never recorded.
        if (Logger.debugEnabled)
            Log.i(tag, ex.getLocalizedMessage() == null ? "" : ex.getLocalizedMessage());
        // The file copy is written even when debug output is off, as long as file logging is
        // active.
        appendDefaultLogIfActive(ex.getLocalizedMessage() == null ? "" : ex.getLocalizedMessage());
    }

    /**
     * 记录异常日志信息。
     *
     * @param tag 标签。
     * @param ex 异常。
     */
    public static void logException(String tag,Exception ex){
        if (ex == null) {
            return;
        }

        // Same behaviour as logThrowable: the console copy depends on debugEnabled, and the file
        // copy on fileLogActive.
        if (Logger.debugEnabled)
            Log.i(tag, ex.getLocalizedMessage() == null ? "" : ex.getLocalizedMessage());
        appendDefaultLogIfActive(ex.getLocalizedMessage() == null ? "" : ex.getLocalizedMessage());
    }

    public static void warn(String tag, String msg) {
        if (debugEnabled)
            Log.w(tag, msg == null ? "" : msg);
    }

    public static void error(String tag, String msg) {
        if (debugEnabled)
            Log.e(tag, msg == null ? "" : msg);
    }

    public static void logError(String msg) {
        if (debugEnabled)
            Log.e("SmartHome", msg == null ? "" : msg);
    }
}
