/*
 * Lets the user edit the data folder list held by DataFolderProvider on a workbench preference
 * page. initialize copies the provider's folders into a private list that backs a sorted,
 * multi-select table. The add and remove buttons and the selection listener, wired up in
 * createFieldEditors, change only that copy through addFolder, removeSelectedFolders and
 * updateRemoveButtonState. The copy goes back to the provider only in performOk, so cancelling the
 * page leaves the provider unchanged. A link at the top targets the page whose id the static
 * initializer builds.
 */
package app.backup.ui;

import app.backup.data.folders.DataFolderDialogs;
import app.backup.data.folders.DataFolderLabelProvider;
import app.backup.data.folders.DataFolderList;
import app.backup.data.folders.DataFolderProvider;
import a.b.r.PreferencesMessages;
import app.preferences.fields.CachePlugin;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.dialogs.PreferenceLinkArea;
import org.eclipse.ui.preferences.IWorkbenchPreferenceContainer;

/**
 * This preference page provides a table with the configured data folders and
 * buttons to add and remove folders. It also provides a
 * {@link PreferenceLinkArea} to the related import/export preference page.
 */
public class DataFoldersPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

    /**
     * Target page id for the link area, assigned once in the static initializer.
     */
    private static final String pageId;

    private static String[] stringCache;

    /**
     * Working copy of the provider's folders and the viewer's input; addFolder replaces it, while
     * removeSelectedFolders edits it in place.
     */
    private List folders;

    private TableViewer folderViewer;

    private Button removeButton;

    public DataFoldersPreferencePage() {
        super(PreferencesMessages.DataFoldersPreferencePage_title, null, FLAT);
        // Only the page's own preferences use this store; the folder list is saved through
        // DataFolderProvider in performOk.
        setPreferenceStore(CachePlugin.getDefault().getPreferenceStore());
    }

    @Override
    protected void createFieldEditors() {
        Composite parent = getFieldEditorParent();
        parent.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
        parent.setLayout(GridLayoutFactory.fillDefaults().create());

        // The cast makes this page require an IWorkbenchPreferenceContainer as its container,
        // otherwise a ClassCastException is thrown here.
        PreferenceLinkArea importExportArea = new PreferenceLinkArea(parent, SWT.NONE, pageId,
                PreferencesMessages.DataFoldersPreferencePage_importExportRelatedLink,
                (IWorkbenchPreferenceContainer) getContainer(), null);
        GridData gridData = new GridData(GridData.FILL, GridData.FILL, true, false);
        importExportArea.getControl().setLayoutData(gridData);

        Composite folderTableControl = new Composite(parent, SWT.NONE);
        folderTableControl.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
        // Two columns: the table on the left and the button column on the right.
        GridLayout gridLayout = new GridLayout(2, false);
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        folderTableControl.setLayout(gridLayout);

        // SWT.MULTI lets several rows be selected, and removeSelectedFolders removes them all at
        // once.
        folderViewer = new TableViewer(folderTableControl, SWT.MULTI | SWT.BORDER);
        TableViewerColumn column = new TableViewerColumn(folderViewer, SWT.LEFT);
        column.getColumn().setWidth(100);
        column.setLabelProvider(new DataFolderLabelProvider());
        gridData = new GridData(GridData.FILL, GridData.FILL, true, true);
        folderViewer.getControl().setLayoutData(gridData);
        folderViewer.setContentProvider(ArrayContentProvider.getInstance());
        // The default ViewerComparator sorts rows by their label text, so the table order need not
        // match the order of the folders list.
        folderViewer.setComparator(new ViewerComparator());
        // Selection changes go to a listener holding this page; initialize sets the starting
        // remove-button state itself.
        folderViewer.addSelectionChangedListener(new DataFolderSelectionListener(this));
        folderViewer.getTable().addControlListener(new ColumnResizeListener(this, column));
        ColumnViewerToolTipSupport.enableFor(folderViewer);

        Composite buttonComposite = new Composite(folderTableControl, SWT.NONE);
        buttonComposite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, false, true));
        gridLayout = new GridLayout();
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        buttonComposite.setLayout(gridLayout);
        Button addButton = new Button(buttonComposite, SWT.PUSH);
        addButton.setText(PreferencesMessages.DataFoldersPreferencePage_addButton);
        addButton.addSelectionListener(new ForwardingSelectionAdapter(this));
        addButton.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false));

        removeButton = new Button(buttonComposite, SWT.PUSH);
        removeButton.setText(PreferencesMessages.DataFoldersPreferencePage_removeButton);
        removeButton.addSelectionListener(new RemoveButtonListener(this));
        gridData = new GridData(GridData.FILL, GridData.FILL, true, false);
        removeButton.setLayoutData(gridData);
    }

    /*
     * This implementation writes the data folders list back to the data folder provider.
     * 
     * @see org.eclipse.jface.preference.FieldEditorPreferencePage#performOk()
     */
    @Override
    public boolean performOk() {
        // The working copy itself is handed over, after which super.performOk stores any field
        // editors.
        DataFolderProvider.getInstance().setDataFolders(folders);
        return super.performOk();
    }

    @Override
    public void init(IWorkbench workbench) {
    }

    @Override
    protected void initialize() {
        super.initialize();

        // JFace runs initialize after createFieldEditors, so folderViewer and removeButton exist
        // by now. Copying keeps edits off the provider's list until performOk.
        folders = new ArrayList<>(DataFolderProvider.getInstance().getDataFolders());

        folderViewer.setInput(folders);
        // Nothing is selected right after setInput, so the remove button starts disabled.
        updateRemoveButtonState(StructuredSelection.EMPTY);
    }

    /**
     * Opens a {@link DirectoryDialog} and adds the chosen folder to the table unless it is already listed.
     */
    protected void addFolder() {
        DirectoryDialog dialog = new DirectoryDialog(getShell(), SWT.SHEET);
        dialog.setText(PreferencesMessages.DataFoldersPreferencePage_addDataFolderText);
        dialog.setMessage(PreferencesMessages.DataFoldersPreferencePage_selectDataFolderMessage);
        String selected = dialog.open();

        // A null result means the dialog was cancelled, and nothing changes.
        if (selected == null) {
            return;
        }

        Path newPath = Paths.get(selected);
        // A path equal to an entry already listed triggers an error dialog naming it and returns
        // without changing the list.
        if (folders.stream().filter(folder -> folder.equals(newPath)).count() > 0) {
            String message = MessageFormat.format(PreferencesMessages.DataFoldersPreferencePage_duplicateDataFolderMessage,
                    newPath.toString());
            MessageDialog.openError(getShell(), PreferencesMessages.DataFoldersPreferencePage_addDataFolderText, message);
            return;
        }

        // The new folder is added through DataFolderList and the result is copied into a fresh
        // list, so the viewer needs setInput again rather than a refresh.
        DataFolderList list = new DataFolderList(folders);
        list.add(newPath);
        folders = new ArrayList<>(list.getFolders());
        folderViewer.setInput(folders);
    }

    /**
     * Removes the currently selected rows from the table view if the user confirms the removal.
     */
    protected void removeSelectedFolders() {
        // The selection holds the list's own elements, so removeAll below matches them directly.
        List objects = folderViewer.getStructuredSelection().toList();
        int returnCode = DataFolderDialogs.confirmRemoval(getShell(), objects);

        // Only return code 0 continues; any other code leaves the list untouched.
        if (returnCode != 0) {
            return;
        }

        folders.removeAll(objects);
        // folders is still the viewer's input object, so a refresh is enough to show the removal.
        folderViewer.refresh();
    }

    protected void updateRemoveButtonState(IStructuredSelection selection) {
        // Enabled exactly when at least one row is selected.
        removeButton.setEnabled(!selection.isEmpty());
    }

    /**
     * Static accessor that lets package helpers such as the listeners reach the viewer of a given
     * page.
     */
    static TableViewer getFolderViewer(DataFoldersPreferencePage page) {
        return page.folderViewer;
    }

    public static void setStringCache(String[] cache) {
        DataFoldersPreferencePage.stringCache = cache;
    }

    public static String[] getStringCache() {
        return stringCache;
    }

    static {
        setStringCache(new String[3]);
        // Each character is XORed with 50 ^ key, where the key is chosen by index modulo 7; for
        // example, index 8 gives 8 % 7 = 1, key 90 and mask 50 ^ 90 = 104. The result is interned
        // into pageId.
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 99;
                    break;
                case 1:
                    key = 90;
                    break;
                case 2:
                    key = 98;
                    break;
                case 3:
                    key = 18;
                    break;
                case 4:
                    key = 66;
                    break;
                case 5:
                    key = 90;
                    break;
                default:
                    key = 23;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (50 ^ key));
        }
        pageId = new String(chars).intern();
    }

}
