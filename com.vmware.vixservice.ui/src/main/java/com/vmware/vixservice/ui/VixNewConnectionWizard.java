/*
 * Wizard that turns the single main page's inputs into a saved remote-system host and remembers
 * the chosen VMX path in a most-recently-used list. performFinish reads the page's four inputs,
 * creates and saves the host with a "virtual machine" property set holding the path, then updates
 * the list in the plugin preference store, which the page reads back to fill its VM combo.
 */
package com.vmware.vixservice.ui;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.model.PropertySet;
import org.eclipse.rse.ui.wizards.newconnection.RSEAbstractNewConnectionWizard;

public class VixNewConnectionWizard extends RSEAbstractNewConnectionWizard {

	private VixNewConnectionWizardMainPage mainPage;
	// MRU VM Locations Key
	public static final String PREF_KEY_MRU_VMS = "VM Locations";
	// Max VM location files to store (+1)
	public static final int MRU_VMS_MAX = 6;

	/**
	 * Creates the page on the first call and returns the same instance afterwards; the system type
	 * argument is not consulted.
	 */
	private VixNewConnectionWizardMainPage getMainPage(IRSESystemType systemType) {
		if (mainPage == null) {
			mainPage = new VixNewConnectionWizardMainPage(this);
		}
		return mainPage;
	}
	
	/**
	 * Rebuilds the newline-separated list with the new path first, dropping empty entries and
	 * earlier copies of it; counting starts at 1 for the new path, so with stored A..G and new
	 * path C the result is C,A,B,D,E,F.
	 */
	private void addVmxToMRUList(String newVmxPath) {
		IPreferenceStore preferenceStore = Activator.getDefault().getPreferenceStore();
		
		// Read in list of MRU VMs
		String[] oldVmxPaths = preferenceStore.getString(PREF_KEY_MRU_VMS).split("\n");
		
		String newVmxPathList = newVmxPath;
		int i = 1;
		for (String oldVmxPath : oldVmxPaths) {
			if (i >= MRU_VMS_MAX) {
				break;
			}
			
			if (!oldVmxPath.equals(newVmxPath) && oldVmxPath.length() != 0) {
				newVmxPathList += "\n" + oldVmxPath;
				i++;
			}
		}
		// Set new list
		preferenceStore.setValue(PREF_KEY_MRU_VMS, newVmxPathList);
	}

	@Override
	public void addPages() {
		mainPage = getMainPage(this.getSystemType());
		addPage(mainPage);
	}

	@Override
	public boolean performFinish() {
		boolean result = true;
		try {
			String profileName = mainPage.getProfileNameInput();
			String connectionName = mainPage.getConnectionNameInput();
			String vmxPath = mainPage.getVmxPathInput();
			String description = mainPage.getDescriptionInput();

			// Create the host connection
			ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
			IHost host = registry.createHost(profileName,
					getSystemType(), connectionName, connectionName,
					description, "", 0, null);

			// Store settings in property set
			PropertySet settings = new PropertySet("virtual machine");
			settings.addProperty("vmx path", vmxPath);
			host.addPropertySet(settings);
			registry.saveHost(host);
			// Runs only after the host is saved, so a failed creation leaves the list unchanged.
			addVmxToMRUList(vmxPath);
		} catch (Exception e) {
			// Any failure is shown on the page and returns false, which keeps the wizard open.
			mainPage.setErrorMessage(e.toString());
			result = false;
		}
		return result;
	}
}
