/*
 * Builds a class at runtime with one property per entry of a name-to-type map, instantiates it,
 * and reads and writes that instance's properties by name through a cglib BeanMap. Only the map
 * constructor fills both fields, so the accessors need it to have run.
 */
package com.alsabex.nj.framework.util;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.sf.cglib.beans.BeanGenerator;
import net.sf.cglib.beans.BeanMap;

/*
 * 功能：动态生成Bean类
 * 功能描述：根据用户指定字段字体生成动态Bean类
 */
public class DynamicBean {
	private Object _object = null;
	private BeanMap _beanMap = null;

	public DynamicBean() {
		super();
	}

	public DynamicBean(Map<String, Class> properties) {
		this._object = this.createBean(properties);
		this._beanMap = BeanMap.create(this._object);
	}

	public void setValue(String key, String value) {
		this._beanMap.put(key, value);
	}

	public Object getValue(String key) {
		return this._beanMap.get(key);
	}

	public Object getObject() {
		return this._object;
	}

	private Object createBean(Map<String, Class> properties) {
		BeanGenerator generator = new BeanGenerator();
		Set<String> keySet = properties.keySet();
		for (Iterator<String> i = keySet.iterator(); i.hasNext();) {
			String key = i.next();
			// Each map key becomes a property name, and its Class value becomes that property's
			// type.
			generator.addProperty(key, properties.get(key));
		}
		return generator.create();
	}
}
