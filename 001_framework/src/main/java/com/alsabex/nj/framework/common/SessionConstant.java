/*
 * Holds the string names used as keys for session attributes and filter parameters, so that code
 * writing a value and code reading it agree on the same key. ThemeFilter, for example, stores the
 * context path under CONTEXT_NAME and the theme, JS and Flex paths under their keys, and also
 * reads JS_CONTEXT_NAME, THEME_CONTEXT_NAME and FLEX_CONTEXT_NAME as init-parameter names. Every
 * member is a public static final String, so changing a value changes the key that every user of
 * it looks up.
 */
package com.alsabex.nj.framework.common;

/**
 * session常量命名
 * 
 */

public class SessionConstant {
	// 用户id
	public static final String USER_ID = "SESSION_USER_ID";

	// 用户名称
	public static final String USER_NAME = "SESSION_USER_NAME";

	// 用户对象
	public static final String USER = "SESSION_USER";

	// 验证码
	public static final String VALIDATE_CODE = "SESSION_VALIDATE_CODE";

	// 单点退出
	public static final String LOGOUT_SSO = "SESSION_LOGOUT_SSO";

	// 框架文件根路径名
	public static final String CONTEXT_NAME = "path";
	// 框架文件JS/CSS引用路径名
	public static final String JS_CONTEXT_NAME = "jsPath";
	/**
	 * ThemeFilter stores jsPath, themePath and flexPath in the session but never this key.
	 */
	public static final String CSS_CONTEXT_NAME = "cssPath";
	// 框架文件图片路径名
	public static final String IMG_CONTEXT_NAME = "imgPath";
	// 框架文件主题CSS/JS引用路径名
	public static final String THEME_CONTEXT_NAME = "themePath";
	// 框架文件主题Flex引用路径名
	public static final String FLEX_CONTEXT_NAME = "flexPath";
	// 框架文件主题起始页
	public static final String BASE_FIRST_PAGE = "firstpage";
	// 框架文件主题主页
	public static final String DEFAULT_PAGE = "main";

	/**
	 * Its value has the same SESSION_ prefix as the user keys above, while path keys such as path
	 * and jsPath have no prefix.
	 */
	public static final String FUNCTION_ALL_ID = "SESSION_FUNCTION_ALL_ID";
	// 用户拥有权限的所有组织机构Id
	public static final String FUNCTION_USER_ID = "SESSION_FUNCTION_USER_ID";

	// 选中功能标题
	public static final String FUNCTION_CURRENT_TITLE = "currentFuncTitle";

	// 用户拥有权限的所有组织机构
	public static final String ORGANIZE = "SESSION_USER_ORGANISE";

	// select默认值，全部
	public static final String SELECT_DEFAULT_LIST = "select_default_list";
	// select默认值，请选择..
	public static final String SELECT_DEFAULT_INPUT = "select_default_input";

	// session中左侧主目录id
	public static final String MENU_LEVEL_FIRST = "menu_level_first";

	// session中左侧子目录id
	public static final String MENU_LEVEL_OTHER = "menu_level_other";

	// session中变量,保存最后选中的左侧功能菜单id
	public static final String MENU_CURRENT_SELECTED_FUNC_ID = "_user_from_li_id_select";

	// 菜单当前级菜单及所有子菜单
	public static final String MENU_ALL = "menu_all";

	// 用户操作记录id
	public static final String USER_OPERATING_SESSION_ID = "operateId";
	
	//用户权限过滤role
	public static final String USER_PERMISSION_FILTER_CONFIG = "__user_p____filter_c";
	
	//发文当前选择项目标识
	public static final String CURRENT_XMBH="xmbh";
}
