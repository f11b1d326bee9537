/*
 * The activator holds its running instance in a static field from start until stop, so getDefault
 * returns null outside that span. getPluginId depends on it. getFontRegistry gives the shared
 * JFace registry, not one of the plug-in's own.
 */
package app.preferences.fields;

import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of this plug-in: gives its preference store, image and font registries and log.
 */
public class CachePlugin extends AbstractUIPlugin {

	private static CachePlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static CachePlugin getDefault() {
		return plugin;
	}

	public static String getPluginId() {
		return getDefault().getBundle().getSymbolicName();
	}

	public FontRegistry getFontRegistry() {
		return JFaceResources.getFontRegistry();
	}
}
