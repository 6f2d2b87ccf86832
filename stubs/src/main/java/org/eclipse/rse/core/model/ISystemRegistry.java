package org.eclipse.rse.core.model;

import org.eclipse.rse.core.IRSESystemType;

/**
 * Stand-in for RSE's system registry: the profiles and the hosts in them.
 */
public interface ISystemRegistry {
	ISystemProfileManager getSystemProfileManager();

	ISystemProfile getSystemProfile(String profileName);

	IHost[] getHosts();

	IHost createHost(String profileName, IRSESystemType systemType, String hostName, String aliasName,
			String description, String defaultUserId, int defaultUserIdLocation, Object[] newConnectionWizardPages)
			throws Exception;

	void saveHost(IHost host);
}
