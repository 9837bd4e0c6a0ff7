package com.alsabex.nj.framework.action;

import com.opensymphony.xwork2.ActionSupport;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;

/**
 * 根据请求参数to中的文件名重定向到jsp页
 */
public class FileNameRedirectAction extends ActionSupport {

	private static final long serialVersionUID = 3925447279278321596L;

	protected final Log logger = LogFactory.getLog(getClass());

	private String prefix = "/WEB-INF/jsp/";

	private String suffix = ".jsp";

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	/**
	 * Forwards on the server to prefix + "to" + suffix rather than sending a client redirect. A
	 * missing or empty "to" gets a 404 response.
	 */
	public void redirect() throws Exception {
		HttpServletResponse response = ServletActionContext.getResponse();
		HttpServletRequest request = ServletActionContext.getRequest();
		String page = request.getParameter("to");
		logger.debug("redirect to page:" + page);
		if (page == null || "".equals(page)) {
			logger.warn("redirect to page is null!!!");
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}

		// The path before any query string is checked, and gets the suffix.
		int query = page.indexOf('?');
		String path = query >= 0 ? page.substring(0, query) : page;

		// The path is checked before the suffix is added, so the check sees only what the caller
		// sent.
		if (!staysUnderPrefix(path)) {
			logger.warn("redirect to page is invalid: " + page);
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}

		// The suffix is added before any query string, only when the path does not hold it. For
		// example, "user/list?id=7" is forwarded to "/WEB-INF/jsp/user/list.jsp?id=7".
		if (!path.contains(suffix)) {
			page = path + suffix + page.substring(path.length());
		}

		if (logger.isDebugEnabled()) {
			logger.debug("redirect to page :" + prefix + page);
		}
		request.getRequestDispatcher(prefix + page).forward(request, response);
	}

	/**
	 * The path, without its query string, is percent-decoded. It is then split on '/', '\'
	 * and ';', and the page is rejected if any trimmed segment equals "..". Malformed escapes are
	 * also rejected.
	 */
	private static boolean staysUnderPrefix(String path) throws UnsupportedEncodingException {
		try {
			path = URLDecoder.decode(path, "UTF-8");
		} catch (IllegalArgumentException e) {
			return false;
		}
		for (String segment : path.split("[/\\\\;]")) {
			if ("..".equals(segment.trim())) {
				return false;
			}
		}
		return true;
	}
}
