/*
 * Writes a message to the java.util.logging logger named by the tag, choosing the level from the
 * priority.
 */
package com.ixdavo.lib.http.interceptor.logging;

import java.util.logging.Logger;

class LogUtil {

    static void write(int priority, String tag, String message) {
        Logger logger = Logger.getLogger(tag);
        // Priority 4 logs at INFO, and every other value, including unknown ones, logs at WARNING.
        switch (priority) {
            case 4:
                logger.log(java.util.logging.Level.INFO, message);
                break;
            default:
                logger.log(java.util.logging.Level.WARNING, message);
                break;
        }
    }
}
