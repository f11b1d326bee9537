package app.core.ui;

/**
 * Collapses and expands a panel. Its position runs from a minimum (collapsed) to a maximum (expanded); it starts
 * expanded, and each run moves it to the other end.
 */
public abstract class PanelAction {

	private final int minimum;
	private final int maximum;
	private int position;

	protected PanelAction(int minimum, int maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
		// Starts expanded, without calling onExpand.
		this.position = maximum;
	}

	/**
	 * Moves to the other end: collapses an expanded panel, expands a collapsed one.
	 */
	public void run() {
		// Position is only ever minimum or maximum. If the two are equal, every run collapses.
		position = position == maximum ? minimum : maximum;
		if (position == minimum) {
			onCollapse();
		} else {
			onExpand();
		}
	}

	protected abstract void onCollapse();

	protected abstract void onExpand();
}
