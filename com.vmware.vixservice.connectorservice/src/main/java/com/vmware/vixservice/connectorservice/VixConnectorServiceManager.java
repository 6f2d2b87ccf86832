/*
 * Supplies connector services for VIX hosts through one lazily created manager. Subsystems that
 * implement IVixSubSystem are treated as sharing one system, so they use a single
 * VixConnectorService per host rather than one each.
 */
package com.vmware.vixservice.connectorservice;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.AbstractConnectorServiceManager;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * Factory that manages creation of connector services.  One connector service per host.
 */
public class VixConnectorServiceManager extends AbstractConnectorServiceManager {

	private static VixConnectorServiceManager instance;
	
	private VixConnectorServiceManager() {
	}

	public static VixConnectorServiceManager getInstance() {
		// The manager is created on the first call, and later calls return that same object.
		if (instance == null) {
			instance = new VixConnectorServiceManager();
		}
		return instance;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.rse.core.subsystems.AbstractConnectorServiceManager#createConnectorService(org.eclipse.rse.core.model.IHost)
	 */
	public IConnectorService createConnectorService(IHost host) {
		// Each call builds a new service, which opens its own VixVM wrapper in its constructor.
		return new VixConnectorService(host);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.rse.core.subsystems.AbstractConnectorServiceManager#getSubSystemCommonInterface(org.eclipse.rse.core.subsystems.ISubSystem)
	 */
	public Class getSubSystemCommonInterface(ISubSystem subsystem) {
		return IVixSubSystem.class;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.rse.core.subsystems.AbstractConnectorServiceManager#sharesSystem(org.eclipse.rse.core.subsystems.ISubSystem)
	 */
	public boolean sharesSystem(ISubSystem subsystem) {
		// A subsystem that does not implement IVixSubSystem gets false, so it is not grouped with
		// the VIX subsystems.
		return subsystem instanceof IVixSubSystem;
	}

}
