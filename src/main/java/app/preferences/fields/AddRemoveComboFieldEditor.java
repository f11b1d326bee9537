/*
 * Presents a preference as a read-only combo of name/value pairs with add, remove and rename
 * buttons, keeping the selected value and the entry table in step. The constructor stores the
 * entries and builds the widgets, and the load methods then select the stored value and update the
 * buttons. Combo edits map a display name back to its value and raise a change event. The static
 * helpers let the button listeners of this package read and replace the entries, refresh the combo
 * and copy, reset or clear the settings stored under a group.
 */
package app.preferences.fields;

import app.preferences.keys.PreferenceKeys;
import app.preferences.keys.PreferenceSuffix;
import a.b.r.PreferencesMessages;

import java.util.Optional;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class AddRemoveComboFieldEditor extends FieldEditor {

    private static final String VALUE_PROPERTY = "";

    private Combo valueCombo;

    private Button addButton;

    private Button removeButton;

    private Button renameButton;

    private String selectedValue;

    private String[][] entries;

    /**
     * Fallback value when there are no entries; when it is null, remove and rename stay enabled.
     */
    private String customValue = "";

    private String listPreferenceName;

    /**
     * Kept in a field so that the same listener instance can be detached and reattached around
     * changes made by code.
     */
    private ModifyListener modifyListener = this::onComboModified;

    private IInputValidator inputValidator = new GroupNameValidator(this);


    public AddRemoveComboFieldEditor(
            String name,
            String listPreference,
            String labelText,
            String[][] entryNamesAndValues,
            String customValue,
            Composite parent
    ) {
        init(name, labelText);

        // A null table, a null row or a row without exactly two cells fails with an assertion
        // error. An empty table passes.
        Assert.isTrue(validateEntries(entryNamesAndValues));

        // The entries must be set before createControl, because building the combo fills it from
        // this table.
        this.entries = entryNamesAndValues;
        this.customValue = customValue;
        this.listPreferenceName = listPreference;

        createControl(parent);
    }

    private boolean validateEntries(String[][] entries) {
        if (entries == null) {
            return false;
        }

        for (String[] entry : entries) {
            if (entry == null || entry.length != 2) {
                return false;
            }
        }

        return true;
    }

    @Override
    protected void adjustForNumColumns(int numColumns) { }

    @Override
    protected void doFillIntoGrid(Composite parent, int numColumns) {
        // One composite holds the label, combo and three buttons, so the editor reports a single
        // control and leaves adjustForNumColumns empty.
        Composite comboComposite = new Composite(parent, SWT.NONE);

        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        gd.grabExcessHorizontalSpace = true;

        comboComposite.setLayoutData(gd);

        GridLayout gl = new GridLayout(6, false);
        gl.marginWidth = 0;
        gl.marginHeight = 0;

        comboComposite.setLayout(gl);

        getLabelControl(comboComposite)
                .setLayoutData(new GridData());

        GridData comboGd = new GridData();
        comboGd.horizontalAlignment = GridData.FILL;

        createCombo(comboComposite)
                .setLayoutData(comboGd);

        createAddButton(comboComposite)
                .setLayoutData(
                        new GridData(SWT.FILL, SWT.FILL, false, false));

        createRemoveButton(comboComposite)
                .setLayoutData(
                        new GridData(SWT.FILL, SWT.FILL, false, false));

        createRenameButton(comboComposite)
                .setLayoutData(
                        new GridData(SWT.FILL, SWT.FILL, false, false));
    }

    @Override
    protected void doLoad() {
        // Preferences that were never set or were set to an unknown value fall back to the first
        // entry in selectEntry. The buttons must already exist, which createControl in the
        // constructor ensures.
        selectEntry(getPreferenceStore().getString(getPreferenceName()));

        updateButtonStates();
    }

    @Override
    protected void doLoadDefault() {
        selectEntry(getPreferenceStore().getDefaultString(getPreferenceName()));

        updateButtonStates();
    }

    @Override
    protected void doStore() {
        // With nothing selected, the preference is reset to its default and the entry list is not
        // written.
        if (selectedValue == null) {
            getPreferenceStore().setToDefault(getPreferenceName());
            return;
        }

        getPreferenceStore().setValue(getPreferenceName(), selectedValue);

        StringBuilder sb = new StringBuilder();

        // Only the values in the second cells are written to the list preference; the display
        // names are not saved.
        for (int i = 0; i < entries.length; i++) {
            sb
                    .append(entries[i][1])
                    .append("");
        }

        getPreferenceStore().setValue(listPreferenceName, sb.toString());
    }

    @Override
    public int getNumberOfControls() {
        return 1;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    /**
     * Creates the combo on first use and returns it.
     */
    private Combo createCombo( Composite parent ) {
        // Created once; later calls, such as those from setEnabled, return the existing combo.
        if (valueCombo == null) {
            valueCombo = new Combo(parent, SWT.READ_ONLY);
            valueCombo.setFont(parent.getFont());

            valueCombo.addModifyListener(modifyListener);

            fillCombo();
        }

        return valueCombo;
    }

    private Button createAddButton( Composite parent ) {
        if (addButton == null) {
            addButton = new Button(parent, SWT.NONE);
            addButton.setFont(parent.getFont());
            addButton.setText(PreferencesMessages.AddRemoveComboFieldEditor_addButton_text);

            addButton.addSelectionListener(new AddButtonListener(this, parent));
        }

        return addButton;
    }

    private Button createRemoveButton( Composite parent ) {
        if (removeButton == null) {
            removeButton = new Button(parent, SWT.NONE);
            removeButton.setFont(parent.getFont());
            removeButton.setText(PreferencesMessages.AddRemoveComboFieldEditor_removeButton_text);

            removeButton.addSelectionListener(new RemoveButtonListener(this));
        }

        return removeButton;
    }

    private Button createRenameButton( Composite parent ) {
        if (renameButton == null) {
            renameButton = new Button(parent, SWT.NONE);
            renameButton.setFont(parent.getFont());
            renameButton.setText(
                    PreferencesMessages.AddRemoveComboFieldEditor_renameButton_text
            );

            renameButton.addSelectionListener(new RenameButtonListener(this, parent));
        }

        return renameButton;
    }

    /**
     * Returns the value associated with the given name.
     *
     * @param name the name
     */
    private String lookupValue( String name ) {
        // Lookup by display name, for example {{"A","a"},{"B","b"}}: "B" gives "b", an unknown "X"
        // falls back to "a", and an empty table gives customValue.
        for (int i = 0; i < entries.length; i++) {
            String[] entry = entries[i];

            if (name.equals(entry[0])) {
                return entry[1];
            }
        }

        return entries.length > 0 ? entries[0][1] : customValue;
    }

    private void selectEntry( String value ) {
        // Setting the text from code would otherwise fire onComboModified and report a change
        // during loading. The finally block reattaches the listener even if a step throws.
        valueCombo.removeModifyListener(modifyListener);

        try {
            selectedValue = value;

            boolean selected = false;

            for (int i = 0; i < entries.length; i++) {
                // The value must not be null. Matching is on the second cell, so "b" shows "B".
                selected = value.equals(entries[i][1]);

                if (selected) {
                    valueCombo.setText(entries[i][0]);
                    break;
                }
            }

            // An unmatched value such as "z" is replaced by the first entry, "a" shown as "A".
            // With no entries, selectedValue keeps the given value and the combo text is
            // unchanged.
            if (!selected) {
                if (entries.length > 0) {
                    selectedValue = entries[0][1];
                    valueCombo.setText(entries[0][0]);
                }
            }
        } finally {
            valueCombo.addModifyListener(modifyListener);
        }
    }

    /**
     * Fills the combo box with all of the available entries.
     */
    private void fillCombo() {
        valueCombo.removeModifyListener(modifyListener);

        try {
            valueCombo.removeAll();

            for (int i = 0; i < entries.length; i++) {
                // Inserts each name at its own index, so combo positions match the table rows.
                valueCombo.add(entries[i][0], i);
            }
        } finally {
            valueCombo.addModifyListener(modifyListener);
        }
    }

    private void onValueChanged( String oldValue, String newValue ) {
        // Marks the editor as changed so that FieldEditor.store calls doStore instead of storing
        // the default.
        setPresentsDefaultValue(false);

        updateButtonStates();

        fireValueChanged(VALUE_PROPERTY, oldValue, selectedValue);
    }

    /**
     * Used after the entry table is replaced. It rebuilds the combo, reselects the value and then
     * reports one change from the old selection to the new one.
     */
    private void refreshEntries( String value ) {
        String old = selectedValue;

        fillCombo();
        selectEntry(value);

        onValueChanged(old, selectedValue);
    }

    @Override
    public void setEnabled( boolean enabled, Composite parent ) {
        super.setEnabled(enabled, parent);

        createCombo(parent).setEnabled(enabled);
    }

    private void copyPreferences(String fromGroup, String toGroup) {
        IPreferenceStore store = getPreferenceStore();

        // For each suffix, both the string key and the boolean key of the group are moved. They
        // are copied to the target, and the source group is then cleared to defaults.
        for (PreferenceSuffix ps : PreferenceSuffix.values()) {
            String fromKey = PreferenceKeys.stringKey(fromGroup, ps);
            String fromValue = store.getString(fromKey);

            String toKey = PreferenceKeys.stringKey(toGroup, ps);
            store.setValue(toKey, fromValue);

            fromKey = PreferenceKeys.booleanKey(fromGroup, ps);
            boolean fromEnabled = store.getBoolean(fromKey);

            toKey = PreferenceKeys.booleanKey(toGroup, ps);
            store.setValue(toKey, fromEnabled);
        }

        removePreferences(fromGroup);
    }

    private void removePreferences(String group) {
        IPreferenceStore store = getPreferenceStore();

        for (PreferenceSuffix ps : PreferenceSuffix.values()) {
            String key = PreferenceKeys.stringKey(group, ps);

            store.setToDefault(key);

            key = PreferenceKeys.booleanKey(group, ps);

            store.setToDefault(key);
        }
    }

    /**
     * Sets every string key of the group to black in RGB string form and every boolean key to
     * false, which is not the same as the store defaults.
     */
    private void resetPreferences(String group) {
        IPreferenceStore store = getPreferenceStore();

        for (PreferenceSuffix ps : PreferenceSuffix.values()) {
            String key = PreferenceKeys.stringKey(group, ps);

            store.setValue(key, StringConverter.asString(new RGB(0, 0, 0)));

            key = PreferenceKeys.booleanKey(group, ps);

            store.setValue(key, false);
        }
    }

    private void updateButtonStates() {
        /*
          Remove and rename are disabled while the combo shows the custom value
         */

        boolean isRemoveEnabled = Optional.ofNullable(customValue)
                .map(this::isCustomValueDifferent).orElse(true);

        removeButton.setEnabled(isRemoveEnabled);
        renameButton.setEnabled(isRemoveEnabled);
    }

    /**
     * These package-level accessors expose private state to helpers such as the button listeners,
     * which receive this editor.
     */
    static String[][] getEntries(AddRemoveComboFieldEditor editor) {
        return editor.entries;
    }

    static IInputValidator getInputValidator(AddRemoveComboFieldEditor editor) {
        return editor.inputValidator;
    }

    static void resetPreferencesOf(AddRemoveComboFieldEditor editor, String group) {
        editor.resetPreferences(group);
    }

    static void setEntries(AddRemoveComboFieldEditor editor, String[][] entries) {
        editor.entries = entries;
    }

    static void refreshEntriesOf(AddRemoveComboFieldEditor editor, String value) {
        editor.refreshEntries(value);
    }

    static Combo getCombo(AddRemoveComboFieldEditor editor) {
        return editor.valueCombo;
    }

    static void removePreferencesOf(AddRemoveComboFieldEditor editor, String group) {
        editor.removePreferences(group);
    }

    static void copyPreferencesOf(AddRemoveComboFieldEditor editor, String fromGroup, String toGroup) {
        editor.copyPreferences(fromGroup, toGroup);
    }

    private void onComboModified(ModifyEvent e) {
        String oldValue = selectedValue;

        // The combo is read-only, so its text is always one of the entry names unless the table
        // has changed without a refill.
        selectedValue = lookupValue(valueCombo.getText());

        onValueChanged(oldValue, selectedValue);
    }

    private Boolean isCustomValueDifferent(String value) {
        return !value.equals(lookupValue(valueCombo.getText()));
    }
}
