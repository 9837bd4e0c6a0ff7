/*
 * Drives ExceptionInterceptor with proxy invocations that either return a result or throw a given
 * exception. Each test then checks the returned result name and the messages the interceptor wrote
 * into the shared context map. JUnit creates a new instance for each test method, so the map and
 * interceptor fields start fresh in every test.
 */
package com.alsabex.nj.framework.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alsabex.nj.framework.common.exception.AjaxException;
import com.alsabex.nj.framework.common.exception.DAOException;
import com.alsabex.nj.framework.common.exception.ServiceException;
import com.alsabex.nj.framework.common.exception.SystemException;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ExceptionInterceptorTest {

	private final Map<String, Object> context = new HashMap<String, Object>();

	private final ExceptionInterceptor interceptor = new ExceptionInterceptor();

	/** An invocation whose invoke() returns outcome, or throws it when it is an exception */
	private String intercept(final Object outcome) throws Exception {
		// A dynamic proxy stands in for ActionInvocation: getInvocationContext wraps the test's
		// map, and every other method, invoke() included, returns the outcome or throws it.
		ActionInvocation invocation = (ActionInvocation) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ActionInvocation.class }, (proxy, method, args) -> {
					if ("getInvocationContext".equals(method.getName())) {
						return new ActionContext(context);
					}
					if (outcome instanceof Exception) {
						throw (Exception) outcome;
					}
					return outcome;
				});
		return interceptor.intercept(invocation);
	}

	private void assertTip(Exception e, String tipMessage) throws Exception {
		assertEquals(ExceptionInterceptor.EXCEPTION, intercept(e));
		assertEquals(tipMessage, context.get("tipMessage"));
		// Only the presence of the exception's class name in detailMessage is checked, not the
		// rest of its text.
		assertTrue(((String) context.get("detailMessage")).contains(e.getClass().getName()));
	}

	@Test
	public void successReturnsTheActionResult() throws Exception {
		assertEquals("success", intercept("success"));
		// A successful action leaves the context map untouched.
		assertTrue(context.isEmpty());
	}

	@Test
	public void eachExceptionGetsItsMessage() throws Exception {
		assertTip(new DAOException("db down"), "A data access error occurred.");
		// A DAOException sets no extMessage, unlike the keyed service errors below.
		assertNull(context.get("extMessage"));
		assertTip(new SystemException("broken"), "A system error occurred.");
		// A missing action method is recognised both from NoSuchMethodException and from an
		// IllegalArgumentException with this wording.
		assertTip(new NoSuchMethodException("Action.foo()"), "The requested method is not defined in the action.");
		assertTip(new IllegalArgumentException("The foo() is not defined in action class Action"),
				"The requested method is not defined in the action.");
		assertTip(new IllegalStateException("other"), "An unexpected error occurred.");
		// An exception without a message still gets the generic text.
		assertTip(new IllegalStateException(), "An unexpected error occurred.");
	}

	@Test
	public void serviceExceptionAddsItsKeyedMessage() throws Exception {
		// Key 7 in the TestMessage bundle, filled with "Li", is expected to read "user Li not
		// found", while tipMessage is the fixed service text.
		interceptor.setBundlePath("TestMessage");
		assertTip(new ServiceException(7, "Li"), "service failed");
		assertEquals("user Li not found", context.get("extMessage"));
	}

	@Test
	public void ajaxExceptionIsRethrownWithItsMessage() throws Exception {
		interceptor.setBundlePath("TestMessage");
		AjaxException e = new AjaxException(7, "Wang");
		// An AjaxException is not turned into a result: it propagates as the same instance, and
		// fail() catches the case where it does not.
		try {
			intercept(e);
			fail();
		} catch (AjaxException thrown) {
			assertEquals(e, thrown);
		}
		// extMessage is still written before the rethrow, but tipMessage is not.
		assertEquals("user Wang not found", context.get("extMessage"));
		assertNull(context.get("tipMessage"));
	}
}
