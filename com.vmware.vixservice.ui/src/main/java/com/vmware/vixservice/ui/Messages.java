/*
 * Holds the new-connection page's user-visible strings as public static fields, which Eclipse NLS
 * fills from the resource bundle when the class is initialized, matching each bundle key to a
 * field name.
 */
package com.vmware.vixservice.ui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties bundle, resolved against the package path; a field is set only
	 * when a key with exactly its name exists.
	 */
	private static final String BUNDLE_NAME = "com.vmware.vixservice.ui.Messages";

	// VixNewConnectionWizard Page Messages
	public static String VixNewConnectionWizardMainPage_title;
	public static String VixNewConnectionWizardMainPage_description;
	public static String VixNewConnectionWizardMainPage_validator_vmx_ending;
	public static String VixNewConnectionWizardMainPage_validator_file_dne;
	public static String VixNewConnectionWizardMainPage_validator_filename_invalid;

	public static String VixNewConnectionWizardMainPage_profile_label;
	public static String VixNewConnectionWizardMainPage_profile_tip;
	public static String VixNewConnectionWizardMainPage_vm_label;
	public static String VixNewConnectionWizardMainPage_vm_tip;
	public static String VixNewConnectionWizardMainPage_connection_name_label;
	public static String VixNewConnectionWizardMainPage_connection_name_tip;
	public static String VixNewConnectionWizardMainPage_description_label;
	public static String VixNewConnectionWizardMainPage_description_tip;
	public static String VixNewConnectionWizardMainPage_username_label;
	public static String VixNewConnectionWizardMainPage_password_label;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, so the class serves only as a holder of static strings.
	 */
	private Messages() {
	}
}
