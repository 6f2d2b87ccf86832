package org.eclipse.rse.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.core.IRSESystemType;

/**
 * Stand-in for RSE's system registry: one profile, "Default", whose hosts are kept in memory only.
 */
public class SystemRegistry implements ISystemRegistry, ISystemProfileManager {

	private static final String DEFAULT_PROFILE = "Default";

	private final List<IHost> hosts = new ArrayList<>();

	public ISystemProfileManager getSystemProfileManager() {
		return this;
	}

	public String[] getSystemProfileNames() {
		return new String[] { DEFAULT_PROFILE };
	}

	public ISystemProfile getSystemProfile(String profileName) {
		return DEFAULT_PROFILE.equals(profileName) ? this::getHosts : null;
	}

	public IHost[] getHosts() {
		return hosts.toArray(new IHost[0]);
	}

	public IHost createHost(String profileName, IRSESystemType systemType, String hostName, String aliasName,
			String description, String defaultUserId, int defaultUserIdLocation, Object[] newConnectionWizardPages)
			throws Exception {
		if (getSystemProfile(profileName) == null) {
			throw new Exception("No profile " + profileName);
		}
		IHost host = new Host(aliasName);
		hosts.add(host);
		return host;
	}

	public void saveHost(IHost host) {
		// The hosts live in memory only: there is nothing to write.
	}
}
