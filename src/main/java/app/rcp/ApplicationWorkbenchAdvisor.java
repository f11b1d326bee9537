package app.rcp;

import app.core.backup.manager.BackupManager;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Opens one window, with File &gt; Exit and Window &gt; Preferences, and starts the automatic backups.
 */
public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {

	@Override
	public String getInitialWindowPerspectiveId() {
		return Perspective.ID;
	}

	@Override
	public void postStartup() {
		BackupManager.getInstance().startSchedule();
	}

	@Override
	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		return new WorkbenchWindowAdvisor(configurer) {
			@Override
			public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer actionBarConfigurer) {
				return new MenuAdvisor(actionBarConfigurer);
			}
		};
	}

	/** The menu bar: File &gt; Exit and Window &gt; Preferences. */
	private static class MenuAdvisor extends ActionBarAdvisor {

		MenuAdvisor(IActionBarConfigurer configurer) {
			super(configurer);
		}

		@Override
		protected void fillMenuBar(IMenuManager menuBar) {
			IWorkbenchWindow window = getActionBarConfigurer().getWindowConfigurer().getWindow();
			MenuManager fileMenu = new MenuManager("&File");
			fileMenu.add(ActionFactory.QUIT.create(window));
			MenuManager windowMenu = new MenuManager("&Window");
			windowMenu.add(ActionFactory.PREFERENCES.create(window));
			menuBar.add(fileMenu);
			menuBar.add(windowMenu);
		}
	}
}
