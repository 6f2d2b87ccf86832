package org.eclipse.rse.core.subsystems;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.rse.core.model.IHost;

/**
 * Stand-in for RSE's connector service manager: makes one connector service per host and
 * subsystem interface on first request, and hands out that one after.
 */
public abstract class AbstractConnectorServiceManager {

	private final Map<List<Object>, IConnectorService> connectorServices = new HashMap<>();

	public IConnectorService getConnectorService(IHost host, Class commonSSinterface) {
		return connectorServices.computeIfAbsent(List.of(host, commonSSinterface), key -> createConnectorService(host));
	}

	public abstract IConnectorService createConnectorService(IHost host);
}
