/*
 * Builds a preference page with one tab per shape type (oval, rectangle, rounded rectangle), each
 * holding editors for color, line style, width and alpha, plus a corner editor on the rounded
 * rectangle tab. createFieldEditors sets up the page area and a TabFolder, then calls the three
 * tab builders in order. Each builder gets its tab from createTab, creates editors on that tab,
 * registers them with addField, and then widens the tab's grid to three columns and fills each
 * editor into it. The constructor binds the page to CachePlugin's preference store, and
 * createTab's spacing and margins depend on DebugFlags.
 */
package app.backup.ui;

import app.core.common.DebugFlags;
import app.core.common.pages.PreferenceFieldPage;
import app.preferences.fields.CachePlugin;
import app.preferences.fields.ShapeFieldEditors;
import app.core.shapes.ShapeStyles;
import app.core.shapes.ShapeType;
import a.b.r.PreferencesMessages;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for configuring shape-specific styling for ellipses,
 * rectangles, and rounded rectangles.
 */
public class ShapesPreferencePage
        extends PreferenceFieldPage
        implements IWorkbenchPreferencePage {

    public ShapesPreferencePage() {
        super(PreferencesMessages.ShapesPreferencePage_title, 0);
        setDescription(PreferencesMessages.ShapesPreferencePage_description);
        // Editors added later use this store, so it must be set here, before createFieldEditors
        // runs.
        setPreferenceStore(CachePlugin.getDefault().getPreferenceStore());
    }

    @Override
    public void init(IWorkbench workbench) {
        // No initialization needed currently
    }

    @Override
    protected void createFieldEditors() {
        Composite composite = getFieldEditorParent();
        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        // fillDefaults gives a grid with no margins, so the tab folder sits flush with the page
        // area.
        composite.setLayout(GridLayoutFactory.fillDefaults().create());

        TabFolder tabFolder = new TabFolder(composite, SWT.TOP);
        // The folder fills horizontally but does not grab extra vertical space.
        tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));

        // Tabs appear in the folder in the order they are created here.
        configureEllipseTab(tabFolder);
        configureRectangleTab(tabFolder);
        configureRoundedRectangleTab(tabFolder);
    }

    private void configureEllipseTab(TabFolder tabFolder) {
        ShapeType type = ShapeType.OVAL;
        TabItem ellipseTab = createTab(tabFolder, PreferencesMessages.ShapesPreferencePage_tabNameEllipse);
        // The cast holds because createTab always sets a Composite as the tab's control.
        Composite parent = (Composite) ellipseTab.getControl();

        // The color and line-style editors take their keys from ShapeStyles, while the width and
        // alpha editors take the shape type itself.
        FieldEditor colorEditor = ShapeFieldEditors.createColorEditor(ShapeStyles.colorOf(type), parent);
        addField(colorEditor);

        FieldEditor lineStyleEditor = ShapeFieldEditors.createLineStyleEditor(PreferencesMessages.ShapesPreferencePage_lineStyleLabel, ShapeStyles.lineStyleOf(type), parent);
        addField(lineStyleEditor);

        FieldEditor widthEditor = ShapeFieldEditors.createWidthEditor(type, parent);
        addField(widthEditor);

        FieldEditor alphaEditor = ShapeFieldEditors.createAlphaEditor(type, parent);
        addField(alphaEditor);

        // This cast relies on createTab having installed a one-column GridLayout. Switching to
        // three columns lets each editor's label and controls share one row.
        GridLayout compositeLayout = (GridLayout) parent.getLayout();
        compositeLayout.numColumns = 3;
        parent.setLayout(compositeLayout);

        // Each editor is filled in again with the new column count, so rows follow this order from
        // top to bottom.
        colorEditor.fillIntoGrid(parent, 3);
        lineStyleEditor.fillIntoGrid(parent, 3);
        widthEditor.fillIntoGrid(parent, 3);
        alphaEditor.fillIntoGrid(parent, 3);
    }

    private void configureRectangleTab(TabFolder tabFolder) {
        ShapeType type = ShapeType.RECTANGLE;
        TabItem rectangleTab = createTab(tabFolder, PreferencesMessages.ShapesPreferencePage_tabNameRectangle);
        Composite parent = (Composite) rectangleTab.getControl();

        // Same sequence as the ellipse tab, but the keys are for ShapeType.RECTANGLE.
        FieldEditor colorEditor = ShapeFieldEditors.createColorEditor(ShapeStyles.colorOf(type), parent);
        addField(colorEditor);

        FieldEditor lineStyleEditor = ShapeFieldEditors.createLineStyleEditor(PreferencesMessages.ShapesPreferencePage_lineStyleLabel, ShapeStyles.lineStyleOf(type), parent);
        addField(lineStyleEditor);

        FieldEditor widthEditor = ShapeFieldEditors.createWidthEditor(type, parent);
        addField(widthEditor);

        FieldEditor alphaEditor = ShapeFieldEditors.createAlphaEditor(type, parent);
        addField(alphaEditor);

        GridLayout compositeLayout = (GridLayout) parent.getLayout();
        compositeLayout.numColumns = 3;
        parent.setLayout(compositeLayout);

        colorEditor.fillIntoGrid(parent, 3);
        lineStyleEditor.fillIntoGrid(parent, 3);
        widthEditor.fillIntoGrid(parent, 3);
        alphaEditor.fillIntoGrid(parent, 3);
    }

    private void configureRoundedRectangleTab(TabFolder tabFolder) {
        // Same as the other tabs, plus a corner editor that takes only the parent and no shape
        // type.
        ShapeType type = ShapeType.ROUNDED_RECTANGLE;
        TabItem roundedRectangleTab = createTab(tabFolder, PreferencesMessages.ShapesPreferencePage_tabNameRoundedRectangle);
        Composite parent = (Composite) roundedRectangleTab.getControl();

        FieldEditor colorEditor = ShapeFieldEditors.createColorEditor(ShapeStyles.colorOf(type), parent);
        addField(colorEditor);

        FieldEditor lineStyleEditor = ShapeFieldEditors.createLineStyleEditor(PreferencesMessages.ShapesPreferencePage_lineStyleLabel, ShapeStyles.lineStyleOf(type), parent);
        addField(lineStyleEditor);

        FieldEditor widthEditor = ShapeFieldEditors.createWidthEditor(type, parent);
        addField(widthEditor);

        FieldEditor alphaEditor = ShapeFieldEditors.createAlphaEditor(type, parent);
        addField(alphaEditor);

        FieldEditor cornerEditor = ShapeFieldEditors.createCornerEditor(parent);
        addField(cornerEditor);

        GridLayout compositeLayout = (GridLayout) parent.getLayout();
        compositeLayout.numColumns = 3;
        parent.setLayout(compositeLayout);

        colorEditor.fillIntoGrid(parent, 3);
        lineStyleEditor.fillIntoGrid(parent, 3);
        widthEditor.fillIntoGrid(parent, 3);
        alphaEditor.fillIntoGrid(parent, 3);
        // The corner editor is filled last, so it appears below the alpha row.
        cornerEditor.fillIntoGrid(parent, 3);
    }

    /**
     * Creates a tab item and a Composite on the folder that becomes the tab's control. The
     * composite gets a one-column grid that the callers later widen.
     */
    private TabItem createTab(TabFolder tabFolder, String name) {
        TabItem tab = new TabItem(tabFolder, SWT.BORDER);
        tab.setText(name);
        Composite parent = new Composite(tabFolder, SWT.NONE);

        parent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        GridLayout tabLayout = new GridLayout(1, false);
        tabLayout.marginLeft = 7;

        // Spacing and margins depend on the DebugFlags settings
        int verticalSpacing;

        // Worked cases: with enabled set, spacing is -11. With enabled unset, extended set and
        // level 6, it is 0. With level 5, it is 2. The enabled check comes first, so it wins over
        // extended.
        if (DebugFlags.enabled)
            verticalSpacing = -11;
        else if (DebugFlags.extended && DebugFlags.level >= 6)
            verticalSpacing = 0;
        else
            verticalSpacing = 2;

        tabLayout.verticalSpacing = verticalSpacing;

        int marginTop;

        // A negative top margin, used only when DebugFlags.enabled is set, pulls the first row
        // upward.
        if (DebugFlags.enabled)
            marginTop = -4;
        else
            marginTop = 0;

        tabLayout.marginTop = marginTop;
        tabLayout.marginWidth = 0;

        int marginHeight;

        // The enabled and extended branches both give 0, so only the default case adds a 2-pixel
        // margin above and below.
        if (DebugFlags.enabled)
            marginHeight = 0;
        else if (DebugFlags.extended && DebugFlags.level >= 6)
            marginHeight = 0;
        else
            marginHeight = 2;

        tabLayout.marginHeight = marginHeight;

        // With enabled unset, marginBottom keeps GridLayout's own default.
        if (DebugFlags.enabled)
            tabLayout.marginBottom = -8;

        int horizontalSpacing;

        // Spacing between columns becomes relevant only after the callers set three columns.
        if (DebugFlags.enabled)
            horizontalSpacing = 0;
        else
            horizontalSpacing = 5;

        tabLayout.horizontalSpacing = horizontalSpacing;

        parent.setLayout(tabLayout);

        // Without setControl the tab shows nothing, and the callers' cast of getControl would
        // fail.
        tab.setControl(parent);

        return tab;
    }
}
