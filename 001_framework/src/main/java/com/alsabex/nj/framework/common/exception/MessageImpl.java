/*
 * Looks up message texts by numeric key in one static resource bundle and fills their
 * placeholders, so init must run before any lookup.
 */
package com.alsabex.nj.framework.common.exception;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * 按编号读取资源文件中的消息
 */
public class MessageImpl {

	/**
	 * Shared by every caller, and replaced on each init call; it stays null until then, so a
	 * lookup before init throws NullPointerException.
	 */
	private static ResourceBundle bundle;

	/**
	 * 加载消息资源文件，如"Message"即classpath中的Message.properties
	 */
	public static void init(String bundlePath) {
		bundle = ResourceBundle.getBundle(bundlePath);
	}

	/**
	 * 取编号为key的消息，并以parms填充其中的{0}、{1}...
	 */
	public static String getFormattedMessage(int key, Object... parms) {
		// The key is looked up as its decimal text, e.g. 7 reads the entry "7"; a key absent from
		// the bundle makes getString throw MissingResourceException.
		return MessageFormat.format(bundle.getString(String.valueOf(key)), parms);
	}
}
