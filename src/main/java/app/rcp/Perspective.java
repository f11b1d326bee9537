package app.rcp;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The one perspective: an empty page, no editor area.
 */
public class Perspective implements IPerspectiveFactory {

	/**
	 * Returned as the initial perspective of every window.
	 */
	public static final String ID = "app.preferences.perspective";

	@Override
	public void createInitialLayout(IPageLayout layout) {
		// Hides the editor area. The layout adds no views.
		layout.setEditorAreaVisible(false);
	}
}
