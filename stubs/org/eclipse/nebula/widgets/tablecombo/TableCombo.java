package org.eclipse.nebula.widgets.tablecombo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TypedListener;

/**
 * Stands in for Nebula's TableCombo (org.eclipse.nebula.widgets.tablecombo): a read-only drop-down whose
 * list is a {@link Table} in a popup shell; the chosen item is shown in a label beside the arrow button.
 */
public class TableCombo extends Composite {

	private final CLabel text;
	private final Button arrow;
	private final Shell popup;
	private final Table table;
	private int displayColumnIndex;
	private boolean showImage;
	private boolean showColor;
	private boolean showFont;
	private int visibleItemCount = 5;

	public TableCombo(Composite parent, int style) {
		// Only SWT.BORDER of the style reaches the composite, and the selection shows in a CLabel.
		// That makes this stub always read-only, whereas Nebula's TableCombo uses an editable text
		// field unless SWT.READ_ONLY is given.
		super(parent, style & SWT.BORDER);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = layout.marginHeight = layout.horizontalSpacing = 0;
		setLayout(layout);
		text = new CLabel(this, SWT.NONE);
		text.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		arrow = new Button(this, SWT.ARROW | SWT.DOWN);
		arrow.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));
		popup = new Shell(getShell(), SWT.NO_TRIM | SWT.ON_TOP);
		popup.setLayout(new FillLayout());
		table = new Table(popup, SWT.SINGLE | SWT.FULL_SELECTION);

		Listener toggle = event -> dropDown(!popup.isVisible());
		arrow.addListener(SWT.Selection, toggle);
		text.addListener(SWT.MouseDown, toggle);
		Listener pick = event -> {
			if (table.getSelectionIndex() < 0)
				return;
			select(table.getSelectionIndex());
			dropDown(false);
			notifyListeners(SWT.Selection, new Event());
		};
		table.addListener(SWT.MouseUp, pick);
		table.addListener(SWT.DefaultSelection, pick);
		popup.addListener(SWT.Deactivate, event -> dropDown(false));
		popup.addListener(SWT.Close, event -> {
			event.doit = false;
			dropDown(false);
		});
		addListener(SWT.Dispose, event -> popup.dispose());
	}

	private void dropDown(boolean drop) {
		if (!drop || !isEnabled()) {
			popup.setVisible(false);
			return;
		}
		int height = table.getItemHeight() * Math.min(visibleItemCount, Math.max(1, table.getItemCount()))
				+ table.getHeaderHeight() + 2 * table.getBorderWidth();
		Point location = toDisplay(0, getSize().y);
		popup.setBounds(location.x, location.y, Math.max(getSize().x, table.computeSize(SWT.DEFAULT, SWT.DEFAULT).x), height);
		popup.setVisible(true);
		table.setFocus();
	}

	@Override
	public Point computeSize(int wHint, int hHint, boolean changed) {
		Point size = super.computeSize(wHint, hHint, changed);
		if (wHint == SWT.DEFAULT) {
			int itemsWidth = table.computeSize(SWT.DEFAULT, SWT.DEFAULT).x + arrow.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
			size.x = Math.max(size.x, itemsWidth + 2 * getBorderWidth());
		}
		return size;
	}

	public Table getTable() {
		return table;
	}

	public void select(int index) {
		if (index < 0 || index >= table.getItemCount()) {
			table.deselectAll();
			text.setText("");
			text.setImage(null);
			return;
		}
		table.select(index);
		TableItem item = table.getItem(index);
		text.setText(item.getText(displayColumnIndex));
		text.setImage(showImage ? item.getImage(displayColumnIndex) : null);
		text.setForeground(showColor ? item.getForeground(displayColumnIndex) : null);
		text.setBackground(showColor ? item.getBackground(displayColumnIndex) : null);
		text.setFont(showFont ? item.getFont(displayColumnIndex) : getFont());
	}

	public int getSelectionIndex() {
		return table.getSelectionIndex();
	}

	public void addSelectionListener(SelectionListener listener) {
		addListener(SWT.Selection, new TypedListener(listener));
	}

	public void setShowTableLines(boolean show) {
		table.setLinesVisible(show);
	}

	public void setShowTableHeader(boolean show) {
		table.setHeaderVisible(show);
	}

	public void setDisplayColumnIndex(int index) {
		displayColumnIndex = index;
	}

	public void setShowImageWithinSelection(boolean show) {
		showImage = show;
	}

	public void setShowColorWithinSelection(boolean show) {
		showColor = show;
	}

	public void setShowFontWithinSelection(boolean show) {
		showFont = show;
	}

	public void setVisibleItemCount(int count) {
		visibleItemCount = count;
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		text.setFont(font);
		table.setFont(font);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		text.setEnabled(enabled);
		arrow.setEnabled(enabled);
		if (!enabled)
			dropDown(false);
	}
}
