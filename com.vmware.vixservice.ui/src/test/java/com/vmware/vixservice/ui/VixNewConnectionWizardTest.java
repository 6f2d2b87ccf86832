/*
 * Drives the new-connection wizard through real SWT widgets on one shared Display. Before each
 * test, the most-recent-VMs preference is seeded and the dialog opens without blocking. The page's
 * combos and text field are found by walking its control tree, and setting their text triggers the
 * page's validation and naming. The preference store and the static host registry carry over from
 * test to test.
 */
package com.vmware.vixservice.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.felix.connect.PojoServiceRegistryFactoryImpl;
import org.apache.felix.connect.launch.ClasspathScanner;
import org.apache.felix.connect.launch.PojoServiceRegistryFactory;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VixNewConnectionWizardTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static Display display;

	private VixNewConnectionWizard wizard;
	private WizardDialog dialog;
	private VixNewConnectionWizardMainPage page;
	private List<Combo> combos;
	private Text connectionName;

	@BeforeClass
	public static void startPlugins() throws Exception {
		// Felix Connect starts the plug-in on the class path as the host would: its activator runs.
		new PojoServiceRegistryFactoryImpl().newPojoServiceRegistry(Map.of(
				PojoServiceRegistryFactory.BUNDLE_DESCRIPTORS,
				new ClasspathScanner().scanForBundles("(Bundle-SymbolicName=com.vmware.vixservice.*)"),
				"org.osgi.framework.storage", folder.getRoot().getPath()));
		display = new Display();
	}

	/**
	 * This is the UI plug-in's own store. getDefault is non-null only after startPlugins has
	 * started the bundle.
	 */
	private static IPreferenceStore preferences() {
		return Activator.getDefault().getPreferenceStore();
	}

	/**
	 * Walks the tree depth first, parent before children, so the list follows the page's creation
	 * order, and the indexes used below depend on it.
	 */
	private static <T> List<T> widgets(Control control, Class<T> type, List<T> found) {
		if (type.isInstance(control)) {
			found.add(type.cast(control));
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				widgets(child, type, found);
			}
		}
		return found;
	}

	@Before
	public void openWizard() {
		// Set before the wizard is made, so the page fills the vmx combo from these two lines.
		preferences().setValue(VixNewConnectionWizard.PREF_KEY_MRU_VMS, "/vms/one.vmx\n/vms/two.vmx");
		wizard = new VixNewConnectionWizard();
		wizard.setSystemType(() -> "com.vmware.vixservice.systemType");
		dialog = new WizardDialog(new Shell(display), wizard);
		// Without blocking, open returns at once and the test drives the widgets itself.
		// closeWizard disposes the dialog after each test.
		dialog.setBlockOnOpen(false);
		dialog.open();
		page = (VixNewConnectionWizardMainPage) wizard.getStartingPage();
		// combos.get(0) is the profile combo and combos.get(1) the vmx path. The first Text is the
		// connection name.
		combos = widgets(page.getControl(), Combo.class, new ArrayList<>());
		connectionName = widgets(page.getControl(), Text.class, new ArrayList<>()).get(0);
	}

	@After
	public void closeWizard() {
		dialog.close();
	}

	private static String file(String name) throws Exception {
		return folder.newFile(name).getPath();
	}

	@Test
	public void thePageOpensWithTheProfileAndTheRecentVms() {
		assertEquals("Default", combos.get(0).getText());
		assertArrayEquals(new String[] { "/vms/one.vmx", "/vms/two.vmx" }, combos.get(1).getItems());
	}

	@Test
	public void anExistingVmxNamesTheConnection() throws Exception {
		// The expected name is the file name without .vmx: test-vm.vmx gives test-vm.
		combos.get(1).setText(file("test-vm.vmx"));
		assertEquals("test-vm", connectionName.getText());
		assertNull(page.getErrorMessage());
		assertTrue(page.isPageComplete());
	}

	@Test
	public void aMissingFileOrOneNotEndingInVmxIsRefused() throws Exception {
		combos.get(1).setText(new File(folder.getRoot(), "missing.vmx").getPath());
		assertEquals(Messages.VixNewConnectionWizardMainPage_validator_file_dne, page.getErrorMessage());

		combos.get(1).setText(file("notes.txt"));
		assertEquals(Messages.VixNewConnectionWizardMainPage_validator_vmx_ending, page.getErrorMessage());
	}

	@Test
	public void anEmptyConnectionNameIsRefused() throws Exception {
		combos.get(1).setText(file("unnamed.vmx"));
		// The stub name validator refuses a blank name.
		connectionName.setText("");
		assertNotNull(page.getErrorMessage());
		assertFalse(page.isPageComplete());
	}

	@Test
	public void finishCreatesTheHostAndPutsItsVmxFirst() throws Exception {
		// Hosts stay in the static registry between tests, and the name validator refuses a name
		// already taken. So each test uses its own file name, which folder.newFile also requires.
		String vmxPath = file("finished.vmx");
		combos.get(1).setText(vmxPath);
		assertTrue(wizard.performFinish());

		IHost[] hosts = RSECorePlugin.getTheSystemRegistry().getHosts();
		// The stub registry appends each created host, so the newest one is last.
		IHost host = hosts[hosts.length - 1];
		assertEquals("finished", host.getAliasName());
		assertEquals(vmxPath, host.getPropertySet("virtual machine").getProperty("vmx path").getValue());
		assertEquals(vmxPath, preferences().getString(VixNewConnectionWizard.PREF_KEY_MRU_VMS).split("\n")[0]);
	}

	@Test
	public void theRecentVmsHaveNoRepeatsNoGapsAndAtMostSix() throws Exception {
		String vmxPath = file("recent.vmx");
		// The list has eight lines: a blank line and the chosen path in third place. After finish,
		// the chosen path leads, the blank line and the old copy are gone, and the list is cut to
		// six, which drops /f.vmx.
		preferences().setValue(VixNewConnectionWizard.PREF_KEY_MRU_VMS,
				"/a.vmx\n\n" + vmxPath + "\n/b.vmx\n/c.vmx\n/d.vmx\n/e.vmx\n/f.vmx");
		combos.get(1).setText(vmxPath);
		assertTrue(wizard.performFinish());
		assertEquals(vmxPath + "\n/a.vmx\n/b.vmx\n/c.vmx\n/d.vmx\n/e.vmx",
				preferences().getString(VixNewConnectionWizard.PREF_KEY_MRU_VMS));
	}
}
