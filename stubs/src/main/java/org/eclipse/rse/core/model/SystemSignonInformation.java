package org.eclipse.rse.core.model;

/**
 * Stand-in for RSE's sign-on information: the user id and password the host prompted for.
 */
public class SystemSignonInformation {

	private final String userId;
	private final String password;

	public SystemSignonInformation(String userId, String password) {
		this.userId = userId;
		this.password = password;
	}

	public String getUserId() {
		return userId;
	}

	public String getPassword() {
		return password;
	}
}
