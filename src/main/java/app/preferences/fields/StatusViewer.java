/*
 * Shows the entries of a status in a bordered table with full-row selection. The first column
 * draws only a severity icon and the second the message text. Both label providers cast each
 * element to IStatus, so the content provider has to supply IStatus objects.
 */
package app.preferences.fields;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * Lists the problems of a status: a severity icon column and a message column.
 */
class StatusViewer extends TableViewer {

	StatusViewer(Composite parent) {
		super(parent, SWT.BORDER | SWT.FULL_SELECTION);
		new TableViewerColumn(this, SWT.NONE).setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				// Null text leaves the icon column without words.
				return null;
			}

			@Override
			public Image getImage(Object element) {
				switch (((IStatus) element).getSeverity()) {
				case IStatus.ERROR:
					return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_ERROR);
				case IStatus.WARNING:
					return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_WARNING);
				// Every severity other than error and warning, such as OK or cancel, gets the info
				// icon.
				default:
					return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_INFO);
				}
			}
		});
		new TableViewerColumn(this, SWT.NONE).setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return ((IStatus) element).getMessage();
			}
		});
		getTable().setLayout(new DefaultTableLayout(this));
		setContentProvider(new StatusContentProvider());
	}
}
