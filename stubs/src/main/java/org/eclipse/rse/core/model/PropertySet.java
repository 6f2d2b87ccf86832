package org.eclipse.rse.core.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for RSE's property set. Adding a key that is there already replaces its value.
 */
public class PropertySet implements IPropertySet {

	private final String name;
	private final Map<String, String> properties = new HashMap<>();

	public PropertySet(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public IProperty getProperty(String key) {
		String value = properties.get(key);
		return value == null ? null : () -> value;
	}

	public void addProperty(String key, String value) {
		properties.put(key, value);
	}
}
