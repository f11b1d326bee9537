/*
 * Lets the user see the state of the last and next automatic backup and move the folder that
 * backups are written to. The backup manager singleton supplies the current location, the last
 * result and the next date. Its listener callbacks run on the display thread, where they set the
 * in-progress flag and redraw the status widgets through updateStatus. The location field changes
 * only through the folder chooser, which checks the chosen folder and appends a fixed subfolder.
 * performOk then stores the location in the preference store, moves matching backup files out of
 * the old folder and removes that folder when nothing else is left. Resource keys, icon names, log
 * texts and the file pattern all come from decode, which reads a 26-slot table that the static
 * initializer fills once.
 */
package app.backup.ui;

import app.core.backup.BackupAction;
import app.core.backup.manager.BackupManager;
import app.core.backup.manager.BackupResult;
import app.backup.data.folders.DataFolderProvider;
import a.b.r.PreferencesMessages;
import app.preferences.fields.BackupStatusPanel;
import app.preferences.fields.CachePlugin;
import app.core.common.DebugFlags;
import app.core.util.files.FileMover;

import com.myjavatools.lib.Files;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Optional;
import java.util.regex.Pattern;

import org.apache.commons.io.FileSystemUtils;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * Workbench preference page to configure the automatic periodic back up system.
 */
