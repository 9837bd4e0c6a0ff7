/*
 * Unchecked exception for system-level failures that carries only a plain text message.
 */
package com.alsabex.nj.framework.common.exception;

/**
 * 系统异常
 */
public class SystemException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SystemException(String message) {
		super(message);
	}
}
