/*
 * Provides two null-or-empty checks over varargs strings. A null array counts as all empty. A
 * zero-length array gives false for the any-check and true for the all-check.
 */
package com.alsabex.nj.framework.util;

/**
 * 字符串工具
 */
public class StringUtil {

	/**
	 * 任一字符串为null或空串时返回true
	 */
	public static boolean isAnyNullOrEmpty(String... strs) {
		if (strs == null) {
			return true;
		}
		for (String s : strs) {
			// Returns at the first null or empty element; whitespace-only strings do not count as
			// empty.
			if (s == null || s.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 全部字符串为null或空串时返回true
	 */
	public static boolean isAllNullOrEmpty(String... strs) {
		if (strs != null) {
			for (String s : strs) {
				// Any single non-empty element is enough to return false.
				if (s != null && !s.isEmpty()) {
					return false;
				}
			}
		}
		return true;
	}
}
