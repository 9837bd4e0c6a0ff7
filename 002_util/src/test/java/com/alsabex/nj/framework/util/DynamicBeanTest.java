/*
 * Checks that DynamicBean keeps the values set by property name. Each value is readable through
 * getValue and also through a getter on the object the bean builds, here getCode for the property
 * code.
 */
package com.alsabex.nj.framework.util;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class DynamicBeanTest {

	@Test
	public void beanKeepsWhatIsSet() throws Exception {
		Map<String, Class> properties = new LinkedHashMap<String, Class>();
		properties.put("name", String.class);
		properties.put("code", String.class);
		DynamicBean bean = new DynamicBean(properties);
		bean.setValue("name", "Li");
		bean.setValue("code", "007");
		assertEquals("Li", bean.getValue("name"));
		assertEquals("007", bean.getObject().getClass().getMethod("getCode").invoke(bean.getObject()));
	}
}
