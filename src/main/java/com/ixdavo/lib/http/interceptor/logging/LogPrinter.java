/*
 * Receives one log line through a single method as priority, tag and message.
 */
package com.ixdavo.lib.http.interceptor.logging;

public interface LogPrinter {

    void log(int priority, String tag, String msg);
}
