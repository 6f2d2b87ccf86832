package org.eclipse.rse.core.model;

/**
 * Stand-in for RSE's property: one value of a property set.
 */
public interface IProperty {
	String getValue();
}
