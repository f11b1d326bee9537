package app.backup.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/** A {@code SelectionAdapter} which forwards {@code SelectionEvent}s to the {@code DataFoldersPreferencePage}. */
class ForwardingSelectionAdapter extends SelectionAdapter {
	/** The {@code DataFoldersPreferencePage}, to which {@code SelectionEvent}s are forwarded. */
	final DataFoldersPreferencePage page;

	/**
	 * Constructs a {@code ForwardingSelectionAdapter}.
	 *
	 * @param page
	 *            the {@code DataFoldersPreferencePage}, to which {@code SelectionEvent}s are forwarded
	 */
	ForwardingSelectionAdapter(final DataFoldersPreferencePage page) {
		this.page = page;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		page.addFolder();
	}
}
