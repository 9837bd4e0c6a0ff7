/*
 * Unchecked exception for data-access failures that carries only a plain text message.
 */
package com.alsabex.nj.framework.common.exception;

/**
 * 数据访问层异常
 */
public class DAOException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DAOException(String message) {
		super(message);
	}
}
