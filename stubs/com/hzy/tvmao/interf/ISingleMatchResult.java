package com.hzy.tvmao.interf;

/**
 * Stand-in for the Kookong IR SDK's one-key match callback type. Nothing in the app calls a
 * member of it, so it declares none.
 */
public interface ISingleMatchResult {
}
