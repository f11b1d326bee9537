package app.backup.ui;

import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

/** Keeps the column of the {@code DataFoldersPreferencePage}'s table as wide as the table. */
class ColumnResizeListener extends ControlAdapter {
	/** The {@code DataFoldersPreferencePage} whose table is resized. */
	final DataFoldersPreferencePage page;

	/** The column that follows the table's width. */
	final TableViewerColumn column;

	ColumnResizeListener(final DataFoldersPreferencePage page, final TableViewerColumn column) {
		this.page = page;
		this.column = column;
	}

	@Override
	public void controlResized(final ControlEvent e) {
		// Uses the client area rather than the bounds, so the border and any vertical scrollbar
		// are left out and the single column fills exactly the visible width.
		column.getColumn().setWidth(DataFoldersPreferencePage.getFolderViewer(page).getTable().getClientArea().width);
	}
}
