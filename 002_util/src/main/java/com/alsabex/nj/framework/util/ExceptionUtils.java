/*
 * Turns a throwable's full stack trace, causes included, into a string by printing it into an
 * in-memory writer.
 */
package com.alsabex.nj.framework.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常工具
 */
public class ExceptionUtils {

	/**
	 * 返回异常的完整堆栈文本
	 */
	public static String getStackTraceAsString(Throwable e) {
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
