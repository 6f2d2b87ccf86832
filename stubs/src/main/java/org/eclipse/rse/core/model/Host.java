/*
 * Keeps the alias and name-keyed property sets in memory.
 */
package org.eclipse.rse.core.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for RSE's host, kept in memory by the stand-in registry.
 */
public class Host implements IHost {

	private final String aliasName;
	private final Map<String, IPropertySet> propertySets = new HashMap<>();

	public Host(String aliasName) {
		this.aliasName = aliasName;
	}

	public String getAliasName() {
		return aliasName;
	}

	public IPropertySet getPropertySet(String name) {
		return propertySets.get(name);
	}

	public void addPropertySet(IPropertySet set) {
		propertySets.put(set.getName(), set);
	}
}
