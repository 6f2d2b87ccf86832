/*
 * Collects a profile, a VMX file path, a connection name and a description for a new VM connection
 * and validates them as the user edits. createControl builds the widgets, fills the profile and VM
 * combos from the system registry and the MRU preference list, creates the validators, and only
 * then registers the page as listener. Edits and the Browse dialog reach modifyText and
 * widgetSelected, which check the VMX path first, derive a connection name from it and show one
 * error at a time on the message line; the wizard reads the results through the getters.
 */
package com.vmware.vixservice.ui;

import java.io.File;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemConnectionForm;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.rse.ui.wizards.RSEDialogPageMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class VixNewConnectionWizardMainPage extends WizardPage implements
		SelectionListener, ModifyListener {

	private Combo comboProfile;
	private Combo comboVmx;
	private Button buttonVmx;
	private Text textConnectionName;
	private Text textDescription;

	private ISystemValidator connectionNameValidator;
	private ISystemValidator vmxValidator;
	/**
	 * Stays null when the registry lists no profiles; the connection-name validator is built from
	 * it.
	 */
	private String currentProfileName;

	// Line showing this page's messages and errors
	private RSEDialogPageMessageLine messageLine;

	/**
	 * Constructor for the wizard page. Sets page title and description. Creates a
	 * message line and sets its initial message.
	 * 
	 * @param wizard
	 */
	public VixNewConnectionWizardMainPage(IWizard wizard) {
		super(VixNewConnectionWizardMainPage.class.getName());
		this.setWizard(wizard);
		setTitle(Messages.VixNewConnectionWizardMainPage_title);
		setDescription(Messages.VixNewConnectionWizardMainPage_description);
		this.messageLine = new RSEDialogPageMessageLine(this);
		messageLine.setMessage(Messages.VixNewConnectionWizardMainPage_description);
	}
	
	// Getter methods for connection information from main page

	public String getProfileNameInput() {
		// Tracked from the profile combo in widgetSelected rather than read from the combo here.
		return currentProfileName;
	}
	
	public String getVmxPathInput() {
		return comboVmx.getText();
	}

	public String getConnectionNameInput() {
		return textConnectionName.getText();
	}
	
	public String getDescriptionInput() {
		return textDescription.getText();
	}

	/**
	 * Initializes all the fields to their starting values
	 */
	private void initFields() {
		// The first profile is preselected; with no profiles nothing is selected and
		// currentProfileName keeps its value.
		String[] localProfileNames = RSECorePlugin.getTheSystemRegistry()
				.getSystemProfileManager().getSystemProfileNames();
		comboProfile.setItems(localProfileNames);
		if (comboProfile.getItems().length > 0) {
			comboProfile.select(0);
			currentProfileName = localProfileNames[0];
		}
		
		// Reads the list the wizard writes on finish, one path per line, most recent first.
		String[] oldVmxPaths = Activator.getDefault().getPreferenceStore().getString(
				VixNewConnectionWizard.PREF_KEY_MRU_VMS).split("\n");
		comboVmx.setItems(oldVmxPaths);
	}

	/**
	 * Initializes all the validators used on this page
	 */
	private void initValidators() {
		initConnectionNameValidator();
		vmxValidator = new ValidatorVixLocalFile();
	}

	private void initConnectionNameValidator() {
		// Bound to the profile current at call time, so it must be rebuilt whenever the selection
		// changes.
		connectionNameValidator = SystemConnectionForm
				.getConnectionNameValidator(RSECorePlugin.getTheSystemRegistry()
						.getSystemProfile(currentProfileName));
	}
	
	private boolean validateConnectionName() {
		SystemMessage errorMessage = connectionNameValidator.validate(textConnectionName.getText());
		// Completeness comes from isPageComplete, which only checks that both fields are
		// non-empty, not from the validation result.
		this.setPageComplete(isPageComplete());
		showErrorMessage(errorMessage);
		if (errorMessage == null) {
			return true;
		}
		return false;
	}

	private boolean validateVmxPath() {
		SystemMessage errorMessage = vmxValidator.validate(comboVmx.getText());		
		this.setPageComplete(isPageComplete());
		showErrorMessage(errorMessage);
		if (errorMessage == null) {
			return true;
		}
		return false;
	}
	
	private boolean validateInput() {
		boolean validInput = true;
		
		// The && short-circuits, so the name is checked only once the path passes, and an invalid
		// path's message is not replaced by the name check's result.
		validInput = validInput && validateVmxPath();
		validInput = validInput && validateConnectionName();

		return validInput;
	}

	private void showErrorMessage(SystemMessage msg) {
		if (messageLine != null) {
			if (msg != null)
				messageLine.setErrorMessage(msg);
			else
				messageLine.clearErrorMessage();
		}
	}

	private void setConnectionNameFromVmxPath(String vmxPath) {
		// Takes the text between the last separator and the last dot, so "C:\VMs\Lab\Lab.vmx"
		// gives "Lab"; with no backslash the index is 0 and the last slash is tried, so
		// "/vms/lab.vmx" gives "lab", and a path with neither starts at index 0.
		int nameStart = vmxPath.lastIndexOf('\\') + 1;
		if (nameStart == 0) {
			nameStart = vmxPath.lastIndexOf('/') + 1;
		}
		final String vmName = vmxPath.substring(nameStart, vmxPath
				.lastIndexOf('.'));
		// Setting this text raises a modify event on the name field, which runs validateInput
		// again through modifyText.
		textConnectionName.setText(vmName);
	}

	public void createControl(Composite c) {
		Composite parent = new Composite(c, SWT.NONE);
		parent.setLayout(new GridLayout());
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Create profile selection
		Composite fields = SystemWidgetHelpers.createComposite(parent, 2);
		Label label = SystemWidgetHelpers.createLabel(fields,
				SystemWidgetHelpers
						.appendColon(Messages.VixNewConnectionWizardMainPage_profile_label));
		String tip = Messages.VixNewConnectionWizardMainPage_profile_tip;
		label.setToolTipText(tip);
		comboProfile = SystemWidgetHelpers.createReadonlyCombo(fields, null, tip);

		// Create VM Selection
		label = SystemWidgetHelpers.createLabel(fields, SystemWidgetHelpers
				.appendColon(Messages.VixNewConnectionWizardMainPage_vm_label));
		tip = Messages.VixNewConnectionWizardMainPage_vm_tip;
		label.setToolTipText(tip);
		// Browse button
		Composite vmxComp = SystemWidgetHelpers.createTightComposite(fields, 2);
		comboVmx = SystemWidgetHelpers.createCombo(vmxComp, null, tip);
		buttonVmx = SystemWidgetHelpers.createBrowseButton(vmxComp, null);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.END;
		data.grabExcessHorizontalSpace = false;
		buttonVmx.setLayoutData(data);
		buttonVmx.setToolTipText(tip);

		// Create Connection Name text field
		label = SystemWidgetHelpers.createLabel(fields, SystemWidgetHelpers
				.appendColon(Messages.VixNewConnectionWizardMainPage_connection_name_label));
		tip = Messages.VixNewConnectionWizardMainPage_connection_name_tip;
		label.setToolTipText(tip);
		textConnectionName = SystemWidgetHelpers.createTextField(fields, null,
				tip);
		
		// Create description field
		label = SystemWidgetHelpers.createLabel(fields, SystemWidgetHelpers
				.appendColon(Messages.VixNewConnectionWizardMainPage_description_label));
		tip = Messages.VixNewConnectionWizardMainPage_description_tip;
		label.setToolTipText(tip);
		textDescription = SystemWidgetHelpers.createTextField(fields, null,
				tip);

		// Fields are filled before validators are made because the name validator needs
		// currentProfileName, and listeners are added last so no handler runs before the
		// validators exist.
		initFields();
		initValidators();

		comboVmx.addModifyListener(this);
		textConnectionName.addModifyListener(this);
		comboProfile.addSelectionListener(this);
		buttonVmx.addSelectionListener(this);
		setControl(parent);
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == buttonVmx) {
			FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
			// The filter only limits what the dialog lists; the chosen path still goes through the
			// VMX validator.
			dialog.setFilterExtensions(new String[] { "*.vmx" });
			String vmxPath = dialog.open();
			if (vmxPath != null) {
				comboVmx.setText(vmxPath);
				setConnectionNameFromVmxPath(vmxPath);
				// Validates again once the derived name is in place.
				validateInput();
			}
		} else if (e.getSource() == comboProfile) {
			currentProfileName = comboProfile.getText();
			// The current connection name is not re-checked against the new profile until the next
			// edit.
			initConnectionNameValidator();
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void modifyText(ModifyEvent e) {
		if (e.getSource() == comboVmx) {
			// A name is derived only from a path that exists and ends in .vmx, so partial typing
			// leaves the name field alone.
			if (validateVmxPath()) {
				setConnectionNameFromVmxPath(comboVmx.getText());
			}
		}
		// Runs for edits to either field, so editing the name also re-checks the path first.
		validateInput();
	}
	
	public boolean isPageComplete() {
		if (comboVmx.getText().length() > 0
				&& textConnectionName.getText().length() > 0) {
			return true;
		}
		return false;
	}

	public boolean canFlipToNextPage() {
		// Keeps Next disabled; the wizard is completed with Finish from this page.
		return false;
	}

	private enum ValidatorVixError { VMX_ENDING, FILE_DNE };
	
	/**
	 * Accepts a path only if it names an existing file ending in .vmx in any letter case, and
	 * keeps the resulting SystemMessage so validate can return it after isValid.
	 */
	private class ValidatorVixLocalFile implements ISystemValidator {
		private final String INVALID_FILE_PATH_COMPONENT = "RSE";
        private final String INVALID_FILE_PATH_SUBCOMPONENT = "F";
        private final String INVALID_FILE_PATH_MESSAGE_NUMBER = "2000";
        private final char INVALID_FILE_PATH_INDICATOR = 'E';
        
        private SystemMessage currentMessage;
		
		/**
		 * The messages share component, subcomponent, number and indicator and differ only in
		 * text; if construction throws, null is returned.
		 */
		private SystemMessage getVmxSystemMessage(ValidatorVixError error) {
			SystemMessage systemMessage = null;
			try {
				if (error.equals(ValidatorVixError.VMX_ENDING)) {
					systemMessage = new SystemMessage(
						INVALID_FILE_PATH_COMPONENT,
						INVALID_FILE_PATH_SUBCOMPONENT,
						INVALID_FILE_PATH_MESSAGE_NUMBER,
						INVALID_FILE_PATH_INDICATOR, Messages.VixNewConnectionWizardMainPage_validator_vmx_ending, "");					
				} else if (error.equals(ValidatorVixError.FILE_DNE)) {
					systemMessage = new SystemMessage(
						INVALID_FILE_PATH_COMPONENT,
						INVALID_FILE_PATH_SUBCOMPONENT,
						INVALID_FILE_PATH_MESSAGE_NUMBER,
						INVALID_FILE_PATH_INDICATOR, Messages.VixNewConnectionWizardMainPage_validator_file_dne, "");					
				} else {
					systemMessage = new SystemMessage(
							INVALID_FILE_PATH_COMPONENT,
							INVALID_FILE_PATH_SUBCOMPONENT,
							INVALID_FILE_PATH_MESSAGE_NUMBER,
							INVALID_FILE_PATH_INDICATOR, Messages.VixNewConnectionWizardMainPage_validator_filename_invalid, "");
				}
			} catch (Exception e) {
				systemMessage = null;
			}
			return systemMessage;
		}
		
	    public String isValid(String vmxPath) {
	    	// Does the file exist?
	    	if (!new File(vmxPath).exists()) {
	    		currentMessage = getVmxSystemMessage(ValidatorVixError.FILE_DNE);
	    		return currentMessage.getLevelOneText();
	    	}
	    	
	    	// Does the filename end in VMX
	    	if (vmxPath == null || !vmxPath.toLowerCase().endsWith(".vmx")) {
	    		currentMessage = getVmxSystemMessage(ValidatorVixError.VMX_ENDING);
	    		return currentMessage.getLevelOneText();
	    	}

	    	currentMessage = null;
		    return null;
	    }

	    public String isValid(Object input) {
	    	if (input instanceof String) {
	    		return isValid((String)input);
	    	}
	    	
	        // Any non-string input counts as valid and clears the stored message.
	        this.currentMessage = null;
	        return null;
	    }

	    public SystemMessage validate(String input) {
	    	// Relies on isValid having just set currentMessage for this same input.
	    	if (isValid(input) != null) {
	    		return getSystemMessage();
	    	}
	        return null;
	    }

	    public int getMaximumNameLength() {
	        return -1;
	    }

	    public SystemMessage getSystemMessage() {
	        return currentMessage;
	    }
	}
}
