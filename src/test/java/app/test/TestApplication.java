/*
 * The workbench runs with a subclass of the program's advisor. After startup it posts the test run
 * to the event loop and then closes the workbench, which ends createAndRunWorkbench. The result
 * passes back through the failed field. A daemon watchdog thread halts the process if the run
 * exceeds the time limit, and it is interrupted once the workbench has ended.
 */
package app.test;

import app.rcp.ApplicationWorkbenchAdvisor;

import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.engine.JupiterTestEngine;
import org.junit.platform.engine.TestExecutionResult;
import org.junit.platform.engine.discovery.DiscoverySelectors;
import org.junit.platform.engine.discovery.ClassSelector;
import org.junit.platform.launcher.Launcher;
import org.junit.platform.launcher.TestExecutionListener;
import org.junit.platform.launcher.TestIdentifier;
import org.junit.platform.launcher.core.LauncherConfig;
import org.junit.platform.launcher.core.LauncherDiscoveryRequestBuilder;
import org.junit.platform.launcher.core.LauncherFactory;
import org.junit.platform.launcher.listeners.SummaryGeneratingListener;
import org.junit.platform.launcher.listeners.TestExecutionSummary;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * The test application: starts the workbench with the program's own advisor, runs every *Test class of this
 * fragment on the UI thread, prints "N passed, N failed", closes the workbench and returns 1 when a test failed.
 */
public class TestApplication implements IApplication {

	/**
	 * 15 * 60 * 1000 = 900000 ms, which is fifteen minutes.
	 */
	private static final long TIME_LIMIT = 15 * 60 * 1000;

	/**
	 * It starts at 1, so the exit code reports a failure if runTests throws before setting it.
	 */
	private int failed = 1;

	@Override
	public Object start(IApplicationContext context) throws Exception {
		Display display = PlatformUI.createDisplay();
		Thread ui = Thread.currentThread();
		// On timeout the watchdog prints the UI thread's stack, prints a summary line in the
		// normal format, and halts. halt skips shutdown hooks, so a stuck UI thread cannot hold
		// the process open.
		Thread watchdog = new Thread(() -> {
			try {
				Thread.sleep(TIME_LIMIT);
			} catch (InterruptedException e) {
				return;
			}
			System.out.println("Tests timed out; UI thread:");
			for (StackTraceElement element : ui.getStackTrace()) {
				System.out.println("\tat " + element);
			}
			System.out.println("0 passed, 1 failed");
			Runtime.getRuntime().halt(1);
		});
		// As a daemon thread it does not keep the JVM alive. Interrupting its sleep makes it
		// return without printing.
		watchdog.setDaemon(true);
		watchdog.start();
		PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor() {
			@Override
			public void postStartup() {
				super.postStartup();
				// asyncExec runs the tests after postStartup returns, inside the running event
				// loop, so tests can dispatch UI events.
				display.asyncExec(() -> {
					try {
						failed = runTests();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The workbench is closed even when runTests threw.
					PlatformUI.getWorkbench().close();
				});
			}
		});
		display.dispose();
		watchdog.interrupt();
		// EXIT_OK is IApplication's 0. Any failure gives exit code 1.
		return failed == 0 ? EXIT_OK : Integer.valueOf(1);
	}

	private int runTests() throws ClassNotFoundException {
		Bundle bundle = FrameworkUtil.getBundle(TestApplication.class);
		List<ClassSelector> selectors = new ArrayList<>();
		for (URL entry : Collections.list(bundle.findEntries("/", "*Test.class", true))) {
			String path = entry.getPath();
			// For example, "/app/test/TestApplication.class" becomes "app.test.TestApplication":
			// the leading slash and ".class" are cut off and slashes become dots.
			String name = path.substring(1, path.length() - ".class".length()).replace('/', '.');
			selectors.add(DiscoverySelectors.selectClass(bundle.loadClass(name)));
		}
		// With auto-registration off, only the Jupiter engine added here and the two listeners
		// passed to execute take part.
		Launcher launcher = LauncherFactory.create(LauncherConfig.builder()
				.enableTestEngineAutoRegistration(false)
				.enableLauncherSessionListenerAutoRegistration(false)
				.enableLauncherDiscoveryListenerAutoRegistration(false)
				.enablePostDiscoveryFilterAutoRegistration(false)
				.enableTestExecutionListenerAutoRegistration(false)
				.addTestEngines(new JupiterTestEngine())
				.build());
		SummaryGeneratingListener summary = new SummaryGeneratingListener();
		TestExecutionListener progress = new TestExecutionListener() {
			@Override
			public void executionFinished(TestIdentifier test, TestExecutionResult result) {
				// Only leaf tests are printed, not the classes that contain them.
				if (test.isTest()) {
					System.out.println(result.getStatus() + " " + test.getUniqueId());
				}
			}
		};
		launcher.execute(LauncherDiscoveryRequestBuilder.request().selectors(selectors).build(), summary, progress);
		TestExecutionSummary result = summary.getSummary();
		// Each failure prints at most 25 stack trace lines.
		result.printFailuresTo(new PrintWriter(System.out, true), 25);
		System.out.println(result.getTestsSucceededCount() + " passed, " + result.getTestsFailedCount() + " failed");
		// The total failure count also counts failed containers, which the test count printed
		// above leaves out.
		return (int) result.getTotalFailureCount();
	}

	/**
	 * Nothing to release: start returns only after the workbench has closed.
	 */
	@Override
	public void stop() {
	}
}
