/*
 * Checks that InitServiceServlet, given an init-config file, takes beans from the root Spring web
 * application context and publishes the chosen ones as servlet-context attributes under their bean
 * names. The "unlisted" bean is registered but must stay unpublished, so test-init.xml is expected
 * to name only guidUtil and stringUtil.
 */
package com.alsabex.nj.framework.servlet;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alsabex.nj.framework.util.GUIDUtil;
import com.alsabex.nj.framework.util.StringUtil;

import org.junit.Test;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.StaticWebApplicationContext;

public class InitServiceServletTest {

	@Test
	public void publishesEachListedBean() throws Exception {
		MockServletContext context = new MockServletContext();
		StaticWebApplicationContext wac = new StaticWebApplicationContext();
		wac.registerSingleton("guidUtil", GUIDUtil.class);
		wac.registerSingleton("stringUtil", StringUtil.class);
		wac.registerSingleton("unlisted", StringUtil.class);
		// refresh() creates the registered singletons so that they can be fetched by name.
		wac.refresh();
		// The servlet finds the Spring context through this standard attribute, so it must be set
		// before init runs.
		context.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, wac);
		MockServletConfig config = new MockServletConfig(context);
		config.addInitParameter("init-config", "test-init.xml");

		new InitServiceServlet().init(config);

		assertTrue(context.getAttribute("guidUtil") instanceof GUIDUtil);
		assertTrue(context.getAttribute("stringUtil") instanceof StringUtil);
		assertNull(context.getAttribute("unlisted"));
	}
}
