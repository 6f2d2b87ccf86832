package org.eclipse.rse.core.model;

/**
 * Stand-in for RSE's system profile: the hosts it holds.
 */
public interface ISystemProfile {
	IHost[] getHosts();
}
