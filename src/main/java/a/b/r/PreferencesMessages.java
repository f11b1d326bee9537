package a.b.r;

import org.eclipse.osgi.util.NLS;

/** A facility for storing localisable messages and resources for use by application preference pages and classes. */
public class PreferencesMessages extends NLS {
	/** The name of this class's package followed by a decoded suffix. */
	private static final String BUNDLE_NAME = PreferencesMessages.class.getPackage().getName() + decode(""); //$NON-NLS-1$

	/** Text of the label of an {@code AddRemoveComboFieldEditor}. */
	public static String AddRemoveComboFieldEditor_labelText;
	/** Text shown on the Add button of an {@code AddRemoveComboFieldEditor}. */
	public static String AddRemoveComboFieldEditor_addButton_text;
	/** Text shown on the Rename button of an {@code AddRemoveComboFieldEditor}. */
	public static String AddRemoveComboFieldEditor_renameButton_text;
	/** Text shown on the Remove button of an {@code AddRemoveComboFieldEditor}. */
	public static String AddRemoveComboFieldEditor_removeButton_text;
	/** The title of the dialog for adding a named group. */
	public static String AddRemoveComboFieldEditor_addGroupTitle;
	/** The title of the dialog for renaming a named group. */
	public static String AddRemoveComboFieldEditor_renameGroupTitle;
	/** The message shown on the dialog for adding or renaming a named group. */
	public static String AddRemoveComboFieldEditor_enterGroupNameMessage;
	/** The message shown when an entered group name already exists. */
	public static String AddRemoveComboFieldEditor_duplicateGroupNameMessage;
	/** The message shown when an entered group name is empty. */
	public static String AddRemoveComboFieldEditor_emptyGroupNameMessage;
	/** Text of the hyperlink leading to more information. */
	public static String BackupStatusPanel_moreInfoHyperlinkText;
	/** The URL of the page with more information about backups. */
	public static String BackupStatusPanel_moreInfoURL;
	/** The label of a colour field editor. */
	public static String FieldEditorFactory_colorLabel;
	/** The label of a field editor for a line width. */
	public static String FieldEditorFactory_lineWidthLabel;
	/** The message shown when a line width is out of range. */
	public static String FieldEditorFactory_lineWidthNotInRange;
	/** The label of a field editor for a line thickness. */
	public static String FieldEditorFactory_lineThicknessLabel;
	/** The message shown when a line thickness is out of range. */
	public static String FieldEditorFactory_lineThicknessNotInRange;
	/** The label of a field editor for the corner dimension of rounded rectangles. */
	public static String FieldEditorFactory_cornerDimensionLabel;
	/** The message shown when a corner dimension is out of range. */
	public static String FieldEditorFactory_cornerDimensionNotInRange;
	/** A label associated with a widget used to edit the size of a font. */
	public static String FieldEditorFactory_fontSizeLabel;
	/** The message shown when a font size is out of range. */
	public static String FieldEditorFactory_fontSizeNotInRange;
	/** The label of a field editor for a fill colour. */
	public static String FieldEditorFactory_fillColorLabel;
	/** The label of a field editor for a border colour. */
	public static String FieldEditorFactory_borderColorLabel;
	/** The label of a field editor for the line width of a shape. */
	public static String FieldEditorFactory_shapeLineWidthLabel;
	/** The message shown when a line endpoint size is out of range. */
	public static String FieldEditorFactory_lineEndpointSizeNotInRange;
	/** The message shown when a padding is out of range. */
	public static String FieldEditorFactory_paddingNotInRange;
	/** The label of a field editor for a padding. */
	public static String FieldEditorFactory_paddingLabel;
	/** The label of a field editor for a font name. */
	public static String FieldEditorFactory_fontNameLabel;
	/** The description of the fretboard text preferences page. */
	public static String FretboardTextPreferencesPage_description;
	/** The name of the boolean field editor for whether text styles are used. */
	public static String FretboardTextPreferencesPage_useTextStylesBooleanFieldEditor_name;
	/** The name of the border group. */
	public static String TextPreferencesPage_borderGroup_name;
	/** The name of the field editor for the border shape. */
	public static String TextPreferencesPage_borderShapeFieldEditor_name;
	/** The name of the field editor for the border shadow. */
	public static String TextPreferencesPage_borderShadowFieldEditor_name;
	/** The description of the text preferences page. */
	public static String TextPreferencesPage_description;
	/** The name of the margin group. */
	public static String TextPreferencesPage_marginGroup_name;
	/** The name of the strings tab. */
	public static String FretboardColoursPreferencesPage_tabNameStrings;
	/** The name of the fretboard tab. */
	public static String FretboardColoursPreferencesPage_tabNameFretboard;
	/** The name of the note markers tab. */
	public static String FretboardColoursPreferencesPage_tabNameNoteMarkers;
	/** The description of the selection behaviour preferences page. */
	public static String SelectionBehaviourPreferencePage_description;
	/** The option stating that the primary selected element is the one selected last. */
	public static String SelectionBehaviourPreferencePage_primaryLastSelected;
	/** The title of the selection behaviour preferences page. */
	public static String SelectionBehaviourPreferencePage_title;
	/** The label of the selection behaviour choices. */
	public static String SelectionBehaviourPreferencePage_selectionBehaviour;
	/** The option stating that the primary selected element is the one selected first. */
	public static String SelectionBehaviourPreferencePage_primaryFirstSelected;
	/** The description of the shapes preferences page. */
	public static String ShapesPreferencePage_description;
	/** The title of the shapes preferences page. */
	public static String ShapesPreferencePage_title;
	/** The name of the rectangle tab. */
	public static String ShapesPreferencePage_tabNameRectangle;
	/** The name of the rounded rectangle tab. */
	public static String ShapesPreferencePage_tabNameRoundedRectangle;
	/** The name of the ellipse tab. */
	public static String ShapesPreferencePage_tabNameEllipse;
	/** The label of the line style. */
	public static String ShapesPreferencePage_lineStyleLabel;
	/** The description of the sound preferences page. */
	public static String SoundPreferencePage_description;
	/** The title of the sound preferences page. */
	public static String SoundPreferencePage_title;
	/** The arpeggiation sequence option starting on the lowest note. */
	public static String SoundPreferencePage_sequenceStartLowestNote;
	/** The slow tempo option. */
	public static String SoundPreferencePage_tempoSlow;
	/** The medium tempo option. */
	public static String SoundPreferencePage_tempoMedium;
	/** The arpeggiation sequence option starting on the highest note. */
	public static String SoundPreferencePage_sequenceStartHighestNote;
	/** The label of the arpeggiation sequence options. */
	public static String SoundPreferencePage_arpeggiationSequence;
	/** The label of the instrument choice. */
	public static String SoundPreferencePage_instrument;
	/** The fast tempo option. */
	public static String SoundPreferencePage_tempoFast;
	/** The arpeggiation sequence option finishing on the root. */
	public static String SoundPreferencePage_sequenceFinishOnRoot;
	/** The arpeggiation sequence option returning back. */
	public static String SoundPreferencePage_sequenceReturnBack;
	/** The arpeggiation sequence option starting on the highest root. */
	public static String SoundPreferencePage_sequenceStartHighestRoot;
	/** The arpeggiation sequence option starting on the lowest root. */
	public static String SoundPreferencePage_sequenceStartLowestRoot;
	/** The message displayed when the user enters an invalid value into a spinner field. */
	public static String SpinnerFieldEditor_invalidValue;
	/** The message displayed when a spinner value is out of range. */
	public static String SpinnerFieldEditor_valueNotInRange;
	/** The tooltip of the switch button of a {@code SwitchableColorFieldEditor}. */
	public static String SwitchableColorFieldEditor_switchButtonTooltip;
	/** The text of the switch button of a {@code SwitchableColorFieldEditor} in its on state. */
	public static String SwitchableColorFieldEditor_switchButtonOnText;
	/** The text of the switch button of a {@code SwitchableColorFieldEditor} in its off state. */
	public static String SwitchableColorFieldEditor_switchButtonOffText;
	/** The description of the text styles preferences page. */
	public static String TextStylesPreferencePage_description;
	/** The name of the text alignment group. */
	public static String TextStylePreferences_textAlignmentGroup_name;
	/** The name of the field editor for the text background colour. */
	public static String TextStylePreferences_textBgColorFieldEditor_name;
	/** The name of the field editor for the text foreground colour. */
	public static String TextStylePreferences_textFgColorFieldEditor_name;
	/** The name of the field editor for the text fill colour. */
	public static String TextStylePreferences_textFillColorFieldEditor_name;
	/** The name of the font group. */
	public static String TextStylePreferences_fontGroup_name;
	/** The name of the text style group. */
	public static String TextStylePreferences_textStyleGroup_name;
	/** The option for using the fretboard preferences. */
	public static String TextStylePreferences_useFretboardPreferences;
	/** The description of the automatic backup preferences page. */
	public static String AutomaticBackupPreferencePage_description;
	/** The text of the button which starts a backup immediately. */
	public static String AutomaticBackupPreferencePage_backupNow;
	/** The label of the backup location. */
	public static String AutomaticBackupPreferencePage_location;
	/** The text on a button used to change the backup location. */
	public static String AutomaticBackupPreferencePage_changeLocation;
	/** The label of the backup status. */
	public static String AutomaticBackupPreferencePage_status;
	/** The label of the status of the last backup. */
	public static String AutomaticBackupPreferencePage_lastBackupStatus;
	/** The label of the time of the last backup. */
	public static String AutomaticBackupPreferencePage_lastBackup;
	/** The message shown when a backup fails. */
	public static String AutomaticBackupPreferencePage_backupFailed;
	/** The title of the error shown for an invalid backup location. */
	public static String AutomaticBackupPreferencePage_errorTitleInvalidLocation;
	/** The message of the dialog for choosing the backup directory. */
	public static String AutomaticBackupPreferencePage_chooseDirectoryMessage;
	/** The message stating that the chosen location does not exist. */
	public static String AutomaticBackupPreferencePage_locationDoesNotExistMessage;
	/** The error message stating that the chosen location overlaps a data folder. */
	public static String AutomaticBackupPreferencePage_errorMessageLocationOverlapsDataFolder;
	/** The error message stating that the disk is full. */
	public static String AutomaticBackupPreferencePage_errorMessageDiskFull;
	/** The error message stating that the disk is nearly full. */
	public static String AutomaticBackupPreferencePage_errorMessageDiskNearlyFull;
	/** The error message stating that disk space is low. */
	public static String AutomaticBackupPreferencePage_errorMessageDiskSpaceLow;
	/** The tooltip shown while a backup is in progress. */
	public static String AutomaticBackupPreferencePage_backupInProgressTooltip;
	/** An error message stating that a backup is already in progress. */
	public static String AutomaticBackupPreferencePage_errorMessageBackupInProgress;
	/** The title of the error stating that a backup is already in progress. */
	public static String AutomaticBackupPreferencePage_errorTitleBackupInProgress;
	/** The title for the backup location. */
	public static String AutomaticBackupPreferencePage_titleBackupLocation;
	/** The label of the time of the next backup. */
	public static String AutomaticBackupPreferencePage_nextBackup;
	/** The status shown while a backup is in progress. */
	public static String AutomaticBackupPreferencePage_inProgress;
	/** The status shown when the backup status is unknown. */
	public static String AutomaticBackupPreferencePage_unknownStatus;
	/** The title of the automatic backup preferences page. */
	public static String AutomaticBackupPreferencePage_title;
	/** The status shown when no backup has run yet. */
	public static String AutomaticBackupPreferencePage_backupNotYetRun;
	/** The status shown when the last backup ran with warnings. */
	public static String AutomaticBackupPreferencePage_backupRanWarnings;
	/** The status shown when the last backup ran without problems. */
	public static String AutomaticBackupPreferencePage_backupRanOK;
	/** The error message stating that the chosen location is not writeable. */
	public static String AutomaticBackupPreferencePage_errorMessageLocationNotWriteable;
	/** The title stating that the disk is full. */
	public static String AutomaticBackupPreferencePage_titleDiskFull;
	/** The title stating that the disk is nearly full. */
	public static String AutomaticBackupPreferencePage_titleDiskNearlyFull;
	/** The title stating that disk space is low. */
	public static String AutomaticBackupPreferencePage_titleDiskSpaceLow;
	/** The text on a button used to add a data folder to a list. */
	public static String DataFoldersPreferencePage_addButton;
	/** The text on a button used to remove a data folder from a list. */
	public static String DataFoldersPreferencePage_removeButton;
	/** The message prompting the user to select a data folder. */
	public static String DataFoldersPreferencePage_selectDataFolderMessage;
	/** The message stating that the data folder is already listed. */
	public static String DataFoldersPreferencePage_duplicateDataFolderMessage;
	/** The text of the link to the import/export preferences page. */
	public static String DataFoldersPreferencePage_importExportRelatedLink;
	/** The title of the Data Folders preferences page. */
	public static String DataFoldersPreferencePage_title;
	/** The text for adding a data folder. */
	public static String DataFoldersPreferencePage_addDataFolderText;
	/** The description of the diagram page preferences page. */
	public static String DiagramPagePreferencesPage_description;
	/** The title of the Diagram Page preferences page. */
	public static String DiagramPagePreferencesPage_title;
	/** The label of the diagram page background colour. */
	public static String DiagramPagePreferencesPage_backgroundColour;
	/** The description of the import/export preferences page. */
	public static String ImportExportPreferencePage_description;
	/** The document handling option to ask the user. */
	public static String ImportExportPreferencePage_documentHandlingRadioAsk;
	/** The question asking whether to open a document for editing or to import it. */
	public static String ImportExportPreferencePage_documentHandlingOpenEditOrImportQuestion;
	/** The document handling option to open for editing. */
	public static String ImportExportPreferencePage_documentHandlingRadioOpenEdit;
	/** The document handling option to track. */
	public static String ImportExportPreferencePage_documentHandlingRadioTrack;
	/** The title of the import/export preferences page. */
	public static String ImportExportPreferencePage_title;
	/** The document handling option to import. */
	public static String ImportExportPreferencePage_documentHandlingRadioImport;
	/** The checkbox for showing a warning notification. */
	public static String ImportExportPreferencePage_checkboxShowWarningNotification;
	/** The description of the font preferences page. */
	public static String FontPreferencesPage_description;
	/** The description of the fretboard colours preferences page. */
	public static String FretboardColoursPreferencesPage_description;
	/** The label of the colour of thin strings. */
	public static String FretboardColoursPreferencesPage_thinStrings;
	/** The label of the colour of thin bold strings. */
	public static String FretboardColoursPreferencesPage_thinBoldStrings;
	/** The text shown next to the colour selector for the thick string outline colour. */
	public static String FretboardColoursPreferencesPage_thickStringOutline;
	/** The text shown next to the colour selector for the thick string interior colour. */
	public static String FretboardColoursPreferencesPage_thickStringInterior;
	/** The name of the border group. */
	public static String FretboardPreferencesPage_borderGroup_name;
	/** The label of the labels of the first legend row. */
	public static String FretboardPreferencesPage_legendRow1Labels;
	/** The label of the labels of the second legend row. */
	public static String FretboardPreferencesPage_legendRow2Labels;
	/** The left-handed option. */
	public static String FretboardPreferencesPage_leftHanded;
	/** The name of the labels group. */
	public static String FretboardPreferencesPage_labelsGroup_name;
	/** The label of the fretwire colour. */
	public static String FretboardPreferencesPage_colourFretwire;
	/** The label of the note marker labels. */
	public static String FretboardPreferencesPage_noteMarkerLabels;
	/** The label of the colour of hollow note marker labels. */
	public static String FretboardPreferencesPage_colourNoteHollowMarkerLabel;
	/** The label of the note marker colour. */
	public static String FretboardPreferencesPage_colourNoteMarker;
	/** The label of the fretboard colour. */
	public static String FretboardPreferencesPage_colourFretboard;
	/** The label of the nut colour. */
	public static String FretboardPreferencesPage_colourNut;
	/** The label of the colours. */
	public static String FretboardPreferencesPage_colours;
	/** The description of the fretboard preferences page. */
	public static String FretboardPreferencesPage_description;
	/** The option for drawing notes and intervals on open strings. */
	public static String FretboardPreferencesPage_drawNotesIntervalsOnOpenStrings;
	/** The option for filling the mute/open string area. */
	public static String FretboardPreferencesPage_fillMuteOpenStringArea;
	/** The label of the font size adjustment. */
	public static String FretboardPreferencesPage_fontSizeAdjustment;
	/** The option for using the nut custom size relative mode. */
	public static String FretboardPreferencesPage_useFretboardNutCustomSizeRelativeMode;
	/** The tooltip of the nut custom size relative mode option. */
	public static String FretboardPreferencesPage_useFretboardNutCustomSizeRelativeModeToolTip;
	/** The option for using the default custom size relative mode. */
	public static String FretboardPreferencesPage_useDefaultCustomSizeRelativeMode;
	/** The option for placing note markers by the fretwires. */
	public static String FretboardPreferencesPage_placeNoteMarkersByFretWires;
	/** The option for substituting musical symbols in custom note marker labels. */
	public static String FretboardPreferencesPage_substituteMusicalSymbolsOnCustomNoteMarkerLabels;
	/** The option for showing the footer. */
	public static String FretboardPreferencesPage_showFooter;
	/** The option for showing the fretboard edges. */
	public static String FretboardPreferencesPage_showFretboardEdges;
	/** The label of the fretboard custom size relative mode. */
	public static String FretboardPreferencesPage_useFretboardCustomSizeRelativeModeLabel;
	/** The option for using the fretboard custom size relative mode. */
	public static String FretboardPreferencesPage_useFretboardCustomSizeRelativeMode;
	/** The option for showing the mute/open string area. */
	public static String FretboardPreferencesPage_showMuteOpenStringArea;
	/** The option for showing the title. */
	public static String FretboardPreferencesPage_showTitle;
	/** The option for showing the tuning. */
	public static String FretboardPreferencesPage_showTuning;
	/** The label of the string gauge. */
	public static String FretboardPreferencesPage_stringGauge;
	/** The option for vertical fretboards. */
	public static String FretboardPreferencesPage_verticalFretboards;
	/** The option for flipping the fretboard. */
	public static String FretboardPreferencesPage_flipFretboard;
	/** The label of the note marker label colour. */
	public static String FretboardPreferencesPage_colourNoteMarkerLabel;
	/** The option for horizontal fretboards. */
	public static String FretboardPreferencesPage_horizontalFretboards;
	/** The label of the fret number display options. */
	public static String FretNumberingShowFieldEditor_fretNumbersShowOptions;
	/** The message about the position of fret numbers. */
	public static String FretNumberingShowFieldEditor_messagePositionOfFretNumber;
	/** The name of the fret numbering group. */
	public static String FretPreferencesPage_fretNumberingGroup;
	/** The name of the fret marker dots group. */
	public static String FretPreferencesPage_fretMarkerDotsGroup;
	/** The label of the fret marker dot colour. */
	public static String FretPreferencesPage_colourFretMarkerDot;
	/** The description of the fret preferences page. */
	public static String FretPreferencesPage_description;
	/** The outline option. */
	public static String FretPreferencesPage_outline;
	/** The oval option. */
	public static String FretPreferencesPage_oval;
	/** The label of the fret number positioning. */
	public static String FretPreferencesPage_fretNumbersPositioning;
	/** The round option. */
	public static String FretPreferencesPage_round;
	/** The option for rounding fretwire ends. */
	public static String FretPreferencesPage_roundFretwireEnds;
	/** The option for using Roman numerals. */
	public static String FretPreferencesPage_useRomanNumerals;
	/** The label of the fret marker dot style. */
	public static String FretPreferencesPage_fretMarkerDotStyle;
	/** The label of the fretwire width. */
	public static String FretPreferencesPage_fretwireWidth;
	/** The option for showing Fr by fret numbers. */
	public static String FretPreferencesPage_showFrByFretNumbers;
	/** The name of the fretwires group. */
	public static String FretPreferencesPage_fretwiresGroup;
	/** The option for showing fret marker dots. */
	public static String FretPreferencesPage_showFretMarkerDots;
	/** The label of the number of frets. */
	public static String FretsFieldEditor_fretsLabel;
	/** The warning decoration of the number of frets. */
	public static String FretsFieldEditor_numberOfFretsWarningDecoration;
	/** The error message about the total value of the frets. */
	public static String FretsFieldEditor_totalValueErrorMessage;
	/** The warning decoration of the starting fret. */
	public static String FretsFieldEditor_startingFretWarningDecoration;
	/** The label of the starting fret. */
	public static String FretsFieldEditor_startingFretLabel;
	/** The title of the interval names preferences page. */
	public static String IntervalNamesPreferencePage_title;
	/** The description of the interval names preferences page. */
	public static String IntervalNamesPreferencePage_description;
	/** The label of the interval name convention choice. */
	public static String IntervalNamesPreferencePage_intervalNameConvention;
	/** The US interval name convention. */
	public static String IntervalNamesPreferencePage_conventionUS;
	/** The Latin interval name convention. */
	public static String IntervalNamesPreferencePage_conventionLatin;
	/** The label of the upper extensions radio group. */
	public static String IntervalNamesPreferencePage_upperExtensionsRadioGroup;
	/** The option for showing 1 instead of R. */
	public static String IntervalNamesPreferencePage_show1InsteadOfR;
	/** The label of the root note. */
	public static String IntervalNamesPreferencePage_rootNoteLabel;
	/** The default interval name convention. */
	public static String IntervalNamesPreferencePage_conventionDefault;
	/** The label of the Latin naming options. */
	public static String IntervalNamesPreferencePage_latinNamingOptions;
	/** The Latin option for using sharp and flat on fourths and fifths. */
	public static String IntervalNamesPreferencePage_latinUseSharpFlatOnFourthFifth;
	/** The Latin option for appending J to perfect intervals. */
	public static String IntervalNamesPreferencePage_latinAppendJToPerfect;
	/** The Latin option for putting the quality before the number. */
	public static String IntervalNamesPreferencePage_latinQualityPrecedesNumber;
	/** The Latin option for hiding the quality. */
	public static String IntervalNamesPreferencePage_latinHideQuality;
	/** The Northern European note name convention. */
	public static String NoteNamesPreferencePage_conventionNorthernEuropean;
	/** The standard note name convention. */
	public static String NoteNamesPreferencePage_conventionStandard;
	/** The Romance fixed do solfege note name convention. */
	public static String NoteNamesPreferencePage_conventionRomanceFixedDoSolfege;
	/** The description of the note names preferences page. */
	public static String NoteNamesPreferencePage_description;
	/** The label of the note name convention choice. */
	public static String NoteNamesPreferencePage_noteNameConvention;
	/** The unambiguous Northern European note name convention. */
	public static String NoteNamesPreferencePage_conventionUnambiguousNorthernEuropean;
	/** The label of the solfege name for B. */
	public static String NoteNamesPreferencePage_solfegeNameForB;
	/** The option for showing octave numbers. */
	public static String NoteNamesPreferencePage_showOctaveNumbers;
	/** The chromatic fixed do solfege note name convention. */
	public static String NoteNamesPreferencePage_conventionChromaticFixedDoSolfege;
	/** The title of the note names preferences page. */
	public static String NoteNamesPreferencePage_title;
	/** The label of the landscape orientation. */
	public static String PageSizeAndOrientationFieldEditor_landscapeOrientationLabel;
	/** The label of the page orientation. */
	public static String PageSizeAndOrientationFieldEditor_pageOrientationLabel;
	/** The label of the portrait orientation. */
	public static String PageSizeAndOrientationFieldEditor_portraitOrientationLabel;
	/** The label of the page size. */
	public static String PageSizeAndOrientationFieldEditor_pageSizeLabel;
	/** The checkbox for the ink saving mode. */
	public static String PrintingPreferencePage_checkBoxInkSavingMode;
	/** The checkbox for printing centred on the page. */
	public static String PrintingPreferencePage_checkBoxPrintCentredOnPage;
	/** The checkbox for adjusting for paper trim. */
	public static String PrintingPreferencePage_checkBoxAdjustForPaperTrim;
	/** The label for resetting the print watermark. */
	public static String PrintingPreferencePage_resetPrintWatermarkLabel;
	/** The title of the button for resetting the print watermark. */
	public static String PrintingPreferencePage_resetPrintWatermarkButtonTitle;
	/** The title of the printing preferences page. */
	public static String PrintingPreferencePage_title;
	/** The description of the tool palette preferences page. */
	public static String ToolPalettePreferencePage_description;
	/** The label of the note marker stickiness. */
	public static String ToolPalettePreferencePage_noteMarkerStickiness;
	/** The title of the tool palette preferences page. */
	public static String ToolPalettePreferencePage_title;
	/** The explanation of the note marker stickiness. */
	public static String ToolPalettePreferencePage_noteMarkerStickinessExplanation;
	/** The description of the line preferences page. */
	public static String LinePreferencePage_description;
	/** The text of the switch button for a colour background. */
	public static String BackgroundSwitcherFieldEditor_switchButtonColourText;
	/** The text of the switch button for a texture background. */
	public static String BackgroundSwitcherFieldEditor_switchButtonTextureText;
	/** The name of the line style group. */
	public static String LinePreferencePage_styleGroup;
	/** The name of the endpoints group. */
	public static String LinePreferencePage_endpointsGroup;
	/** The label of the endpoint x size. */
	public static String LinePreferencePage_endpointXSize;
	/** The label of the endpoint y size. */
	public static String LinePreferencePage_endpointYSize;
	/** The label of the line colour. */
	public static String LinePreferencePage_lineColour;
	/** The label of the line dash type. */
	public static String LinePreferencePage_lineDashType;
	/** The tooltip of the switch button of a {@code BackgroundSwitcherFieldEditor}. */
	public static String BackgroundSwitcherFieldEditor_switchButtonTooltip;
	/** The name of the backup job. */
	public static String BackupManager_jobName;
	/** The problem stating that a file could not be read into the backup. */
	public static String BackupManager_cannotRead;
	/** The problem stating that the backup could not be written to its location. */
	public static String BackupManager_cannotWrite;
	/** The title of the dialog confirming the removal of data folders. */
	public static String DataFolderDialogs_confirmRemovalTitle;
	/** The message of the dialog confirming the removal of data folders. */
	public static String DataFolderDialogs_confirmRemovalMessage;
	/** The name of the application's File menu. */
	public static String Application_fileMenu;
	/** The name of the application's Window menu. */
	public static String Application_windowMenu;
	/** The label of a field editor for the alpha of a shape. */
	public static String FieldEditorFactory_alphaLabel;
	/** The title of the page of the field editors example. */
	public static String FieldEditorsExample_title;

	private PreferencesMessages() {
		// Cannot be instantiated
	}

	/**
	 * Decodes an encoded string by XOR-ing each character with a position-dependent key.
	 *
	 * @param encoded
	 *            the encoded string
	 * @return the decoded, interned string
	 */
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		int i = 0;
		while (i < chars.length) {
			int key;
			switch (i % 7) {
			case 0:
				key = 120;
				break;
			case 1:
				key = 45;
				break;
			case 2:
				key = 37;
				break;
			case 3:
				key = 46;
				break;
			case 4:
				key = 5;
				break;
			case 5:
				key = 105;
				break;
			default:
				key = 122;
				break;
			}
			chars[i] = (char) (chars[i] ^ (20 ^ key));
			i++;
		}
		return new String(chars).intern();
	}

	static {
		// Initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, PreferencesMessages.class);
	}
}
