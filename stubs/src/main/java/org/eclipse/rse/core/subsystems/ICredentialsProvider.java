package org.eclipse.rse.core.subsystems;

import org.eclipse.rse.core.model.SystemSignonInformation;

/**
 * Stand-in for RSE's credentials provider: the credentials a connector service holds, or null.
 */
public interface ICredentialsProvider {
	SystemSignonInformation getCredentials();
}
