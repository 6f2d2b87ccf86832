package org.eclipse.rse.core.model;

/**
 * Stand-in for RSE's property set: named string properties.
 */
public interface IPropertySet {
	String getName();

	IProperty getProperty(String key);

	void addProperty(String key, String value);
}
