/*
 * Puts resource path prefixes into the HTTP session on each request, so pages can build absolute
 * URLs for scripts, theme styles and Flex files. init reads the optional filter parameters jsPath,
 * themePath, staticPath and flexPath into static fields; each replaces its default only when
 * StringUtil.isAllNullOrEmpty returns false for it. doFilter then joins the context path, the
 * static path and each of these values into session attributes before passing the request on.
 * Because the fields are static, the values set by the latest init call apply to all instances.
 */
package com.alsabex.nj.framework.filter;

import com.alsabex.nj.framework.common.SessionConstant;
import com.alsabex.nj.framework.util.StringUtil;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * 主题及资源引用路径过滤器
 * 
 */
public class ThemeFilter implements Filter {
	/** 文件引用默认JS根路径名称 */
	private static String JS_PATH = "/js";

	/** 主题CSS根路径名称，init时在其后加主题路径 */
	private static final String THEME_ROOT_PATH = "/themes";

	/** 文件引用默认主题CSS根路径名称 */
	private static String THEME_PATH = THEME_ROOT_PATH;

	/** 默认主题路径名称 */
	private static String THEME_DEFAULT_PATH = "/default";

	/** 文件引用Flex根路径名称 */
	private static String FLEX_PATH = "/flex";

	/** 静态路径 */
	private static String STATIC_PATH = "";

	/**
	 * 该方法在容器销毁Filter实例前被调用 释放Filter实例占用的资源
	 * 
	 * @see javax.servlet.Filter#destroy()
	 */
	@Override
	public void destroy() {
	}

	/**
	 * 根据配置读取对应路径，存放到session变量之中
	 * 
	 * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest,
	 *      javax.servlet.ServletResponse, javax.servlet.FilterChain)
	 */
	@Override
	public void doFilter(ServletRequest req, ServletResponse res, FilterChain filterChain) throws IOException,
			ServletException {
		// These casts assume an HTTP container; a request that is not HTTP throws
		// ClassCastException here.
		HttpServletRequest request = (HttpServletRequest) req;
		HttpServletResponse response = (HttpServletResponse) res;

		/*
		 * 查找根路径,并将其放入Session中,页面需要引用绝对路径(css/javascript等),在此统一设置
		 */
		String path = request.getContextPath();
		// getSession() creates a session when none exists, so every request through this filter
		// gets one. The bare context path is stored before STATIC_PATH is added, so CONTEXT_NAME
		// holds the application root only.
		request.getSession().setAttribute(SessionConstant.CONTEXT_NAME, path);

		// 静态路径
		if (!StringUtil.isAnyNullOrEmpty(STATIC_PATH)) {
			// With context path "/app", STATIC_PATH "/static" and the default theme, themePath
			// becomes "/app/static/themes/default" and jsPath becomes "/app/static/js".
			path += STATIC_PATH;
		}

		// 保存主题路径
		request.getSession().setAttribute(SessionConstant.THEME_CONTEXT_NAME, path + THEME_PATH);

		// 保存JS路径
		request.getSession().setAttribute(SessionConstant.JS_CONTEXT_NAME, path + JS_PATH);

		// 保存Flex路径
		request.getSession().setAttribute(SessionConstant.FLEX_CONTEXT_NAME, path + FLEX_PATH);

		// The chain continues only after the attributes are set, so later filters and the target
		// page can read them.
		filterChain.doFilter(request, response);
	}

	/**
	 * Filter被创建的时候调用该方法 返回后，这个实例就会提供请求的过滤服务
	 * 
	 * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
	 */
	@Override
	public void init(FilterConfig config) throws ServletException {
		// 获取配置中的路径
		String path_js = config.getInitParameter(SessionConstant.JS_CONTEXT_NAME);
		if (!StringUtil.isAllNullOrEmpty(path_js)) {
			JS_PATH = path_js;
		}
		String path_themes = config.getInitParameter(SessionConstant.THEME_CONTEXT_NAME);
		// The configured value is appended as given, so it needs its own leading slash: "/blue"
		// gives "/themes/blue".
		if (!StringUtil.isAllNullOrEmpty(path_themes)) {
			// The paths are static fields shared by every instance; each init call sets THEME_PATH
			// from the root again.
			THEME_PATH = THEME_ROOT_PATH + path_themes;
		} else {
			// Without the parameter, the theme falls back to "/themes/default".
			THEME_PATH = THEME_ROOT_PATH + THEME_DEFAULT_PATH;
		}
		// staticPath has no SessionConstant key because it is never stored by itself. It is only
		// inserted between the context path and each resource path.
		String path_static = config.getInitParameter("staticPath");
		if (!StringUtil.isAllNullOrEmpty(path_static)) {
			STATIC_PATH = path_static;
		}
		String path_flex = config.getInitParameter(SessionConstant.FLEX_CONTEXT_NAME);
		if (!StringUtil.isAllNullOrEmpty(path_flex)) {
			FLEX_PATH = path_flex;
		}
	}

}
