package org.eclipse.rse.core.subsystems;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Stand-in for RSE's connector service: the connection to one host.
 */
public interface IConnectorService {
	void connect(IProgressMonitor monitor) throws Exception;

	void disconnect(IProgressMonitor monitor) throws Exception;

	boolean isConnected();

	void setPassword(String userId, String password, boolean propagate, boolean temporary);
}
