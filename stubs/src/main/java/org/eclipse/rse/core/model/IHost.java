package org.eclipse.rse.core.model;

/**
 * Stand-in for RSE's host: a named connection with property sets.
 */
public interface IHost {
	String getAliasName();

	IPropertySet getPropertySet(String name);

	void addPropertySet(IPropertySet set);
}
