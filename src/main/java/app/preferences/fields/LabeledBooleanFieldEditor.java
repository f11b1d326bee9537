package app.preferences.fields;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A {@link BooleanFieldEditor} whose checkbox is preceded by an empty label.
 */
public class LabeledBooleanFieldEditor extends BooleanFieldEditor {

    private Composite parentComposite;

    public LabeledBooleanFieldEditor(
            String name,
            String label,
            Composite parent
    ) {
        super(name, label, BooleanFieldEditor.DEFAULT, parent);
    }

    @Override
    protected void createControl( Composite parent ) {
        this.parentComposite = parent;

        super.createControl(parent);
    }

    // !!! From javadoc: "This method must be overridden if
    //      getNumberOfControls returns a value other than one."
    @Override
    protected void adjustForNumColumns( int numColumns ) {
        int numberOfControls = getNumberOfControls();

        // Empty label in front of the checkbox

        Button changeControl = getChangeControl(parentComposite);

        new Label(parentComposite, SWT.NONE).moveAbove(changeControl);

        // Give the button appropriate space in the composite. P.S. Button
        // actually refers to a checkbox.

        GridData gd = new GridData(SWT.FILL, SWT.CENTER, false, false);
        gd.horizontalSpan = numColumns-numberOfControls+1;

        changeControl.setLayoutData(gd);
    }

    /**
     * Defaults {@link FieldEditor#getNumberOfControls() minimum number of
     * controls} to two.
     */
    @Override
    public int getNumberOfControls() {
        return 2;
    }
}
