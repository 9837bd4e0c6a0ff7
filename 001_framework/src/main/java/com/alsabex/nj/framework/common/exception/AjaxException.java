/*
 * Marks a keyed business failure raised during an AJAX request; the message key and parameters
 * pass unchanged to ServiceException.
 */
package com.alsabex.nj.framework.common.exception;

/**
 * AJAX请求异常，由ExceptionInterceptor记录说明信息后重新抛出
 */
public class AjaxException extends ServiceException {

	private static final long serialVersionUID = 1L;

	public AjaxException(int key, Object... parms) {
		super(key, parms);
	}
}
