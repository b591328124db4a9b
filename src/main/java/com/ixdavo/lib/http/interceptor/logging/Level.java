package com.ixdavo.lib.http.interceptor.logging;

/**
 * 拦截日志打印到级别
 */
public enum Level {

    /**
     * 没有日志信息
     */
    NONE,

    /**
     * 打印请求行和响应行
     */
    BASIC,

    /**
     * 包含信息头
     */
    HEADERS,

    /**
     * 包含请求体
     */
    BODY,

}
