/*
 * Checks that FileNameRedirectAction forwards to a JSP under /WEB-INF/jsp named by the "to"
 * request parameter. When that parameter is missing, cannot be decoded, or would step out of that
 * folder, the action must answer 404 without forwarding. Each case goes through redirect(), which
 * builds a new mock request and response and installs a new ActionContext, so no state carries
 * from one case to the next.
 */
package com.alsabex.nj.framework.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.opensymphony.xwork2.ActionContext;

import java.util.HashMap;

import org.apache.struts2.ServletActionContext;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class FileNameRedirectActionTest {

	private MockHttpServletResponse redirect(String to) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("to", to);
		MockHttpServletResponse response = new MockHttpServletResponse();
		// ServletActionContext stores the request and response in the current ActionContext, so a
		// context has to exist before the two setters run.
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		ServletActionContext.setRequest(request);
		ServletActionContext.setResponse(response);
		new FileNameRedirectAction().redirect();
		return response;
	}

	@Test
	public void forwardsToThePage() throws Exception {
		// ".jsp" is added only when it is missing, and a query string stays after it, so
		// user/list?id=7 becomes /WEB-INF/jsp/user/list.jsp?id=7.
		assertEquals("/WEB-INF/jsp/user/list.jsp", redirect("user/list").getForwardedUrl());
		assertEquals("/WEB-INF/jsp/user/list.jsp", redirect("user/list.jsp").getForwardedUrl());
		assertEquals("/WEB-INF/jsp/user/list.jsp?id=7", redirect("user/list?id=7").getForwardedUrl());
	}

	@Test
	public void missingOrEscapingPageIsNotFound() throws Exception {
		// The inputs cover null, the empty string, parent-directory steps written plainly,
		// percent-encoded, between semicolons and with backslashes, and an invalid percent escape.
		for (String to : new String[] { null, "", "../web", "user/%2E%2E/../web", "a;..;b", "a\\..\\b", "%zz" }) {
			MockHttpServletResponse response = redirect(to);
			// The input is passed as the assertion message, so a failure names the case that
			// broke.
			assertEquals(to, 404, response.getStatus());
			assertNull(to, response.getForwardedUrl());
		}
	}
}
