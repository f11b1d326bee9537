package app.preferences.fields;

import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

/**
 * A field editor for a list of options in a small number of columns, using a button for each option.
 */
public class ButtonGroupFieldEditor extends FieldEditor {

	private int columns;

	private int defaultMode;
	private Button[] buttons;
	private Composite groupComposite;
	private String value;
	private Map imageMap;
	private int horizontalIndent = 8;
	/**
	 * Value to use button group.
	 */
	private boolean useGroup;

	/**
	 * Creates a new button grid field editor
	 */
	protected ButtonGroupFieldEditor() {
	}

	/**
	 * Creates a button grid field editor.
	 *
	 * @param name       the name of the preference this field editor works on
	 * @param labelText  the label text of the field editor
	 * @param numColumns number of columns for the grid of buttons
	 * @param imageMap   map containing String key to Image mappings for each button
	 * @param parent     the parent of the field editor's control
	 */
	public ButtonGroupFieldEditor(String name, String labelText, int numColumns, Map imageMap, Composite parent,
								  int defaultMode) {
		this(name, labelText, numColumns, imageMap, parent, false, defaultMode);
	}

	/**
	 * Creates a button grid field editor.
	 *
	 * @param name       the name of the preference this field editor works on
	 * @param labelText  the label text of the field editor
	 * @param numColumns number of columns for the grid of buttons
	 * @param imageMap   map containing String key to Image mappings for each button
	 * @param parent     the parent of the field editor's control
	 */
	public ButtonGroupFieldEditor(String name, String labelText, int numColumns, Map imageMap, Composite parent,
								  boolean useGroup, int defaultMode) {
		init(name, labelText);
		Assert.isTrue(imageMap instanceof Map);
		this.imageMap = imageMap;
		this.columns = numColumns;
		this.useGroup = useGroup;
		this.defaultMode = defaultMode;
		createControl(parent);
	}

	@Override
	protected void adjustForNumColumns(int numColumns) {
		Control control = getLabelControl();
		if (control != null) {
			((GridData) control.getLayoutData()).horizontalSpan = numColumns;
		}
		((GridData) groupComposite.getLayoutData()).horizontalSpan = numColumns;
	}

	@Override
	protected void doFillIntoGrid(Composite parent, int numColumns) {
		if (useGroup) {
			Control control = createGroupControl(parent);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			control.setLayoutData(gd);
		} else {
			Control control = getLabelControl(parent);
			GridData gd = new GridData();
			gd.horizontalSpan = numColumns;
			control.setLayoutData(gd);
			control = createGroupControl(parent);
			gd = new GridData();
			gd.horizontalSpan = numColumns;
			gd.horizontalIndent = horizontalIndent;
			control.setLayoutData(gd);
		}
	}

	@Override
	protected void doLoad() {
		loadValue(getPreferenceStore().getString(getPreferenceName()));
	}

	@Override
	protected void doLoadDefault() {
		loadValue(getPreferenceStore().getDefaultString(getPreferenceName()));
	}

	@Override
	protected void doStore() {
		if (this.value == null) {
			getPreferenceStore().setToDefault(getPreferenceName());
			return;
		}
		getPreferenceStore().setValue(getPreferenceName(), value);
	}

	@Override
	public int getNumberOfControls() {
		return 1;
	}

	/**
	 * Create the group to group the buttons
	 *
	 * @param parent the parent composite.
	 * @return the Composite
	 */
	public Composite createGroupControl(Composite parent) {
		if (groupComposite == null) {
			Font font = parent.getFont();
			// Create a group for the buttons
			if (useGroup) {
				Group group = new Group(parent, SWT.NONE);
				group.setFont(font);
				String text = getLabelText();
				if (text != null)
					group.setText(text);
				groupComposite = group;
				GridLayout layout = new GridLayout();
				layout.horizontalSpacing = 1;
				layout.numColumns = columns;
				groupComposite.setLayout(layout);
			} else {
				groupComposite = new Composite(parent, SWT.NONE);
				GridLayout layout = new GridLayout();
				layout.marginWidth = 0;
				layout.marginHeight = 0;
				layout.horizontalSpacing = 1;
				layout.numColumns = columns;
				groupComposite.setLayout(layout);
				groupComposite.setFont(font);
			}
			String[] keys = (String[]) imageMap.keySet().toArray(new String[imageMap.size()]);
			buttons = new Button[imageMap.size()];
			for (int index = 0; index < keys.length; index++) {
				Button button = new Button(groupComposite, SWT.TOGGLE | SWT.LEFT);
				buttons[index] = button;
				button.setImage((Image) imageMap.get(keys[index]));
				button.setData(keys[index]);
				button.setAlignment(SWT.CENTER);
				button.setFont(font);
				button.addSelectionListener(new ImageButtonSelectionListener(this));
			}
			groupComposite.addDisposeListener(new ImageButtonDisposeListener(this));
		} else {
			checkParent(groupComposite, parent);
		}
		return groupComposite;
	}

	/**
	 * Set the horizontal indent for the buttons if present
	 *
	 * @param horizontalIndent the indent; negative values are treated as 0
	 */
	public void setHorizontalIndent(int horizontalIndent) {
		if (horizontalIndent < 0) {
			this.horizontalIndent = 0;
		} else {
			this.horizontalIndent = horizontalIndent;
		}
	}

	private void loadValue(String value) {
		this.value = value;
		if (buttons == null) {
			return;
		}
		if (this.value != null) {
			boolean selected = false;
			for (int index = 0; index < buttons.length; index++) {
				Button button = buttons[index];
				boolean match = false;
				if (this.value.indexOf((String) button.getData()) >= 0) {
					match = true;
					selected = true;
				}
				button.setSelection(match);
			}
			if (selected) {
				return;
			}
		}
		if (buttons.length > 0 && defaultMode == SWT.RADIO) {
			buttons[0].setSelection(true);
			this.value = (String) buttons[0].getData();
		}
	}

	@Override
	public void setEnabled(boolean enabled, Composite parent) {
		if (!useGroup) {
			super.setEnabled(enabled, parent);
		}
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setEnabled(enabled);
		}
	}

	static Button[] getButtons(ButtonGroupFieldEditor editor) {
		return editor.buttons;
	}

	static void setButtons(ButtonGroupFieldEditor editor, Button[] buttons) {
		editor.buttons = buttons;
	}

	static void setGroupComposite(ButtonGroupFieldEditor editor, Composite groupComposite) {
		editor.groupComposite = groupComposite;
	}

	static int getDefaultMode(ButtonGroupFieldEditor editor) {
		return editor.defaultMode;
	}

	static String getValue(ButtonGroupFieldEditor editor) {
		return editor.value;
	}

	static void setValue(ButtonGroupFieldEditor editor, String value) {
		editor.value = value;
	}

	static void callSetPresentsDefaultValue(ButtonGroupFieldEditor editor, boolean presentsDefault) {
		editor.setPresentsDefaultValue(presentsDefault);
	}

	static void callFireValueChanged(ButtonGroupFieldEditor editor, String property, Object oldValue,
			Object newValue) {
		editor.fireValueChanged(property, oldValue, newValue);
	}

}
