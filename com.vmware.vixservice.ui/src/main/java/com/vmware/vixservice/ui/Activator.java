package com.vmware.vixservice.ui;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends Plugin {

	// The shared instance
	private static Activator plugin;

	private PreferenceStore preferenceStore;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		if (preferenceStore != null) {
			preferenceStore.save();
		}
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance, or null while the plug-in is not started.
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * The plug-in's preferences, kept in its data area: read on first use, written when the
	 * plug-in stops.
	 */
	public IPreferenceStore getPreferenceStore() {
		if (preferenceStore == null) {
			preferenceStore = new PreferenceStore(getBundle().getDataFile("pref_store.ini").getPath());
			try {
				preferenceStore.load();
			} catch (FileNotFoundException e) {
				// Nothing saved yet.
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return preferenceStore;
	}
}
