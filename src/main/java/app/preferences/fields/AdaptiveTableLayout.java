/*
 * Picks a JFace TableLayout for a composite and rebuilds it whenever the client width changes,
 * handing both sizing and layout to it. The delegate comes from the subclass factory
 * `createTableLayout`, and it is kept along with the width it was last used for. A width of -1
 * matches any cached width, so sizing requests never force a rebuild.
 */
package app.preferences.fields;

import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;

abstract class AdaptiveTableLayout extends Layout {

	AdaptiveTableLayout() {
		// A null delegate and a width of -1 mean nothing has been chosen yet, so the first call
		// always creates one.
		tableLayout = null;
		cachedWidth = -1;
	}

	protected abstract TableLayout createTableLayout();

	protected Point computeSize(Composite composite, int widthHint, int heightHint, boolean flushCache) {
		Layout layout = composite.getLayout();
		// Whatever layout the composite had before this call is put back afterwards, and the
		// finally block does this even if sizing throws.
		try {
			// Sizing passes -1, so it reuses any existing delegate, and it also resets the cached
			// width to -1.
			return selectLayout(-1).computeSize(composite, widthHint, heightHint, flushCache);
		} finally {
			composite.setLayout(layout);
		}
	}

	protected void layout(Composite composite, boolean flushCache) {
		selectLayout(composite.getClientArea().width).layout(composite, flushCache);
	}

	private TableLayout selectLayout(int width) {
		// Example: the cache holds 300. Laying out at 300 reuses the delegate and laying out at
		// 400 builds a new one. After a computeSize call the cache holds -1, so a later layout at
		// 500 reuses the delegate.
		if (tableLayout == null || !matchesWidth(width)) tableLayout = createTableLayout();
		// This runs even when the delegate is reused, so the cache always holds the most recent
		// request, including -1.
		cachedWidth = width;
		return tableLayout;
	}

	private boolean matchesWidth(int width) {
		return width == cachedWidth || width == -1 || cachedWidth == -1;
	}

	private TableLayout tableLayout;
	private int cachedWidth;
}
