package org.eclipse.rse.core.model;

/**
 * Stand-in for RSE's profile manager.
 */
public interface ISystemProfileManager {
	String[] getSystemProfileNames();
}
