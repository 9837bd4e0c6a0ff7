/*
 * At servlet start-up, reads a list of bean ids from an XML file and publishes each matching
 * Spring bean as a ServletContext attribute under its own id. init picks the file from the
 * init-config parameter, getInitServices reads init.services.id from it, and initService looks up
 * the beans. The Spring root context must already be started, so this servlet has to initialize
 * after the context loader.
 */
package com.alsabex.nj.framework.servlet;

import com.alsabex.nj.framework.util.StringUtil;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 系统中总线服务基础初始化服务
 */
public class InitServiceServlet extends HttpServlet {

	private static final long serialVersionUID = 5236400420870708825L;

	/**
	 * 服务配置文件路径参数名
	 */
	private static final String CONFIG_FILE_PATH = "init-config";

	/**
	 * 总线服务启动列表字段
	 */
	private static final String SERVICE_PATH = "init.services.id";

	/**
	 * 初始化方法：读取初始化服务配置文件，根据配置初始化服务
	 * 
	 * @throws ServletException
	 */
	public void init() throws ServletException {
		System.out.println("即将初始化总线服务");

		String configFile = getInitParameter(CONFIG_FILE_PATH);
		if (StringUtil.isAnyNullOrEmpty(configFile)) {
			// When the parameter is absent, the default file name is used.
			configFile = "service-init.xml";
		}
		System.out.println("将使用配置文件" + configFile + "来初始化总线服务");

		this.initService(this.getInitServices(configFile));

		System.out.println("总线服务初始化完成");
	}
	
	/**
	 * 从配置文件中获取启动服务列表
	 * @param configFile 配置文件路径
	 * @return 要启动的服务id列表
	 * @throws ServletException
	 */
	private String[] getInitServices(String configFile) throws ServletException {
		try {
			XMLConfiguration serviceConfig = new XMLConfiguration(configFile);
			// getStringArray returns every value found at init.services.id, and an empty array
			// when there is none, in which case nothing is published.
			return serviceConfig.getStringArray(SERVICE_PATH);
		} catch (ConfigurationException e) {
			// A missing or malformed file aborts servlet initialization.
			throw new ServletException(e);
		}
	}

	/**
	 * 根据提供的id列表初始化服务
	 * @param serviceIds 要初始化的服务id列表
	 * @throws ServletException
	 */
	private void initService(String[] serviceIds) throws ServletException {
		if (serviceIds != null && serviceIds.length > 0) {
			ServletContext context = getServletContext();
			// getRequiredWebApplicationContext throws IllegalStateException when no root Spring
			// context is registered.
			WebApplicationContext wac = WebApplicationContextUtils
					.getRequiredWebApplicationContext(getServletContext());
			if (context == null) {
				throw new ServletException("无法获取应用上下文，请检查Spring配置");
			}

			for (String id : serviceIds) {
				System.out.println("正在初始化总线服务：" + id);
				// getBean throws for an unknown id, which stops the loop; the ids handled before
				// it stay published.
				context.setAttribute(id, wac.getBean(id));
			}
		}
	}

}
