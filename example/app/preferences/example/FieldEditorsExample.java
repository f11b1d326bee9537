/*
 * Opens a standalone preference dialog with one page of field editors, backed by a properties file
 * in the temp directory that is read only when it already exists. The page is an anonymous
 * FieldEditorPreferencePage in GRID style; its createFieldEditors builds every editor on the
 * page's field editor parent and registers each top-level one with addField. The page gets the
 * store, is wrapped in a PreferenceNode under a fresh PreferenceManager, and is shown by a
 * PreferenceDialog. The three colour swatch images are made before the page and disposed, with the
 * display, only after the dialog returns.
 */
package app.preferences.example;

import a.b.r.PreferencesMessages;
import app.preferences.fields.AddRemoveComboFieldEditor;
import app.preferences.fields.ArrayGuard;
import app.preferences.fields.BackupOptionsPage;
import app.preferences.fields.ButtonGroupFieldEditor;
import app.preferences.fields.CollapsiblePanel;
import app.preferences.fields.ConditionalRadioGroupFieldEditor;
import app.preferences.fields.LabeledBooleanFieldEditor;
import app.preferences.fields.ScaleValueFieldEditor;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * Shows the field editors of {@code app.preferences.fields} on a preference page against a preference store kept in
 * a file of the temp directory (saved on OK), without a workbench:
 * {@code java -cp "plugin/target/classes:plugin/target/bundles/*" app.preferences.example.FieldEditorsExample}
 */
public class FieldEditorsExample {

	public static void main(String[] args) throws IOException {
		// The display must exist before any image or widget is made, so it comes first.
		Display display = new Display();
		File file = new File(System.getProperty("java.io.tmpdir"), "field-editors-example.properties");
		PreferenceStore store = new PreferenceStore(file.getPath());
		// On the first run the file is absent and the editors show their defaults; loading a
		// missing file would throw instead.
		if (file.exists()) {
			store.load();
		}
		// A LinkedHashMap keeps the swatches in the order they are put: red, green, blue.
		Map<String, Image> colours = new LinkedHashMap<>();
		colours.put("red", swatch(display, SWT.COLOR_RED));
		colours.put("green", swatch(display, SWT.COLOR_GREEN));
		colours.put("blue", swatch(display, SWT.COLOR_BLUE));

		FieldEditorPreferencePage page = new FieldEditorPreferencePage(PreferencesMessages.FieldEditorsExample_title,
				FieldEditorPreferencePage.GRID) {
			@Override
			protected void createFieldEditors() {
				Composite parent = getFieldEditorParent();
				// these two fill one cell of the page's grid: each gets a row of its own
				addField(new AddRemoveComboFieldEditor("group", "groups",
						PreferencesMessages.AddRemoveComboFieldEditor_labelText,
						new String[][] { { "Default", "default" }, { "Dark", "dark" } }, "default", row(parent)));
				addField(new BackupOptionsPage(PreferencesMessages.FretboardPreferencesPage_useFretboardCustomSizeRelativeMode,
						"customSize", "customSize.size", "customSize.relative", row(parent)));

				addField(new ButtonGroupFieldEditor("fillColour", PreferencesMessages.FieldEditorFactory_fillColorLabel, 3,
						colours, parent, SWT.RADIO));
				addField(new ButtonGroupFieldEditor("colours", PreferencesMessages.FretboardPreferencesPage_colours, 3,
						colours, parent, true, SWT.TOGGLE));

				// hideQuality is created before addDependentValue so it can be passed as the
				// editor enabled by the value "latin"; it still needs its own addField below so
				// the page loads and stores it.
				ConditionalRadioGroupFieldEditor convention = new ConditionalRadioGroupFieldEditor("convention",
						PreferencesMessages.IntervalNamesPreferencePage_intervalNameConvention, 3,
						new String[][] { { PreferencesMessages.IntervalNamesPreferencePage_conventionDefault, "default" },
								{ PreferencesMessages.IntervalNamesPreferencePage_conventionUS, "us" },
								{ PreferencesMessages.IntervalNamesPreferencePage_conventionLatin, "latin" } },
						parent, true);
				BooleanFieldEditor hideQuality = new BooleanFieldEditor("latin.hideQuality",
						PreferencesMessages.IntervalNamesPreferencePage_latinHideQuality, parent);
				convention.addDependentValue("latin", parent, new FieldEditor[] { hideQuality });
				addField(convention);
				addField(hideQuality);

				// The nested editors are built in printing.getEditorParent() and registered with
				// addEditor, not addField; ArrayGuard forwards the store, load, loadDefault and
				// store calls to them.
				ArrayGuard printing = new ArrayGuard(PreferencesMessages.PrintingPreferencePage_title, parent);
				printing.addEditor(new BooleanFieldEditor("printing.inkSaving",
						PreferencesMessages.PrintingPreferencePage_checkBoxInkSavingMode, printing.getEditorParent()));
				printing.addEditor(new BooleanFieldEditor("printing.centred",
						PreferencesMessages.PrintingPreferencePage_checkBoxPrintCentredOnPage, printing.getEditorParent()));
				addField(printing);

				// Editors for this panel are created in its client, so collapsing the panel hides
				// them; the panel itself spans the grid's three columns.
				CollapsiblePanel labels = new CollapsiblePanel(parent, PreferencesMessages.FretboardPreferencesPage_labelsGroup_name);
				labels.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
				addField(new LabeledBooleanFieldEditor("showTitle", PreferencesMessages.FretboardPreferencesPage_showTitle,
						CollapsiblePanel.getClient(labels)));
				addField(new ScaleValueFieldEditor("fontSizeAdjustment",
						PreferencesMessages.FretboardPreferencesPage_fontSizeAdjustment, CollapsiblePanel.getClient(labels)));
			}
		};
		// The store is set before the dialog opens so the page can hand it to its editors when it
		// creates them.
		page.setPreferenceStore(store);
		PreferenceManager manager = new PreferenceManager();
		manager.addToRoot(new PreferenceNode("fields", page));
		// A null parent shell gives a top-level dialog; open runs the event loop and returns only
		// when the dialog closes.
		new PreferenceDialog(null, manager).open();
		// The buttons use the swatches until the dialog closes, so they are disposed only now.
		colours.values().forEach(Image::dispose);
		display.dispose();
	}

	/**
	 * The new composite fills the width and spans three columns, so whatever is built inside it
	 * takes a whole row of the page's grid.
	 */
	private static Composite row(Composite parent) {
		Composite row = new Composite(parent, SWT.NONE);
		row.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		return row;
	}

	/**
	 * Paints a 16 by 16 image in the given system colour; the GC is disposed here and the caller
	 * owns and disposes the image.
	 */
	private static Image swatch(Display display, int colour) {
		Image image = new Image(display, 16, 16);
		GC gc = new GC(image);
		gc.setBackground(display.getSystemColor(colour));
		gc.fillRectangle(image.getBounds());
		gc.dispose();
		return image;
	}
}