public class AutomaticBackupPreferencePage extends PreferencePage
		implements IWorkbenchPreferencePage
{
	/** The instance of the backup manager. */
	private final BackupManager backupManager = BackupManager.getInstance();

	/** The Eclipse workbench window (for error reporting). */
	private IWorkbenchWindow workbenchWindow;

	/** The location text. */
	private Text locationText;

	/** The last backup label. */
	private Label lastBackupLabel;

	/** The status icon label. */
	private Label statusIconLabel;

	/** The next backup label. */
	private Label nextBackupLabel;

	/** The button opening the backup location. */
	private Button openLocationButton;

	/** The location does not exist decoration. */
	private ControlDecoration locationDecoration;

	/** The status widget (warnings or errors). */
	private BackupStatusPanel statusWidget;

	/** The original location. */
	private String originalLocation;

	/** The last backup result. */
	private BackupResult lastBackupResult;

	/** Flag, set while backup is running. */
	private boolean backupInProgress;

	/** The listener reacting to backup events. */
	private BackupListener backupListener = new BackupListener();

	/** The encoded string table. */
	private static final String[] ENCODED_STRINGS;

	/** Cache of the decoded strings. */
	private static final String[] DECODED_STRINGS;

	/**
	 * The table has 26 slots to match decode's ids 23520 to 23545, which its XOR with 0x5be0 maps
	 * to indexes 0 to 25.
	 */
	static
	{
		String[] strings = new String[26];
		// Every slot starts out filled, so a slot that unpack never writes still gives decode a
		// non-null string to read.
		Arrays.fill( strings, "" );
		// The first call writes from slot 0 and returns the next free slot, so the second call
		// continues from there. When its data is empty, unpack returns the index it was given and
		// writes nothing.
		int count = unpack( "", 4, 26, strings, 0 );
		// The character '=' is widened to int and becomes the first entry's length, and 4 becomes
		// the seed. This is the reverse of the argument order in the call above.
		unpack( "", '=', 4, strings, count );
		ENCODED_STRINGS = strings;
		// The cache starts with every slot null, and decode fills a slot the first time its id is
		// requested.
		DECODED_STRINGS = new String[26];
	}

	/**
	 * Listener that reacts to backup events.
	 */
	private class BackupListener implements BackupManager.Listener // $codepro.audit.disable useThis
	{
		/**
		 * SWT widgets may only be touched on the display thread, so each callback posts its work
		 * with asyncExec. As a result, the page fields these callbacks change are only read and
		 * written on that thread. Each callback relies on init having set workbenchWindow.
		 */
		@Override
		public void backupFinished()
		{
			workbenchWindow.getShell().getDisplay().asyncExec( () ->
			{
				// The flag is cleared before updateStatus so that it shows the last result instead
				// of the in-progress icon. The location is checked again because the backup run
				// may have created the folder.
				backupInProgress = false;
				updateStatus();
				refreshLocationState();
			} );
		}

		@Override
		public void backupStarted()
		{
			workbenchWindow.getShell().getDisplay().asyncExec( () ->
			{
				// Setting the flag also makes performOk refuse a location change until
				// backupFinished clears it again.
				backupInProgress = true;
				updateStatus();
			} );
		}

		@Override
		public void resultChanged( BackupResult value )
		{
			workbenchWindow.getShell().getDisplay().asyncExec( () ->
			{
				// The result is stored first because updateStatus reads it whenever no backup is
				// running.
				lastBackupResult = value;
				updateStatus();
			} );
		}
	}

	/**
	 * Constructor.
	 */
	public AutomaticBackupPreferencePage() // $codepro.audit.disable defaultConstructor
	{
		// The listener is registered here, before any widgets exist, so events that arrive earlier
		// only update fields and updateStatus skips the drawing. The listener is removed in
		// dispose and also when the dialog shell is disposed.
		super( PreferencesMessages.AutomaticBackupPreferencePage_title );
		setDescription( PreferencesMessages.AutomaticBackupPreferencePage_description );
		setPreferenceStore( CachePlugin.getDefault().getPreferenceStore() );
		// Seeding the result from the manager lets the page show the previous outcome before any
		// resultChanged event arrives.
		lastBackupResult = backupManager.getLastResult();
		backupManager.addListener( backupListener );
	}

	/**
	 * Initialize the preference page.
	 *
	 * @param workbench the current workbench
	 */
	public void init( IWorkbench workbench ) // $codepro.audit.disable memberAccess
	{
		// The shell of the active window is the parent for the error dialogs, and its display runs
		// the listener callbacks.
		this.workbenchWindow = workbench.getActiveWorkbenchWindow();
	}

	/**
	 * Create contents of the preference page.
	 *
	 * @param parent the parent control
	 */
	@Override
	protected Control createContents( Composite parent )
	{
		// The grid has three columns. Section headings, the location field and the status panel
		// span all three, while the last-backup and next-backup rows put a caption in the first
		// column and the value in the rest. The container itself asks for two columns of its
		// parent's grid.
		Composite container = new Composite( parent, SWT.NONE );
		GridLayoutFactory.swtDefaults().numColumns( 3 ).applyTo( container );
		GridData span2GridData = new GridData();
		span2GridData.horizontalSpan = 2;
		container.setLayoutData( span2GridData );

		// location
		Label locationLabel = new Label( container, SWT.NONE );
		locationLabel.setText( PreferencesMessages.AutomaticBackupPreferencePage_location );
		locationLabel.setFont( CachePlugin.getDefault().getFontRegistry().getBold( decode( 23543, -8965 ) ) );
		GridDataFactory.swtDefaults().span( 3, 1 ).indent( 0, 8 ).applyTo( locationLabel );
		locationDecoration = new ControlDecoration( locationLabel, SWT.RIGHT | SWT.CENTER );
		locationDecoration.setImage(
			PlatformUI.getWorkbench().getSharedImages().getImage( decode( 23522, -27296 ) ) );
		locationDecoration.setDescriptionText( PreferencesMessages.AutomaticBackupPreferencePage_locationDoesNotExistMessage );

		// This is the value performOk compares the field with to decide whether the location
		// changed at all.
		originalLocation = backupManager.getBackupLocation().toOSString();
		locationText = new Text( container, SWT.BORDER | SWT.SINGLE );
		locationText.setText( originalLocation );
		locationText.setToolTipText( locationText.getText() );
		// The field is disabled, so it changes only through chooseBackupLocation or
		// performDefaults. Both of them set the text, which fires the modify listener registered
		// below.
		locationText.setEnabled( false );
		GridDataFactory.fillDefaults().span( 3, 1 ).grab( true, false ).indent( 0, 4 ).applyTo( locationText );
		locationText.addModifyListener( e -> refreshLocationState() );

		Button changeLocationButton = new Button( container, SWT.PUSH );
		changeLocationButton.setText( PreferencesMessages.AutomaticBackupPreferencePage_changeLocation );
		changeLocationButton.addSelectionListener(
			SelectionListener.widgetSelectedAdapter( e -> chooseBackupLocation() ) );
		GridDataFactory.fillDefaults().span( 2, 1 ).grab( true, false ).align( SWT.END, SWT.CENTER ).
			applyTo( changeLocationButton );

		// The open button opens whatever path the field shows, and refreshLocationState enables it
		// only when that path exists.
		openLocationButton = new Button( container, SWT.PUSH );
		openLocationButton.setText( getOpenButtonLabel() );
		openLocationButton.addSelectionListener( SelectionListener.widgetSelectedAdapter( e ->
			new FileMover().open( Paths.get( locationText.getText() ) ) ) );

		// status
		Label statusLabel = new Label( container, SWT.NONE );
		statusLabel.setText( PreferencesMessages.AutomaticBackupPreferencePage_status );
		statusLabel.setFont( CachePlugin.getDefault().getFontRegistry().getBold( decode( 23537, 2826 ) ) );
		GridDataFactory.swtDefaults().span( 3, 1 ).indent( 0, 8 ).applyTo( statusLabel );

		Label lastBackupStatusLabel = new Label( container, SWT.NONE );
		lastBackupStatusLabel.setText( PreferencesMessages.AutomaticBackupPreferencePage_lastBackupStatus );
		GridDataFactory.fillDefaults().indent( 0, 8 ).applyTo( lastBackupStatusLabel );

		statusIconLabel = new Label( container, SWT.NONE );
		GridDataFactory.swtDefaults().span( 2, 1 ).indent( 12, 0 ).applyTo( statusIconLabel );

		statusWidget = new BackupStatusPanel( container );
		GridDataFactory.swtDefaults().span( 3, 1 ).grab( true, false ).align( SWT.FILL, SWT.CENTER ).applyTo( statusWidget );

		new Label( container, SWT.NONE ).setText( PreferencesMessages.AutomaticBackupPreferencePage_lastBackup );
		lastBackupLabel = new Label( container, SWT.NONE );
		GridDataFactory.fillDefaults().span( 2, 1 ).grab( true, false ).indent( 12, 0 ).applyTo( lastBackupLabel );

		new Label( container, SWT.NONE ).setText( PreferencesMessages.AutomaticBackupPreferencePage_nextBackup );
		nextBackupLabel = new Label( container, SWT.NONE );
		GridDataFactory.fillDefaults().align( SWT.BEGINNING, SWT.CENTER ).grab( true, false ).
			indent( 12, 0 ).applyTo( nextBackupLabel );

		Button doBackupButton = new Button( container, SWT.PUSH );
		GridDataFactory.fillDefaults().applyTo( doBackupButton );
		doBackupButton.setText( PreferencesMessages.AutomaticBackupPreferencePage_backupNow );
		// The button only starts a backup through the shared action. The page learns about its
		// progress solely through the listener callbacks.
		doBackupButton.addSelectionListener( SelectionListener.widgetSelectedAdapter( e -> BackupAction.getInstance().runBackup() ) );

		// Both refreshes run only after every widget they touch exists; until then, updateStatus
		// returns early because lastBackupLabel is null.
		updateStatus();
		refreshLocationState();

		// Unregister the backup listener when the preference dialog closes
		getShell().addDisposeListener( e -> backupManager.removeListener( backupListener ) );

		return container;
	}

	/**
	 * Unregisters the backup listener, also when the page's contents were never created.
	 */
	@Override
	public void dispose()
	{
		// Removing the listener here covers a page that is disposed without createContents ever
		// having added the shell dispose listener.
		backupManager.removeListener( backupListener );
		super.dispose();
	}

	/**
	 * Returns the label for the button that opens the backup location.
	 *
	 * @return the open folder button label
	 */
	protected String getOpenButtonLabel()
	{
		Bundle bundle = CachePlugin.getDefault().getBundle();
		String key;
		// One of two resource keys is chosen by the debug flag and then resolved against the
		// plugin bundle's resource strings. The button text therefore comes from the bundle, not
		// from the messages class.
		if ( DebugFlags.enabled )
		{
			key = decode( 23532, -27369 );
		}
		else
		{
			key = decode( 23542, 11522 );
		}
		return Platform.getResourceString( bundle, key );
	}

	/**
	 * Updates the status display.
	 */
	private void updateStatus()
	{
		// If widgets not yet created (page has not been selected), return.
		//noinspection ConstantConditions
		if ( lastBackupLabel == null )
		{
			// Listener callbacks can arrive before the page is shown. All status widgets are
			// created in the same createContents call, so this one null check stands for all of
			// them.
			return;
		}

		// While a backup runs, the switch on the result is skipped and the last-backup row shows
		// an in-progress text instead of a date. The next-backup date and the status panel are
		// refreshed in both branches.
		if ( backupInProgress )
		{
			statusIconLabel.setImage( CachePlugin.getDefault().getImageRegistry().get( decode( 23521, 31083 ) ) );
			statusIconLabel.setToolTipText( PreferencesMessages.AutomaticBackupPreferencePage_backupInProgressTooltip );
			lastBackupLabel.setText( PreferencesMessages.AutomaticBackupPreferencePage_inProgress );
		}
		else
		{
			String icon;
			String tooltip;
			// Each status maps to one icon key in the plugin image registry and one tooltip. The
			// default branch covers any status value not listed.
			switch ( lastBackupResult.getStatus() )
			{
				case OK:
					icon = decode( 23531, -22343 );
					tooltip = PreferencesMessages.AutomaticBackupPreferencePage_backupRanOK;
					break;

				case WARNING:
					icon = decode( 23523, 22254 );
					tooltip = PreferencesMessages.AutomaticBackupPreferencePage_backupRanWarnings;
					break;

				case FAILED:
					icon = decode( 23545, 10816 );
					tooltip = PreferencesMessages.AutomaticBackupPreferencePage_backupFailed;
					break;

				case NOT_YET_RUN:
					icon = decode( 23525, 8139 );
					tooltip = PreferencesMessages.AutomaticBackupPreferencePage_backupNotYetRun;
					break;

				default:
					icon = decode( 23535, 13248 );
					tooltip = PreferencesMessages.AutomaticBackupPreferencePage_unknownStatus;
					break;
			}
			statusIconLabel.setImage( CachePlugin.getDefault().getImageRegistry().get( icon ) );
			statusIconLabel.setToolTipText( tooltip );
			// A result without a date shows a fixed decoded text instead of a formatted date.
			lastBackupLabel.setText( lastBackupResult.getDate() == null ?
				decode( 23540, 28782 ) :
				formatDate( lastBackupResult.getDate() ) );
		}
		nextBackupLabel.setText( formatDate( backupManager.getNextBackupDate() ) );

		// When no last result is known, the panel receives the OK status.
		IStatus status = Optional.ofNullable( lastBackupResult ).map( BackupResult::getResultStatus ).orElse( Status.OK_STATUS );
		statusWidget.setStatus( status );
	}

	/**
	 * Formats the date
	 */
	private String formatDate( Date date )
	{
		// Formats the date and time in medium length for the default locale, building a new
		// formatter on each call.
		return DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.MEDIUM ).format( date );
	}

	/**
	 * Restore defaults.
	 */
	@Override
	protected void performDefaults()
	{
		// Only the location is reset, to the default value in the preference store. Setting the
		// text fires the modify listener, which refreshes the decoration and the open button.
		// Nothing is stored until performOk runs.
		String defaultLocation = getPreferenceStore().getDefaultString( decode( 23530, -8305 ) );
		locationText.setText( defaultLocation );
		locationText.setToolTipText( locationText.getText() );
		super.performDefaults();
	}

	/**
	 * Performs "OK" processing.
	 */
	@Override
	public boolean performOk()
	{
		String newLocation = locationText.getText();
		// An unchanged location is accepted without touching files or preferences.
		if ( originalLocation.equals( newLocation ) )
		{
			return true; // no change in location
		}

		// Returning false keeps the dialog open, so no files are moved while a backup is still
		// writing to the old folder.
		if ( backupInProgress )
		{
			MessageDialog.openError(
				workbenchWindow.getShell(),
				PreferencesMessages.AutomaticBackupPreferencePage_errorTitleBackupInProgress,
				PreferencesMessages.AutomaticBackupPreferencePage_errorMessageBackupInProgress );
			return false;
		}

		// The new location is stored before any file is moved, so the preference points to the new
		// folder even if some copies later fail.
		getPreferenceStore().setValue( decode( 23539, -11057 ), newLocation );
		log( IStatus.OK, MessageFormat.format( decode( 23527, 14466 ), originalLocation, newLocation ) );

		// Move any existing backup files to the new location
		Pattern p = Pattern.compile( decode( 23541, 12068 ) );
		File originalLocationFolder = new File( originalLocation );
		if ( originalLocationFolder.isDirectory() )
		{
			// Each matching file is copied first, and the source is deleted only after the copy
			// succeeds. A failed copy is logged as a warning and leaves the original where it was.
			for ( File file : Files.files( originalLocationFolder ) )
			{
				File newFile = new File( newLocation, file.getName() );
				if ( p.matcher( file.getName() ).matches() )
				{
					if ( Files.copy( file, newFile ) )
					{
						log( IStatus.OK, decode( 23528, -19921 ) + file + decode( 23520, -15314 ) + newFile );
						file.delete();
					}
					else
					{
						log( IStatus.WARNING, decode( 23529, 17271 ) + file + decode( 23534, -17767 ) + newFile );
					}
				}
			}
		}
		else
		{
			// When the old path is not a directory, no files are moved. A warning is logged,
			// formatted with the old path and with whether anything exists there at all.
			String message = decode( 23536, -3751 );
			message = MessageFormat.format( message, originalLocation, originalLocationFolder != null && originalLocationFolder.exists() );
			log( IStatus.WARNING, message );
		}

		// Updating originalLocation here makes a second OK with the same text return at the first
		// check.
		originalLocation = newLocation;
		// list returns null when the old path is not a readable directory. A null list, an empty
		// list, or a single entry equal to a fixed name all count as nothing left.
		String[] items = originalLocationFolder.list();
		if ( items == null || items.length == 0 ||
			items.length == 1 && decode( 23524, -9587 ).equals( items[0] ) )
		{
			// Nothing left in the old location: remove the folder
			if ( !originalLocationFolder.delete() )
			{
				// If the folder cannot be deleted, the page still accepts the change. The success
				// entry is logged only when the deletion worked.
				return true;
			}
			log( IStatus.OK, decode( 23526, 2985 ) );
		}
		else
		{
			// Any other leftover names are logged together as one warning, and the folder is kept.
			log( IStatus.WARNING, decode( 23544, -7737 ) + Arrays.asList( items ) );
			// Dont delete, but return ok status
		}

		return true;
	}

	/**
	 * Brings up a folder chooser dialog.
	 */
	private void chooseBackupLocation()
	{
		// The dialog opens at the current location. Cancelling it returns null and changes
		// nothing.
		DirectoryDialog dialog = new DirectoryDialog( getShell(), SWT.SHEET );
		dialog.setText( PreferencesMessages.AutomaticBackupPreferencePage_titleBackupLocation );
		dialog.setMessage( PreferencesMessages.AutomaticBackupPreferencePage_chooseDirectoryMessage );
		dialog.setFilterPath( locationText.getText() );
		String newLocationString = dialog.open();
		if ( newLocationString != null )
		{
			Path newLocationPath = Paths.get( newLocationString );
			// The location that gets stored is a fixed child of the chosen folder, not the chosen
			// folder itself. The checks below test the chosen folder.
			Path resolved = newLocationPath.resolve( decode( 23533, 7925 ) );

			// Check if new location overlaps a data folder
			if ( DataFolderProvider.getInstance().getDataFolders().stream().
				anyMatch( folder -> newLocationPath.startsWith( folder ) ) )
			{
				MessageDialog.openError(
					workbenchWindow.getShell(),
					PreferencesMessages.AutomaticBackupPreferencePage_errorTitleInvalidLocation,
					MessageFormat.format(
						PreferencesMessages.AutomaticBackupPreferencePage_errorMessageLocationOverlapsDataFolder,
						newLocationString ) );
				return;
			}

			// Check that new location is a writeable folder
			if ( !java.nio.file.Files.isWritable( newLocationPath ) )
			{
				MessageDialog.openError(
					workbenchWindow.getShell(),
					PreferencesMessages.AutomaticBackupPreferencePage_errorTitleInvalidLocation,
					MessageFormat.format(
						PreferencesMessages.AutomaticBackupPreferencePage_errorMessageLocationNotWriteable,
						newLocationString ) );
				return;
			}

			// Check drive space, then try to ensure that the new folder exists
			try
			{
				// freeSpaceKb reports the free space of the volume in kilobytes. At zero the
				// choice is dropped. Below 2048 the user is warned with the raw kilobyte figure
				// and the choice goes on. Below 10240 the warning shows megabytes with at most two
				// fraction digits, so 7680 KB shows as 7.5. At 10240 or more no dialog appears.
				long spaceKb = FileSystemUtils.freeSpaceKb( newLocationString );
				if ( spaceKb == 0 )
				{
					MessageDialog.openWarning( workbenchWindow.getShell(),
						PreferencesMessages.AutomaticBackupPreferencePage_titleDiskFull,
						MessageFormat.format( PreferencesMessages.AutomaticBackupPreferencePage_errorMessageDiskFull, newLocationString ) );
					return;
				}
				else if ( spaceKb < 2048 )
				{
					MessageDialog.openWarning( workbenchWindow.getShell(),
						PreferencesMessages.AutomaticBackupPreferencePage_titleDiskNearlyFull,
						MessageFormat.format( PreferencesMessages.AutomaticBackupPreferencePage_errorMessageDiskNearlyFull, newLocationString, spaceKb ) );
				}
				else if ( spaceKb < 10240 )
				{
					NumberFormat nf = NumberFormat.getInstance();
					nf.setMaximumFractionDigits( 2 );
					MessageDialog.openWarning( workbenchWindow.getShell(),
						PreferencesMessages.AutomaticBackupPreferencePage_titleDiskSpaceLow,
						MessageFormat.format( PreferencesMessages.AutomaticBackupPreferencePage_errorMessageDiskSpaceLow, nf.format( spaceKb / 1024. ), newLocationString ) );
				}

				// Creating the child folder here lets refreshLocationState find it, so the open
				// button is enabled right away.
				if ( !java.nio.file.Files.exists( resolved ) )
				{
					java.nio.file.Files.createDirectories( resolved );
				}
			}
			catch ( IOException e )
			{
				// A failed space check or folder creation is only logged. The field is still set
				// to the resolved path, and the missing-folder decoration then appears.
				logWithCause( IStatus.WARNING, decode( 23538, -18670 ) + newLocationString, e );
			}

			// Setting the text fires the modify listener, which refreshes the decoration and the
			// open button. The tooltip repeats the full path because the field may be too narrow
			// to show it.
			locationText.setText( resolved.toString() );
			locationText.setToolTipText( locationText.getText() );
		}
	}

	/**
	 * Refresh the location status.
	 */
	private void refreshLocationState()
	{
		// The decoration is hidden first, so it reflects only the current text. It appears when
		// the path does not exist, and the open button is enabled exactly when the path does
		// exist.
		locationDecoration.hide();
		boolean exists = java.nio.file.Files.exists( Paths.get( locationText.getText() ) );
		if ( !exists )
		{
			locationDecoration.show();
		}
		openLocationButton.setEnabled( exists );
	}

	/**
	 * Log a message
	 */
	private static void log( int severity, String message )
	{
		// Logs the message with no cause.
		logWithCause( severity, message, null );
	}

	/**
	 * Log a message with a cause throwable
	 */
	private static void logWithCause( int severity, String message, Throwable cause )
	{
		// Every entry goes to the plugin's own log under the plugin id, with the severity constant
		// that the caller passed.
		CachePlugin.getDefault().getLog().log( new Status( severity, CachePlugin.getPluginId(), message, cause ) );
	}

	/**
	 * Unpacks one section of the encoded string table.
	 * Every entry after the first is preceded by a character holding its length.
	 *
	 * @return the index after the last unpacked entry
	 */
	private static int unpack( String data, int firstLength, int seed, String[] target, int index )
	{
		// Empty data leaves the target untouched and returns the index unchanged.
		if ( data.isEmpty() )
		{
			return index;
		}
		// The offset starts one before the data, so the increment at the top of the loop lands on
		// 0 for the first entry and skips the length character for every later entry. For example,
		// with a first length of 4 the first entry is characters 0 to 3. The offset then becomes
		// 4, the character at 4 gives the next length, and that entry starts at 5.
		int offset = -1;
		int length = firstLength;
		while ( true )
		{
			offset++;
			char[] chars = data.substring( offset, offset + length ).toCharArray();
			int position = 0;
			// Each character is XORed with the seed combined with one of seven fixed constants,
			// chosen by the position mod 7. The pattern therefore repeats every seven characters
			// and starts over for each entry.
			do
			{
				int mix;
				switch ( position % 7 )
				{
					case 0: mix = 98; break;
					case 1: mix = 78; break;
					case 2: mix = 110; break;
					case 3: mix = 105; break;
					case 4: mix = 116; break;
					case 5: mix = 95; break;
					default: mix = 100; break;
				}
				chars[position] = (char) ( chars[position] ^ ( seed ^ mix ) );
				position++;
			}
			while ( position < chars.length );
			// Entries are stored in consecutive slots, starting at the index the caller passed.
			target[index++] = new String( chars ).intern();
			offset += length;
			// Unpacking stops when an entry ends at or past the end of the data, so the last entry
			// has no length character after it.
			if ( offset >= data.length() )
			{
				return index;
			}
			length = data.charAt( offset );
		}
	}

	/**
	 * Decodes an entry of the encoded string table, caching the result.
	 */
	private static String decode( int id, int key )
	{
		// An id maps to a slot by XOR with 0x5be0, masked to 16 bits; for example, 23543 gives 23
		// and 23520 gives 0. Each slot is decoded once and cached, so the key passed on later
		// calls with the same id has no effect.
		int index = ( id ^ 0x5be0 ) & 0xffff;
		if ( DECODED_STRINGS[index] == null )
		{
			char[] chars = ENCODED_STRINGS[index].toCharArray();
			int base;
			// The low byte of the first encoded character selects a base from a fixed 256-case
			// table. An empty entry uses case 0.
			switch ( chars.length == 0 ? 0 : chars[0] & 0xff )
			{
				case 0: base = 123; break;
				case 1: base = 98; break;
				case 2: base = 208; break;
				case 3: base = 12; break;
				case 4: base = 250; break;
				case 5: base = 200; break;
				case 6: base = 223; break;
				case 7: base = 129; break;
				case 8: base = 133; break;
				case 9: base = 15; break;
				case 10: base = 130; break;
				case 11: base = 235; break;
				case 12: base = 84; break;
				case 13: base = 60; break;
				case 14: base = 148; break;
				case 15: base = 198; break;
				case 16: base = 132; break;
				case 17: base = 104; break;
				case 18: base = 179; break;
				case 19: base = 193; break;
				case 20: base = 204; break;
				case 21: base = 238; break;
				case 22: base = 109; break;
				case 23: base = 249; break;
				case 24: base = 9; break;
				case 25: base = 194; break;
				case 26: base = 32; break;
				case 27: base = 252; break;
				case 28: base = 215; break;
				case 29: base = 199; break;
				case 30: base = 34; break;
				case 31: base = 68; break;
				case 32: base = 51; break;
				case 33: base = 96; break;
				case 34: base = 0; break;
				case 35: base = 207; break;
				case 36: base = 141; break;
				case 37: base = 176; break;
				case 38: base = 142; break;
				case 39: base = 1; break;
				case 40: base = 90; break;
				case 41: base = 233; break;
				case 42: base = 228; break;
				case 43: base = 224; break;
				case 44: base = 218; break;
				case 45: base = 181; break;
				case 46: base = 21; break;
				case 47: base = 232; break;
				case 48: base = 2; break;
				case 49: base = 188; break;
				case 50: base = 158; break;
				case 51: base = 7; break;
				case 52: base = 227; break;
				case 53: base = 150; break;
				case 54: base = 251; break;
				case 55: base = 149; break;
				case 56: base = 153; break;
				case 57: base = 91; break;
				case 58: base = 62; break;
				case 59: base = 72; break;
				case 60: base = 152; break;
				case 61: base = 138; break;
				case 62: base = 237; break;
				case 63: base = 73; break;
				case 64: base = 57; break;
				case 65: base = 122; break;
				case 66: base = 221; break;
				case 67: base = 82; break;
				case 68: base = 87; break;
				case 69: base = 113; break;
				case 70: base = 18; break;
				case 71: base = 92; break;
				case 72: base = 65; break;
				case 73: base = 243; break;
				case 74: base = 234; break;
				case 75: base = 245; break;
				case 76: base = 4; break;
				case 77: base = 206; break;
				case 78: base = 115; break;
				case 79: base = 212; break;
				case 80: base = 255; break;
				case 81: base = 40; break;
				case 82: base = 160; break;
				case 83: base = 196; break;
				case 84: base = 151; break;
				case 85: base = 226; break;
				case 86: base = 116; break;
				case 87: base = 27; break;
				case 88: base = 140; break;
				case 89: base = 222; break;
				case 90: base = 35; break;
				case 91: base = 229; break;
				case 92: base = 83; break;
				case 93: base = 177; break;
				case 94: base = 201; break;
				case 95: base = 174; break;
				case 96: base = 6; break;
				case 97: base = 217; break;
				case 98: base = 225; break;
				case 99: base = 59; break;
				case 100: base = 106; break;
				case 101: base = 37; break;
				case 102: base = 183; break;
				case 103: base = 14; break;
				case 104: base = 71; break;
				case 105: base = 44; break;
				case 106: base = 139; break;
				case 107: base = 48; break;
				case 108: base = 75; break;
				case 109: base = 99; break;
				case 110: base = 205; break;
				case 111: base = 126; break;
				case 112: base = 81; break;
				case 113: base = 131; break;
				case 114: base = 195; break;
				case 115: base = 214; break;
				case 116: base = 247; break;
				case 117: base = 46; break;
				case 118: base = 107; break;
				case 119: base = 180; break;
				case 120: base = 25; break;
				case 121: base = 3; break;
				case 122: base = 31; break;
				case 123: base = 102; break;
				case 124: base = 244; break;
				case 125: base = 241; break;
				case 126: base = 155; break;
				case 127: base = 136; break;
				case 128: base = 38; break;
				case 129: base = 74; break;
				case 130: base = 178; break;
				case 131: base = 231; break;
				case 132: base = 43; break;
				case 133: base = 11; break;
				case 134: base = 80; break;
				case 135: base = 23; break;
				case 136: base = 197; break;
				case 137: base = 202; break;
				case 138: base = 135; break;
				case 139: base = 76; break;
				case 140: base = 49; break;
				case 141: base = 187; break;
				case 142: base = 230; break;
				case 143: base = 86; break;
				case 144: base = 143; break;
				case 145: base = 216; break;
				case 146: base = 203; break;
				case 147: base = 64; break;
				case 148: base = 95; break;
				case 149: base = 26; break;
				case 150: base = 219; break;
				case 151: base = 157; break;
				case 152: base = 190; break;
				case 153: base = 20; break;
				case 154: base = 24; break;
				case 155: base = 22; break;
				case 156: base = 254; break;
				case 157: base = 16; break;
				case 158: base = 53; break;
				case 159: base = 111; break;
				case 160: base = 50; break;
				case 161: base = 242; break;
				case 162: base = 189; break;
				case 163: base = 121; break;
				case 164: base = 165; break;
				case 165: base = 169; break;
				case 166: base = 13; break;
				case 167: base = 100; break;
				case 168: base = 159; break;
				case 169: base = 239; break;
				case 170: base = 175; break;
				case 171: base = 8; break;
				case 172: base = 236; break;
				case 173: base = 154; break;
				case 174: base = 114; break;
				case 175: base = 58; break;
				case 176: base = 67; break;
				case 177: base = 171; break;
				case 178: base = 61; break;
				case 179: base = 63; break;
				case 180: base = 101; break;
				case 181: base = 253; break;
				case 182: base = 69; break;
				case 183: base = 88; break;
				case 184: base = 162; break;
				case 185: base = 173; break;
				case 186: base = 28; break;
				case 187: base = 161; break;
				case 188: base = 66; break;
				case 189: base = 47; break;
				case 190: base = 77; break;
				case 191: base = 210; break;
				case 192: base = 117; break;
				case 193: base = 70; break;
				case 194: base = 97; break;
				case 195: base = 42; break;
				case 196: base = 55; break;
				case 197: base = 120; break;
				case 198: base = 164; break;
				case 199: base = 85; break;
				case 200: base = 89; break;
				case 201: base = 172; break;
				case 202: base = 108; break;
				case 203: base = 144; break;
				case 204: base = 192; break;
				case 205: base = 17; break;
				case 206: base = 45; break;
				case 207: base = 134; break;
				case 208: base = 36; break;
				case 209: base = 127; break;
				case 210: base = 56; break;
				case 211: base = 112; break;
				case 212: base = 213; break;
				case 213: base = 124; break;
				case 214: base = 246; break;
				case 215: base = 54; break;
				case 216: base = 185; break;
				case 217: base = 105; break;
				case 218: base = 240; break;
				case 219: base = 220; break;
				case 220: base = 30; break;
				case 221: base = 191; break;
				case 222: base = 168; break;
				case 223: base = 186; break;
				case 224: base = 146; break;
				case 225: base = 79; break;
				case 226: base = 29; break;
				case 227: base = 248; break;
				case 228: base = 182; break;
				case 229: base = 156; break;
				case 230: base = 33; break;
				case 231: base = 10; break;
				case 232: base = 166; break;
				case 233: base = 125; break;
				case 234: base = 39; break;
				case 235: base = 211; break;
				case 236: base = 184; break;
				case 237: base = 145; break;
				case 238: base = 209; break;
				case 239: base = 103; break;
				case 240: base = 163; break;
				case 241: base = 110; break;
				case 242: base = 147; break;
				case 243: base = 94; break;
				case 244: base = 137; break;
				case 245: base = 52; break;
				case 246: base = 167; break;
				case 247: base = 170; break;
				case 248: base = 93; break;
				case 249: base = 19; break;
				case 250: base = 5; break;
				case 251: base = 78; break;
				case 252: base = 119; break;
				case 253: base = 41; break;
				case 254: base = 118; break;
				default: base = 128; break;
			}
			// The base is subtracted, mod 256, from the key's low byte and from its high byte,
			// giving separate starting keys for even and odd positions. For example, key -8965
			// masks to 0xDCFB, a low byte of 251 and a high byte of 220, before the subtraction.
			int evenKey = ( key & 0xff ) - base;
			if ( evenKey < 0 )
			{
				evenKey += 256;
			}
			int oddKey = ( ( key & 0xffff ) >>> 8 ) - base;
			if ( oddKey < 0 )
			{
				oddKey += 256;
			}
			// Each character is XORed with the running key for its parity. That key is then
			// rotated right by three bits within one byte and XORed with the character just
			// decoded, so each output depends on every earlier character of the same parity.
			for ( int position = 0; position < chars.length; position++ )
			{
				if ( position % 2 == 0 )
				{
					chars[position] = (char) ( chars[position] ^ evenKey );
					evenKey = ( ( evenKey >>> 3 | evenKey << 5 ) ^ chars[position] ) & 0xff;
				}
				else
				{
					chars[position] = (char) ( chars[position] ^ oddKey );
					oddKey = ( ( oddKey >>> 3 | oddKey << 5 ) ^ chars[position] ) & 0xff;
				}
			}
			// The decoded string is interned and kept, so later calls with the same id return the
			// same instance without decoding again.
			DECODED_STRINGS[index] = new String( chars ).intern();
		}
		return DECODED_STRINGS[index];
	}
}
