package org.eclipse.rse.ui.subsystems;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.SystemSignonInformation;
import org.eclipse.rse.core.subsystems.ICredentialsProvider;
import org.eclipse.rse.core.subsystems.IConnectorService;

/**
 * Stand-in for RSE's standard connector service. The host hands over the user id and password it
 * prompted for with setPassword; connect and disconnect run the subclass's internal methods. The
 * host's views would hear of the events and notices; this stand-in has no views to tell.
 */
public abstract class StandardConnectorService implements IConnectorService {

	private final IHost host;
	private SystemSignonInformation credentials;

	public StandardConnectorService(String name, String description, IHost host, int port) {
		this.host = host;
	}

	public IHost getHost() {
		return host;
	}

	public ICredentialsProvider getCredentialsProvider() {
		return () -> credentials;
	}

	public void setPassword(String userId, String password, boolean propagate, boolean temporary) {
		credentials = new SystemSignonInformation(userId, password);
	}

	public void clearCredentials() {
		credentials = null;
	}

	public void connect(IProgressMonitor monitor) throws Exception {
		internalConnect(monitor);
	}

	public void disconnect(IProgressMonitor monitor) throws Exception {
		internalDisconnect(monitor);
	}

	protected void fireCommunicationsEvent(int eventType) {
	}

	protected void notifyConnection() {
	}

	protected void notifyDisconnection() {
	}

	protected abstract void internalConnect(IProgressMonitor monitor) throws Exception;

	protected abstract void internalDisconnect(IProgressMonitor monitor) throws Exception;
}
