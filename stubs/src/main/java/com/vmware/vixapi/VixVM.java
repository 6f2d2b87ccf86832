package com.vmware.vixapi;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Stand-in for the VIX API and the virtual machine behind it. Opening a VM reads its .vmx file
 * (lines of the form key = "value"); the guest's address is the .vmx's guestinfo.ip entry, the
 * guest variable "ip". Closing the VM forgets the file. There is no guest to log in to, so user id and
 * password are not checked.
 */
public class VixVM {

	private final String clientName;
	private final Map<String, String> vmxSettings = new HashMap<>();

	public VixVM(String clientName) {
		this.clientName = clientName;
	}

	public void connectToVM(IProgressMonitor monitor, String vmxPath, String userId, String password)
			throws CoreException {
		vmxSettings.clear();
		try {
			for (String line : Files.readAllLines(Paths.get(vmxPath))) {
				int equals = line.indexOf('=');
				if (equals > 0) {
					vmxSettings.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim().replace("\"", ""));
				}
			}
		} catch (IOException e) {
			throw error("Cannot open the virtual machine " + vmxPath, e);
		}
	}

	public void disconnectFromVM() {
		vmxSettings.clear();
	}

	public InetAddress getGuestAddress() throws CoreException {
		String ip = vmxSettings.get("guestinfo.ip");
		if (ip == null) {
			throw error("The guest has no address", null);
		}
		try {
			return InetAddress.getByName(ip);
		} catch (UnknownHostException e) {
			throw error("Unknown guest address " + ip, e);
		}
	}

	public void clearTerminalCommandCache() {
		// This stand-in runs no terminal commands, so it caches nothing.
	}

	private CoreException error(String message, Exception cause) {
		return new CoreException(new Status(IStatus.ERROR, clientName, message, cause));
	}
}
