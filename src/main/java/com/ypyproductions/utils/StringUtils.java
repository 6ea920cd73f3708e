/*
 * Treats null, empty and whitespace-only text alike as empty.
 */
package com.ypyproductions.utils;

public class StringUtils {

	/**
	 * True for null or blank.
	 */
	public static boolean isEmptyString(String value) {
		return value == null || value.trim().length() == 0;
	}
}
