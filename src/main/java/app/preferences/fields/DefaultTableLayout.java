/*
 * Builds the two-column table layout for a StatusViewer: a fixed 20-pixel first column and a
 * second column that takes the remaining width. The adaptive base class calls the factory again
 * each time the client width changes.
 */
package app.preferences.fields;

import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;

class DefaultTableLayout extends AdaptiveTableLayout {

	DefaultTableLayout(StatusViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	protected TableLayout createTableLayout() {
		// The argument `true` tells the TableLayout to allow for the width of a vertical scroll
		// bar.
		TableLayout layout = new TableLayout(true);
		layout.addColumnData(new ColumnPixelData(20));
		// Weight 100 with a minimum of 100 pixels: the second column gets all the spare width but
		// never less than 100.
		layout.addColumnData(new ColumnWeightData(100, 100));
		return layout;
	}

	final StatusViewer viewer;
}
