/*
 * Checks the VIX connector service against the stub VM. Each test writes a .vmx into the shared
 * temporary folder and builds a host whose 'virtual machine' property set names that file. It then
 * gets the service from the shared manager, with credentials set. The tests cover the ip property
 * written on connect, the errors from a bad file, the state that disconnect events see, and one
 * service per host.
 */
package com.vmware.vixservice.connectorservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.felix.connect.PojoServiceRegistryFactoryImpl;
import org.apache.felix.connect.launch.ClasspathScanner;
import org.apache.felix.connect.launch.PojoServiceRegistryFactory;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.rse.core.model.Host;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.PropertySet;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VixConnectorServiceTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void startPlugins() throws Exception {
		// Felix Connect starts the plug-ins on the class path as the host would: their activators run.
		new PojoServiceRegistryFactoryImpl().newPojoServiceRegistry(Map.of(
				PojoServiceRegistryFactory.BUNDLE_DESCRIPTORS,
				new ClasspathScanner().scanForBundles("(Bundle-SymbolicName=com.vmware.vixservice.*)"),
				"org.osgi.framework.storage", folder.getRoot().getPath()));
	}

	/**
	 * Writes the lines to a new, uniquely named file in the shared folder and returns its path.
	 * The name does not end in .vmx, which the stub VM never checks.
	 */
	private static String vmx(String... lines) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), Arrays.asList(lines));
		return file.getPath();
	}

	private static IHost host(String vmxPath) {
		IHost host = new Host(vmxPath);
		PropertySet set = new PropertySet("virtual machine");
		set.addProperty("vmx path", vmxPath);
		host.addPropertySet(set);
		return host;
	}

	/**
	 * The manager keys services on the host object, and the stub Host defines no equals, so two
	 * Host objects with the same path get different services. The cast gives access to getVixVM,
	 * getHost and the credentials provider.
	 */
	private static VixConnectorService connectorService(IHost host) {
		VixConnectorService service = (VixConnectorService) VixConnectorServiceManager.getInstance()
				.getConnectorService(host, IVixSubSystem.class);
		service.setPassword("user", "secret", false, true);
		return service;
	}

	@Test
	public void connectOpensTheVmAndDisconnectClosesIt() throws Exception {
		// The stub VM returns the guestinfo.ip value as the guest address. The test expects
		// connect to copy it into the host's 'ip' property.
		VixConnectorService service = connectorService(host(vmx("displayName = \"test\"", "guestinfo.ip = \"127.0.0.5\"")));
		service.connect(null);
		assertTrue(service.isConnected());
		assertEquals("127.0.0.5", service.getHost().getPropertySet("virtual machine").getProperty("ip").getValue());
		assertNotNull(service.getVixVM());

		service.disconnect(null);
		assertFalse(service.isConnected());
	}

	@Test
	public void aMissingVmxFailsAndClearsTheCredentials() throws Exception {
		// No file is created, so reading it fails with an IOException, which the stub VM turns
		// into a CoreException.
		VixConnectorService service = connectorService(host(new File(folder.getRoot(), "missing.vmx").getPath()));
		assertThrows(CoreException.class, () -> service.connect(null));
		assertNull(service.getCredentialsProvider().getCredentials());
		assertFalse(service.isConnected());
	}

	@Test
	public void aVmxWithoutGuestAddressLeavesItDisconnected() throws Exception {
		// The file opens, but without guestinfo.ip the stub VM's getGuestAddress throws. So
		// connect must still fail and leave no ip property.
		VixConnectorService service = connectorService(host(vmx("displayName = \"test\"")));
		assertThrows(CoreException.class, () -> service.connect(null));
		assertFalse(service.isConnected());
		assertNull(service.getHost().getPropertySet("virtual machine").getProperty("ip"));
	}

	@Test
	public void theDisconnectEventsSeeItDisconnected() throws Exception {
		List<Boolean> connectedAtEvents = new ArrayList<>();
		VixConnectorService service = new VixConnectorService(host(vmx("guestinfo.ip = \"127.0.0.6\""))) {
			protected void fireCommunicationsEvent(int eventType) {
				connectedAtEvents.add(isConnected());
			}

			protected void notifyDisconnection() {
				connectedAtEvents.add(isConnected());
			}
		};
		service.setPassword("user", "secret", false, true);
		service.connect(null);
		service.disconnect(null);
		// There are exactly two entries, both false. So connect must trigger neither recorded
		// hook, and disconnect must run both only after isConnected has turned false.
		assertEquals(List.of(false, false), connectedAtEvents);
	}

	@Test
	public void eachHostHasOneConnectorService() {
		IHost host = host("a.vmx");
		assertSame(connectorService(host), connectorService(host));
		assertNotSame(connectorService(host), connectorService(host("b.vmx")));

		// A subsystem takes part in the sharing by implementing IVixSubSystem beside its own base.
		class VixSubSystem implements ISubSystem, IVixSubSystem {
		}
		// sharesSystem is expected to test for the IVixSubSystem interface, whatever the
		// subsystem's class.
		assertTrue(VixConnectorServiceManager.getInstance().sharesSystem(new VixSubSystem()));
		assertFalse(VixConnectorServiceManager.getInstance().sharesSystem(new ISubSystem() {
		}));
	}
}
