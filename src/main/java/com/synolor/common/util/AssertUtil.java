/*
 * Throws an AssertionError carrying msg whenever the given condition is false.
 */
package com.synolor.common.util;

/**
 * 断言工具类
 */
public class AssertUtil {

	public static void assertTrue(boolean bool, String msg) {
		if (!bool)
			throw new AssertionError(msg);
	}

}
