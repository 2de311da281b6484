/*
 * Holds a single compile-time flag, enabled, set to true.
 */
package com.valrevan.ebao.zhenjiang;

public final class AppConfig {
	
	public static final boolean enabled = true;
	
}
