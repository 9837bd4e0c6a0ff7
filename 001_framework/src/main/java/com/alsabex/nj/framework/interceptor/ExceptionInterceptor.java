/*
 * Wraps each action invocation and turns any exception into the "exception" result, with display
 * messages placed in the action context map. The exception is logged, the message bundle is loaded
 * from bundlePath, and a tip message is chosen by exception type. The tip, the stack trace and an
 * extra message are then stored under tipMessage, detailMessage and extMessage. AjaxException is
 * handled differently: only extMessage is stored and the exception is rethrown, so AJAX callers
 * get the failure instead of the result page.
 */
package com.alsabex.nj.framework.interceptor;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.Interceptor;
import com.alsabex.nj.framework.common.exception.AjaxException;
import com.alsabex.nj.framework.common.exception.DAOException;
import com.alsabex.nj.framework.common.exception.MessageImpl;
import com.alsabex.nj.framework.common.exception.ServiceException;
import com.alsabex.nj.framework.common.exception.SystemException;
import com.alsabex.nj.framework.util.ExceptionUtils;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExceptionInterceptor implements Interceptor {

	private static final long serialVersionUID = 1376434474232980531L;

	private static final Log log = LogFactory.getLog(ExceptionInterceptor.class);

	/**
	 * This result name is returned, so the action configuration needs a result mapped to
	 * "exception" to show the messages.
	 */
	public static final String EXCEPTION = "exception";

	/**
	 * The base name passed to MessageImpl.init on each caught exception, before any message
	 * lookup.
	 */
	private String bundlePath = "Message";

	public void setBundlePath(String bundlePath) {
		this.bundlePath = bundlePath;
	}

	private static final String FUNC_UNDEFINED = " is not defined in action ";

	@Override
	public void destroy() {
	}

	@Override
	public void init() {
	}

	@Override
	public String intercept(ActionInvocation invocation) throws Exception {
		try {
			return invocation.invoke();
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.getMessage(), e);
			}
			String tipMessage = null;
			String detailMessage = null;
			String extMessage = null;

			@SuppressWarnings("rawtypes")
			Map contextMap = invocation.getInvocationContext().getContextMap();

			MessageImpl.init(bundlePath);
			// The branches are tested in order, so if one of these types extends another, the
			// first one listed wins.
			if (e instanceof DAOException) {
				tipMessage = MessageImpl.getFormattedMessage(1);
			} else if (e instanceof AjaxException) {
				// AJAX异常，记录日志并保存说明信息
				AjaxException ajaxException = (AjaxException) e;
				extMessage = MessageImpl.getFormattedMessage(ajaxException.getKey(), ajaxException.getParms());
				log.error("[StrongMVC] ajax Exception throwed:" + ajaxException.getMessage());
				contextMap.put("extMessage", extMessage);
				// 将异常重新抛出
				throw e;
			} else if (e instanceof ServiceException) {
				ServiceException serviceException = (ServiceException) e;
				tipMessage = MessageImpl.getFormattedMessage(2);
				extMessage = MessageImpl.getFormattedMessage(serviceException.getKey(), serviceException.getParms());
			} else if (e instanceof SystemException) {
				tipMessage = MessageImpl.getFormattedMessage(3);
			} else {
				// Message 6 is used when the action method is not defined: Struts 2.5 throws
				// NoSuchMethodException, older versions a text with " is not defined in action ";
				// otherwise message 5 is used.
				tipMessage = MessageImpl.getFormattedMessage((e instanceof NoSuchMethodException
						|| e.getMessage() != null
						&& e.getMessage().contains(FUNC_UNDEFINED)) ? 6 : 5);
			}
			// The full stack trace is stored as text, so the result page can show details beside
			// the short tip.
			detailMessage = ExceptionUtils.getStackTraceAsString(e);
			contextMap.put("tipMessage", tipMessage);
			contextMap.put("detailMessage", detailMessage);
			// extMessage is null here except in the ServiceException branch.
			contextMap.put("extMessage", extMessage);
			return EXCEPTION;
		}
	}

}
