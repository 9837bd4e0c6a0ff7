/*
 * Unchecked business exception that carries a numeric message key and its format parameters, which
 * are resolved into display text elsewhere.
 */
package com.alsabex.nj.framework.common.exception;

/**
 * 业务层异常，携带Message资源中的消息编号及其参数
 */
public class ServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final int key;

	private final Object[] parms;

	public ServiceException(int key, Object... parms) {
		// The exception's own message is only "message " plus the key, e.g. "message 7".
		super("message " + key);
		this.key = key;
		this.parms = parms;
	}

	public int getKey() {
		return key;
	}

	public Object[] getParms() {
		return parms;
	}
}
