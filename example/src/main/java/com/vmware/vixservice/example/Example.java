package com.vmware.vixservice.example;

import java.net.URL;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.felix.connect.PojoServiceRegistryFactoryImpl;
import org.apache.felix.connect.launch.ClasspathScanner;
import org.apache.felix.connect.launch.PojoServiceRegistry;
import org.apache.felix.connect.launch.PojoServiceRegistryFactory;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.IPropertySet;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.ui.wizards.newconnection.RSEAbstractNewConnectionWizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.vmware.vixservice.connectorservice.IVixSubSystem;
import com.vmware.vixservice.connectorservice.VixConnectorServiceManager;

/**
 * Does the host's part for the two plug-ins, and no more: starts them, opens the new-connection
 * wizard that a plug-in's plugin.xml registers, then connects to the new host's VM and
 * disconnects again. Arguments: the user id and password to connect with. The plug-ins keep their
 * data in the folder "storage".
 */
public class Example {

	public static void main(String[] args) throws Exception {
		PojoServiceRegistry plugins = new PojoServiceRegistryFactoryImpl().newPojoServiceRegistry(Map.of(
				PojoServiceRegistryFactory.BUNDLE_DESCRIPTORS,
				new ClasspathScanner().scanForBundles("(Bundle-SymbolicName=com.vmware.vixservice.*)"),
				"org.osgi.framework.storage", "storage"));
		Bundle[] bundles = plugins.getBundleContext().getBundles();

		// A JFace wizard needs the display while it is made, so the display comes first.
		Display display = new Display();
		Document pluginXml = null;
		for (Bundle bundle : bundles) {
			URL entry = bundle.getEntry("plugin.xml");
			if (entry != null) {
				pluginXml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(entry.openStream());
			}
		}
		String systemTypeId = ((Element) pluginXml.getElementsByTagName("systemType").item(0)).getAttribute("id");
		String wizardClass = ((Element) pluginXml.getElementsByTagName("newConnectionWizard").item(0)).getAttribute("class");
		RSEAbstractNewConnectionWizard wizard = (RSEAbstractNewConnectionWizard) Class.forName(wizardClass)
				.getDeclaredConstructor().newInstance();
		wizard.setSystemType(() -> systemTypeId);

		if (new WizardDialog(new Shell(display), wizard).open() == Window.OK) {
			IHost[] hosts = RSECorePlugin.getTheSystemRegistry().getHosts();
			IHost host = hosts[hosts.length - 1];
			IConnectorService service = VixConnectorServiceManager.getInstance().getConnectorService(host,
					IVixSubSystem.class);
			service.setPassword(args[0], args[1], false, true);
			try {
				service.connect(null);
				IPropertySet vm = host.getPropertySet("virtual machine");
				System.out.println("vmx path: " + vm.getProperty("vmx path").getValue());
				System.out.println("ip: " + vm.getProperty("ip").getValue());
				System.out.println("connected: " + service.isConnected());
				service.disconnect(null);
				System.out.println("connected: " + service.isConnected());
			} catch (Exception e) {
				System.out.println("connect failed: " + e.getMessage());
			}
		}
		// Stopping the plug-ins saves the list of recent VMs.
		for (Bundle bundle : bundles) {
			bundle.stop();
		}
		display.dispose();
	}
}
