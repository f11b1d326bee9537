/*
 * Supplies the table rows for a status viewer. For a multi-status input it walks the status tree
 * with an explicit stack and returns the non-OK statuses that have no children. Any other input
 * yields an empty array.
 */
package app.preferences.fields;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.IStructuredContentProvider;

class StatusContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		return inputElement instanceof IStatus ? flattenStatus((IStatus) inputElement) : EMPTY_ELEMENTS;
	}

	// Collects the non-OK leaf statuses of a multi-status in depth-first order.
	private Object[] flattenStatus(IStatus status) {
		// A plain status with no children gives no rows here, even when it is not OK.
		if (status.isOK() || !status.isMultiStatus()) return EMPTY_ELEMENTS;
		List list = new ArrayList();
		LinkedList pending = new LinkedList();
		pushChildren(pending, status.getChildren());
		while (!pending.isEmpty()) {
			IStatus child = (IStatus) pending.pop();
			// An OK child is skipped together with its whole subtree.
			if (!child.isOK()) {
				// Example: children [A(multi: A1, A2), B] leave the stack as [A, B]. Popping A
				// pushes A1 and A2, giving [A1, A2, B], so the result is A1, A2, B.
				if (child.isMultiStatus()) pushChildren(pending, child.getChildren());
				else
					list.add(child);
			}
		}

		return list.toArray();
	}

	private static void pushChildren(LinkedList list, Object children[]) {
		if (children == null) return;
		// Children are pushed in reverse so that popping returns them in their original order.
		for (int i = children.length - 1; i >= 0; i--)
			list.push(children[i]);
	}

	StatusContentProvider() { }

	private static final Object EMPTY_ELEMENTS[] = new Object[0];
}
