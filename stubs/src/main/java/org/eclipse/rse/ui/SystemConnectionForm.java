package org.eclipse.rse.ui;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.validators.ISystemValidator;

/**
 * Stand-in for RSE's connection form: only its connection name validator.
 */
public class SystemConnectionForm {

	/**
	 * Refuses an empty name and one that a host of the profile has already.
	 */
	public static ISystemValidator getConnectionNameValidator(ISystemProfile profile) {
		return name -> {
			if (name.trim().isEmpty()) {
				return error("Enter a connection name.");
			}
			for (IHost host : profile.getHosts()) {
				if (host.getAliasName().equals(name)) {
					return error("A connection named " + name + " exists already.");
				}
			}
			return null;
		};
	}

	private static SystemMessage error(String text) {
		return new SystemMessage("RSE", "G", "1001", 'E', text, "");
	}
}
