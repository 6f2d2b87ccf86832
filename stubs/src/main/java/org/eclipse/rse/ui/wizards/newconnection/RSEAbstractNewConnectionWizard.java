package org.eclipse.rse.ui.wizards.newconnection;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.IRSESystemType;

/**
 * Stand-in for RSE's base of new-connection wizards: a wizard for one system type, which the host
 * sets before it opens the wizard.
 */
public abstract class RSEAbstractNewConnectionWizard extends Wizard {

	private IRSESystemType systemType;

	public IRSESystemType getSystemType() {
		return systemType;
	}

	public void setSystemType(IRSESystemType systemType) {
		this.systemType = systemType;
	}
}
