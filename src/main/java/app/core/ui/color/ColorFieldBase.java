package app.core.ui.color;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A button that shows a colour; pressing it opens a {@link ColorChooser} and reports the chosen colour through
 * {@link #fireColorChanged(RGB, RGB)}. The button is created on first use, so subclasses may set up what
 * {@link #createButton()} needs after calling this constructor.
 */
public abstract class ColorFieldBase {

	private final Composite composite;
	private final float percentage;
	private Button button;
	private Image image;
	private RGB colorValue;

	/**
	 * @param composite
	 *            the composite whose font sets the size of the colour image
	 * @param percentage
	 *            the height of the colour image as a fraction of the font height; its width is twice that
	 */
	protected ColorFieldBase(Composite composite, float percentage) {
		this.composite = composite;
		this.percentage = percentage;
	}

	protected abstract Button createButton();

	protected abstract void fireColorChanged(RGB oldValue, RGB newValue);

	protected abstract ColorChooser createChooser();

	/**
	 * Creates the button on first use and attaches its listeners only once.
	 */
	public Button getControl() {
		if (button == null) {
			button = createButton();
			button.addListener(SWT.Selection, event -> {
				// A chooser is created for each press. It opens on the current colour, which is
				// null before the first setColorValue.
				RGB newValue = createChooser().open(colorValue);
				if (newValue != null) {
					// The old value is captured before setColorValue so the change event carries
					// both values.
					RGB oldValue = colorValue;
					setColorValue(newValue);
					fireColorChanged(oldValue, newValue);
				}
			});
			// Disposes only the current image; earlier ones were disposed when replaced.
			button.addListener(SWT.Dispose, event -> {
				if (image != null)
					image.dispose();
			});
		}
		return button;
	}

	public RGB getColorValue() {
		return colorValue;
	}

	/**
	 * rgb must not be null, because SWT's Color rejects it.
	 */
	public void setColorValue(RGB rgb) {
		colorValue = rgb;
		GC gc = new GC(composite);
		// A font height of 15 with percentage 0.8 gives height 12, so the image is 24×12. A height
		// that rounds to 0 makes the Image constructor fail.
		int height = Math.round(gc.getFontMetrics().getHeight() * percentage);
		gc.dispose();
		Image oldImage = image;
		image = new Image(composite.getDisplay(), 2 * height, height);
		gc = new GC(image);
		gc.setBackground(new Color(rgb));
		gc.fillRectangle(0, 0, 2 * height, height);
		gc.setForeground(composite.getDisplay().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
		// Width and height minus 1, because drawRectangle covers one pixel more than its size;
		// this keeps the border inside the image.
		gc.drawRectangle(0, 0, 2 * height - 1, height - 1);
		gc.dispose();
		// May be the first use of the button, so getControl creates it here.
		getControl().setImage(image);
		// The old image is disposed only after the button shows the new one.
		if (oldImage != null)
			oldImage.dispose();
	}
}
