/*
 * Checks that ThemeFilter, initialised with themePath, jsPath and staticPath, writes session
 * attributes built from the request's context path and then passes the request down the chain. The
 * expected values show the layout: the context path, then staticPath, then either /themes followed
 * by themePath, the jsPath, or /flex. With context /app and staticPath /cdn, themePath /blue gives
 * /app/cdn/themes/blue.
 */
package com.alsabex.nj.framework.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.servlet.http.HttpSession;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ThemeFilterTest {

	@Test
	public void putsConfiguredPathsIntoSession() throws Exception {
		MockFilterConfig config = new MockFilterConfig();
		config.addInitParameter("themePath", "/blue");
		config.addInitParameter("jsPath", "/scripts");
		config.addInitParameter("staticPath", "/cdn");
		ThemeFilter filter = new ThemeFilter();
		filter.init(config);

		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setContextPath("/app");
		MockFilterChain chain = new MockFilterChain();
		filter.doFilter(request, new MockHttpServletResponse(), chain);

		// getSession() returns the session the filter created, which holds the attributes it set.
		HttpSession session = request.getSession();
		assertEquals("/app", session.getAttribute("path"));
		assertEquals("/app/cdn/themes/blue", session.getAttribute("themePath"));
		assertEquals("/app/cdn/scripts", session.getAttribute("jsPath"));
		assertEquals("/app/cdn/flex", session.getAttribute("flexPath"));
		// A request recorded by the chain shows that doFilter handed the call on.
		assertNotNull(chain.getRequest());
	}
}
