/*
 * Builds and runs a single Swing main window for editing one application file at a time. The
 * window has a File menu, a left tool window holding a menu tree, a bottom tool window of
 * validation messages, and one tab per open form. Menu actions call the injected file manager to
 * create, open, save, print, close or submit the file. FileManagerListener reacts to that
 * manager's file events: it toggles the menu items, rebuilds the tree, opens the A1 form and
 * revalidates the application. The actions and listeners share three pieces of state: menuMap
 * (menu items by name), registredFormPanels (open forms by tab id) and applicationResultModel,
 * whose result drives the Submit item and the validation panel. The setters must be called after
 * getInstance and before start(), because start() registers a listener on fileManager and later
 * calls versionService.
 */
package org.ec.tentec.esubmission.ui;

import com.jgoodies.looks.windows.WindowsLookAndFeel;
import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.ValidationResultModel;
import com.jgoodies.validation.util.DefaultValidationResultModel;
import com.jgoodies.validation.view.ValidationResultViewFactory;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.UUID;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.ec.tentec.esubmission.dto.ApplicantDTO;
import org.ec.tentec.esubmission.dto.ApplicationDTO;
import org.ec.tentec.esubmission.dto.event.ApplicantListEvent;
import org.ec.tentec.esubmission.dto.event.ApplicantListListener;
import org.ec.tentec.esubmission.dto.validator.ApplicationDTOValidator;
import org.ec.tentec.esubmission.event.FileEvent;
import org.ec.tentec.esubmission.event.FileEventListener;
import org.ec.tentec.esubmission.manager.EsubFileManager;
import org.ec.tentec.esubmission.manager.FileManager;
import org.ec.tentec.esubmission.service.ReferenceDataServiceImpl;
import org.ec.tentec.esubmission.service.ReportService;
import org.ec.tentec.esubmission.service.ReportServiceImpl;
import org.ec.tentec.esubmission.service.VersionService;
import org.ec.tentec.esubmission.ui.component.ConfigurationPanel;
import org.ec.tentec.esubmission.ui.component.ErrorOutputPanel;
import org.ec.tentec.esubmission.ui.component.TStatusBar;
import org.ec.tentec.esubmission.ui.component.ValidationMessagesDisplayPanel;
import org.ec.tentec.esubmission.ui.component.ValidationPanel;
import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormPanel;
import org.ec.tentec.esubmission.ui.form.core.FormPanelFactory;
import org.ec.tentec.esubmission.ui.form.core.FormState;
import org.ec.tentec.esubmission.ui.form.core.FormUtilities;
import org.ec.tentec.esubmission.ui.form.dialog.EsubmissionFormDialog;
import org.ec.tentec.esubmission.ui.form.dialog.event.DialogActionEvent;
import org.ec.tentec.esubmission.ui.form.dialog.event.DialogActionListener;
import org.ec.tentec.esubmission.ui.tree.MenuItemFactory;
import org.ec.tentec.esubmission.ui.tree.MenuItemType;
import org.ec.tentec.esubmission.ui.tree.MenuNode;
import org.ec.tentec.esubmission.ui.tree.MenuTreeCellRenderer;
import org.ec.tentec.esubmission.ui.uimsg.UIMsg;
import org.ec.tentec.esubmission.util.Constants;
import org.ec.tentec.esubmission.util.DateUtil;
import org.ec.tentec.esubmission.util.Pair;
import org.ec.tentec.esubmission.util.Version;
import org.ec.tentec.esubmission.util.WindowDimensionUtil;
import org.ec.tentec.esubmission.util.io.TentecFileFilter;
import org.ec.tentec.esubmission.util.io.TentecPdfFileFilter;
import org.ec.tentec.esubmission.util.io.configuration.ConfigurationUtil;
import org.ec.tentec.esubmission.util.io.configuration.EsubConfiguration;
import org.ec.tentec.esubmission.util.io.configuration.NetworkConfiguration;
import org.ec.tentec.esubmission.util.io.exception.FileAlreadyExistsException;
import org.jdesktop.swingx.JXDialog;
import org.jdesktop.swingx.JXFrame;
import org.jdesktop.swingx.JXTree;
import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.ContentManagerUIListener;
import org.noos.xing.mydoggy.ContentUI;
import org.noos.xing.mydoggy.TabbedContentManagerUI;
import org.noos.xing.mydoggy.ToolWindow;
import org.noos.xing.mydoggy.ToolWindowAnchor;
import org.noos.xing.mydoggy.ToolWindowManager;
import org.noos.xing.mydoggy.event.ContentManagerUIEvent;
import org.noos.xing.mydoggy.plaf.MyDoggyToolWindowManager;

/**
 * This class is the Main entry point for the graphical user interface process.
 */
@SuppressWarnings("unchecked")
public class EsubmissionUIManager {
	/**
	 * Holds the single instance; volatile so the double-checked locking in getInstance publishes a
	 * fully built manager to other threads.
	 */
	private static volatile EsubmissionUIManager uniqueInstance;
	/**
	 * Injected through setFileManager; it stores the application DTO under
	 * Constants.MAP_APPLICATION and must be set before start() runs initListeners.
	 */
	private FileManager<Pair<ApplicationDTO>> fileManager;
	/**
	 * Rebuilt from the loaded ApplicationDTO by the new, new-from-existing and open actions; the
	 * file event handlers and applicant actions use it to rebuild tree nodes.
	 */
	private MenuItemFactory menuItemFactory;
	/**
	 * Holds the latest validation result of the application; setting it drives the Submit item,
	 * the status bar and the validation messages panel together.
	 */
	private ValidationResultModel applicationResultModel;
	/**
	 * Injected configuration file manager, read when the configuration dialog opens and during
	 * submission, and saved when the dialog's OK is pressed.
	 */
	private FileManager<EsubConfiguration> configurationManager;
	private VersionService versionService;
	// Main Application frame
	private JXFrame mainFrame;
	// ToolWindowManager instance
	private ToolWindowManager toolWindowManager;
	// File Chooser
	private JFileChooser fileChooser;
	// Main Menu
	private JTree mainMenuTree;
	/**
	 * Shown on right-click of the applicants root node when the file is writable; offers only the
	 * add-applicant action.
	 */
	private JPopupMenu applicantsRootPopupMenu;
	/**
	 * Shown on right-click of an A2 node when the file is writable; offers only the
	 * remove-applicant action.
	 */
	private JPopupMenu applicantPopupMenu;
	// Error output dialog
	private JXDialog errorOutputDialog;
	/**
	 * Created in initStatusBar before initComponents gives it the validation model, so that order
	 * of steps must be kept.
	 */
	private TStatusBar statusBar;
	/**
	 * Created in initComponents and docked as the bottom tool window in initToolWindowManager,
	 * which setUp calls afterwards.
	 */
	private ValidationMessagesDisplayPanel validationMessagesDisplayPanel;
	/**
	 * Built lazily by buildConfigurationDialog and then reused, so its listener is attached only
	 * once.
	 */
	private EsubmissionFormDialog<EsubConfiguration> configurationDialog;
	/**
	 * Menu components keyed by fixed names ("NewMenu", "New", "New from existing file", "Open",
	 * "Save", "Print", "Close", "Submit Document", "Configuration"); a lookup with any other name
	 * returns null.
	 */
	private Map<String, JComponent> menuMap;
	/**
	 * Open form panels keyed by the same id as their tab content, so a selected tab or a close
	 * request can find its form; a TreeMap keeps the ids sorted.
	 */
	private Map<String, FormPanel> registredFormPanels;
	/**
	 * Left tool window holding mainMenuTree; available only while a file is open.
	 */
	private ToolWindow mainMenuToolWindow;
	/**
	 * Bottom tool window of validation messages; available only while a file is open, and
	 * activated from the status bar.
	 */
	private ToolWindow validationMessageMenuToolWindow;

	private EsubmissionUIManager() {
		// Builds every component at construction time, so the first getInstance call must come
		// from a thread allowed to create Swing components.
		setUp();
	}

	public static EsubmissionUIManager getInstance() {
		// First check without locking; after the instance exists, later calls return it without
		// entering the synchronized block.
		if (uniqueInstance == null) {
			synchronized (EsubmissionUIManager.class) {
				// Second check inside the lock, so two threads racing past the first check still
				// build only one instance.
				if (uniqueInstance == null) {
					uniqueInstance = new EsubmissionUIManager();
				}
			}
		}
		return uniqueInstance;
	}

	protected void setUp() {
		// initComponents must run first: it creates mainFrame and validationMessagesDisplayPanel,
		// which initToolWindowManager then uses.
		initComponents();
		initToolWindowManager();
	}

	public void start() {
		// Runs on the event thread; listeners are attached before the frame is shown, so no file
		// event can arrive before the menu updates are wired.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				initListeners();
				mainFrame.setVisible(true);
				// Returns at once; the version check itself runs on a separate thread started
				// here.
				checkNewVersion();
			}
		});
	}

	/**
	 * @return the mainFrame
	 */
	public JFrame getMainFrameInstance() {
		return mainFrame;
	}

	/**
	 * This method initializes the UI Components.
	 */
	private void initComponents() {
		try {
			// Any failure to install the look and feel is swallowed and the platform default stays
			// in use.
			UIManager.setLookAndFeel(new WindowsLookAndFeel());
		} catch (Exception e) {
			// keep the default look and feel
		}

		mainFrame = new JXFrame();
		// Default size; the maximized state below replaces it only when the property value is
		// exactly the string "true".
		mainFrame.setSize(931, 822);
		if ("true".equals(ResourceBundle.getBundle(
				"resources.properties.esubmission").getObject(
				"swing.frame.maximized"))) {
			mainFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);
		}
		mainFrame.setLocation(100, 100);
		mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// A 3x3 TableLayout with zero-size edge rows and columns and one filling centre cell; the
		// tool window manager is added at cell "1,1" so it takes the whole content pane.
		mainFrame.getContentPane().setLayout(
				new TableLayout(new double[][] {
						{ 0, TableLayout.FILL, 0 },
						{ 0, TableLayout.FILL, 0 } }));
		mainFrame.setIconImage(new ImageIcon(EsubmissionUIManager.class
				.getResource("/resources/img/favicon.JPG")).getImage());
		mainFrame
				.setTitle(ResourceBundle.getBundle(
						"resources.properties.esubmission").getString(
						"swing.frame.title")
						+ " - version "
						+ ResourceBundle.getBundle(
								"resources.properties.esubmission").getString(
								"esubmission.version"));
		// Must exist before initMainMenu, which fills it.
		menuMap = new HashMap<String, JComponent>();
		initMainMenu();

		// Holds no entries until a form tab is opened by createAndRegisterContentPanel.
		registredFormPanels = new TreeMap<String, FormPanel>();
		fileChooser = new JFileChooser();
		fileChooser.addChoosableFileFilter(new TentecFileFilter());
		// Only files accepted by TentecFileFilter can be chosen in the shared chooser; the print
		// action uses its own chooser, so its PDF filter never changes this one.
		fileChooser.setAcceptAllFileFilterUsed(false);
		initStatusBar();
		applicantsRootPopupMenu = new JPopupMenu();
		applicantsRootPopupMenu.add(new JMenuItem(new AddApplicantAction(ResourceBundle.getBundle("resources.properties.ui").getString("popupMenu.addApplicant"))));
		applicantPopupMenu = new JPopupMenu();
		applicantPopupMenu.add(new JMenuItem(new RemoveApplicantAction(ResourceBundle.getBundle("resources.properties.ui").getString("popupMenu.removeApplicant"))));
		
		// Error output redirection is built only when this property equals "true"; otherwise
		// errorOutputDialog stays null and no key binding is registered for it.
		if("true".equals(ResourceBundle.getBundle("resources.properties.esubmission").getObject("esubmission.errRedirect.enabled"))){
			ErrorOutputPanel errPanel = new ErrorOutputPanel();
			errorOutputDialog = new JXDialog(mainFrame, errPanel);
			errorOutputDialog.setSize(554, 664);
			errorOutputDialog.setAlwaysOnTop(true);
			errorOutputDialog.setTitle(ResourceBundle.getBundle("resources.properties.ui").getString("dialog.title.errorOutputDialog"));
			// Starts the panel before the dialog is ever shown, so output produced earlier can
			// already be captured.
			errPanel.start();
			// Ctrl+Shift+F12 anywhere in the focused main window opens the error output dialog.
			KeyStroke kStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
			mainFrame.getRootPane().registerKeyboardAction(new OpenErrorOutputDialog(), kStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
		applicationResultModel = new DefaultValidationResultModel();
		// Every new result re-evaluates whether Submit may be enabled; see
		// ApplicationValidationResultListener.
		applicationResultModel.addPropertyChangeListener(ValidationResultModel.PROPERTYNAME_RESULT, new ApplicationValidationResultListener());
		statusBar.setAppValidationResultModel(applicationResultModel);
		validationMessagesDisplayPanel = new ValidationMessagesDisplayPanel();
		validationMessagesDisplayPanel.setResultModel(applicationResultModel);
	}

	/**
	 * Builds the File menu; Save, Print, Close and Submit start disabled and are enabled only by
	 * the file event handlers or the validation listener.
	 */
	protected void initMainMenu() {

		JMenuBar menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu(ResourceBundle.getBundle("resources.properties.ui").getString("mainMenu.file"));
		fileMenu.setMnemonic(KeyEvent.VK_F);

		JMenu newFileMenu = new JMenu(ResourceBundle.getBundle("resources.properties.ui").getString("mainMenu.file.new"));
		newFileMenu.setMnemonic(KeyEvent.VK_N);
		fileMenu.add(newFileMenu);
		// The submenu is registered as "NewMenu" so the file event handlers can enable or disable
		// both creation items through it.
		menuMap.put("NewMenu", newFileMenu);
		JMenuItem newFileMenuItem = new JMenuItem(new NewFileAction(ResourceBundle.getBundle("resources.properties.ui").getString("mainMenu.file.newFile")));
		newFileMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,InputEvent.CTRL_DOWN_MASK));
		newFileMenuItem.setMnemonic(KeyEvent.VK_N);
		newFileMenu.add(newFileMenuItem);
		menuMap.put("New", newFileMenuItem);

		JMenuItem newFileFromExistingMenuItem = new JMenuItem(
				new NewFileFromExistingAction(ResourceBundle.getBundle("resources.properties.ui").getString("mainMenu.file.newFileFromExisting")));
		newFileFromExistingMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,InputEvent.CTRL_DOWN_MASK));
		newFileFromExistingMenuItem.setMnemonic(KeyEvent.VK_E);
		newFileMenu.add(newFileFromExistingMenuItem);
		menuMap.put("New from existing file", newFileFromExistingMenuItem);
		final JMenuItem newFileMn = newFileMenuItem;
		final JMenuItem newFileFromExist = newFileFromExistingMenuItem;
		// Copies the submenu's enabled state to both items, so disabling "NewMenu" also disables
		// the items and their Ctrl+N and Ctrl+E accelerators.
		newFileMenu.addPropertyChangeListener("enabled",
				new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						newFileMn.setEnabled((Boolean) evt.getNewValue());
						newFileFromExist.setEnabled((Boolean) evt.getNewValue());

					}
				});

		JMenuItem openFileMenuItem = new JMenuItem(
				new OpenFileAction(ResourceBundle.getBundle("resources.properties.ui").getString("mainMenu.file.open")));
		openFileMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,InputEvent.CTRL_DOWN_MASK));
		openFileMenuItem.setMnemonic(KeyEvent.VK_O);
		fileMenu.add(openFileMenuItem);
		menuMap.put("Open", openFileMenuItem);

		JMenuItem saveFileMenuItem = new JMenuItem(
				new SaveFileAction(ResourceBundle.getBundle("resources.properties.ui").getString("mainMenu.file.save")));
		saveFileMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,InputEvent.CTRL_DOWN_MASK));
		// Starts disabled; fileCreated and fileOpenened enable it only when the file is not
		// read-only.
		saveFileMenuItem.setEnabled(false);
		saveFileMenuItem.setMnemonic(KeyEvent.VK_S);
		fileMenu.add(saveFileMenuItem);
		menuMap.put("Save", saveFileMenuItem);

		JMenuItem printFileMenuItem = new JMenuItem(
				new PrintFileAction(ResourceBundle.getBundle("resources.properties.ui").getString("mainMenu.file.print")));
		printFileMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_DOWN_MASK));
		printFileMenuItem.setEnabled(false);
		printFileMenuItem.setMnemonic(KeyEvent.VK_P);
		fileMenu.add(printFileMenuItem);
		menuMap.put("Print", printFileMenuItem);

		JMenuItem closeFileMenuItem = new JMenuItem(
				new CloseFileAction(ResourceBundle.getBundle("resources.properties.ui").getString("mainMenu.file.close")));
		closeFileMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3,InputEvent.ALT_DOWN_MASK));
		closeFileMenuItem.setEnabled(false);
		closeFileMenuItem.setMnemonic(KeyEvent.VK_C);
		fileMenu.add(closeFileMenuItem);
		menuMap.put("Close", closeFileMenuItem);

		fileMenu.add(new JSeparator(SwingConstants.HORIZONTAL));
		JMenuItem submitMenuItem = new JMenuItem(
				new SubmitFileAction(ResourceBundle.getBundle("resources.properties.ui").getString("mainMenu.file.submit")));
		submitMenuItem.setForeground(Color.red);
		submitMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1,InputEvent.CTRL_DOWN_MASK));
		// Starts disabled; only ApplicationValidationResultListener enables it, when a result has
		// no errors and the file is writable.
		submitMenuItem.setEnabled(false);
		submitMenuItem.setMnemonic(KeyEvent.VK_U);
		fileMenu.add(submitMenuItem);
		menuMap.put("Submit Document", submitMenuItem);

		fileMenu.add(new JSeparator(SwingConstants.HORIZONTAL));
		JMenuItem configurationMenuItem = new JMenuItem(new ShowConfigurationAction(ResourceBundle.getBundle("resources.properties.ui").getString("mainMenu.file.configuration")));
		// The only file item enabled with no file open, since configuration does not depend on the
		// application file.
		configurationMenuItem.setEnabled(true);
		configurationMenuItem.setMnemonic(KeyEvent.VK_F);
		fileMenu.add(configurationMenuItem);
		menuMap.put("Configuration", configurationMenuItem);

		fileMenu.add(new JSeparator(SwingConstants.HORIZONTAL));
		JMenuItem exitMenuItem = new JMenuItem(
				ResourceBundle.getBundle("resources.properties.ui").getString("mainMenu.file.exit"));
		exitMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4,InputEvent.ALT_DOWN_MASK));
		exitMenuItem.setMnemonic(KeyEvent.VK_E);
		// Exit hides and disposes the main frame directly instead of going through a file action.
		exitMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mainFrame.setVisible(false);
				mainFrame.dispose();
			}
		});
		fileMenu.add(exitMenuItem);

		menuBar.add(fileMenu);

		mainFrame.setJMenuBar(menuBar);

	}

	/**
	 * Creates the MyDoggy tool window manager, registers the two tool windows, configures the tab
	 * UI, and places the manager in the frame's centre cell.
	 */
	protected void initToolWindowManager() {
		MyDoggyToolWindowManager myDoggyToolWindowManager = new MyDoggyToolWindowManager();
		toolWindowManager = myDoggyToolWindowManager;

		// Registering the menu ToolWindow.
		mainMenuTree = new JXTree(MenuItemFactory.createDefaultMenu());
		mainMenuTree.setCellRenderer(new MenuTreeCellRenderer());
		ToolTipManager.sharedInstance().registerComponent(mainMenuTree);
		// Handles mouse presses rather than clicks, so the right-button selection and popups react
		// on the press itself.
		MouseListener ml = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				menuMouseEventHandler(e);
			}
		};
		mainMenuTree.addMouseListener(ml);
		mainMenuToolWindow = toolWindowManager.registerToolWindow("Menu",
				"Menu", null, new JScrollPane(mainMenuTree),
				ToolWindowAnchor.LEFT);
		// Hidden until a file is created or opened.
		mainMenuToolWindow.setAvailable(false);

		// Registering the validation messages ToolWindow.
		validationMessageMenuToolWindow = toolWindowManager.registerToolWindow(
				"Validation Messages", "Validation Messages", null,
				validationMessagesDisplayPanel, ToolWindowAnchor.BOTTOM);
		// Also hidden until a file is present; it becomes available but inactive when a file
		// opens.
		validationMessageMenuToolWindow.setAvailable(false);

		// Setting up the content manager ui.
		setupContentManagerUI();

		mainFrame.getContentPane().add(myDoggyToolWindowManager, "1,1,");
	}

	protected void initStatusBar() {
		statusBar = new TStatusBar();
		// Initial message; fileClosed sets the same message again after a file is closed.
		statusBar.setStatusMessage(ResourceBundle.getBundle("resources.properties.ui").getString("statusbar.status.waitingForFileToOpen"));
		mainFrame.setStatusBar(statusBar);
	}

	protected void setupContentManagerUI() {
		// The cast assumes the content manager uses the tabbed UI.
		TabbedContentManagerUI contentManagerUI = (TabbedContentManagerUI) toolWindowManager
				.getContentManager().getContentManagerUI();
		// Tabs are shown even when only one content is open, and sit at the bottom of the content
		// area.
		contentManagerUI.setShowAlwaysTab(true);
		contentManagerUI.setTabPlacement(TabbedContentManagerUI.TabPlacement.BOTTOM);
		contentManagerUI
				.addContentManagerUIListener(new ContentManagerUIListener() {
					// Returning false vetoes the removal; only the OK answer to the confirmation
					// lets the content go.
					public boolean contentUIRemoving(ContentManagerUIEvent event) {
						return JOptionPane.showConfirmDialog(mainFrame,
								"Are you sure?") == JOptionPane.OK_OPTION;
					}

					public void contentUIDetached(ContentManagerUIEvent event) {
						JOptionPane.showMessageDialog(mainFrame, "Hello World!!!");
					}
				});
	}

	/**
	 * Requires setFileManager to have been called before start(); otherwise this throws a
	 * NullPointerException.
	 */
	private void initListeners() {
		fileManager.addFileEventListener(new FileManagerListener());
	}

	/**
	 * Creates the modal configuration dialog on first use and caches it; later calls return the
	 * same dialog with its existing listener.
	 */
	private EsubmissionFormDialog<EsubConfiguration> buildConfigurationDialog() {
		if (configurationDialog == null) {
			ConfigurationPanel form = new ConfigurationPanel();
			EsubmissionFormDialog<EsubConfiguration> dialog = new EsubmissionFormDialog<EsubConfiguration>(
					mainFrame, form);
			dialog.setModal(true);
			dialog.setLocationRelativeTo(null);
			dialog.setTitle(ResourceBundle.getBundle("resources.properties.ui").getString("dialog.title.configurationDialog"));
			dialog.setSize(WindowDimensionUtil.getWindowDimension("dialog.configuration.dimension"));
			dialog.setResizable(true);
			dialog.addDialogActionListener(new ConfigurationDialogListener());
			configurationDialog = dialog;
		}
		return configurationDialog;
	}

	/**
	 * Returns null when no tab is selected or when the selected tab's id has no registered form.
	 */
	private FormPanel getSelectedFormPanel() {
		Content content = toolWindowManager.getContentManager().getSelectedContent();
		if (content != null) {
			return registredFormPanels.get(content.getId());
		}
		return null;
	}

	/**
	 * Returns true when no forms are open; stops at the first form found in the MODIFIED state.
	 */
	private boolean isAllFormSaved() {
		boolean allFormSaved = true;
		for (Iterator<String> iterator = registredFormPanels.keySet().iterator(); iterator.hasNext();) {
			String key = iterator.next();
			FormPanel form = registredFormPanels.get(key);
			if (FormState.MODIFIED.equals(form.getFormState())) {
				allFormSaved = false;
				break;
			}
		}
		return allFormSaved;
	}

	/**
	 * Adds a tab under the given id and sets its close behaviour and a popup menu whose Close item
	 * is bound to this content.
	 */
	private Content buildTabContentComponent(ContentManager contentManager,
			String id, String title, JComponent comp) {
		Content content = contentManager.addContent(id, title, null, comp);
		ContentUI contentUI = content.getContentUI();
		// Tabs cannot be closed or detached through the tab UI; closing goes through the popup's
		// ClosePanelAction, which checks for unsaved changes.
		contentUI.setCloseable(false);
		contentUI.setDetachable(false);
		contentUI.setTransparentMode(true);
		contentUI.setTransparentRatio(0.7f);
		contentUI.setTransparentDelay(1000);
		JPopupMenu popupMenu = new JPopupMenu();
		JMenuItem closeItem = new JMenuItem(new ClosePanelAction("Close",
				content));
		popupMenu.add(closeItem);
		content.setPopupMenu(popupMenu);
		// Selecting the new content brings the freshly opened form to the front.
		content.setSelected(true);
		return content;
	}
	
	/**
	 * Checks for a newer version on a background thread so the window appears without waiting on
	 * the version service.
	 */
	private void checkNewVersion(){
		Thread th = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// Waits 10 seconds after start-up before asking the version service.
					Thread.sleep(10000);
					Version newVersion = versionService.checkForAvailableVersion();
					if(newVersion != null){
						String ver = ResourceBundle.getBundle("resources.properties.esubmission").getString("esubmission.version");
						Version currentVersion = new Version(ver);
						// The dialog appears only when compare returns exactly 1; a null version
						// or any other result shows nothing.
						if(newVersion.compare(currentVersion) == 1){
							JOptionPane.showMessageDialog(
								    mainFrame,
								    ResourceBundle.getBundle("resources.properties.ui").getString("mdialog.msg.onNewVersionFound"),
								    "eSubmission form update available",
								    JOptionPane.INFORMATION_MESSAGE);
						}
					}
				} catch (InterruptedException e) {
					// An interruption during the wait skips the check entirely.
					e.printStackTrace();
				}
			}
		});
		th.start();
	}

	// ///////////////////////////////
	// INTERNAL HANDLERS //
	// ///////////////////////////////

	private void menuMouseEventHandler(MouseEvent e) {
		// getRowForLocation returns -1 when the press is not on a row; such presses are ignored.
		int selRow = mainMenuTree.getRowForLocation(e.getX(), e.getY());
		MenuNode mNode = (MenuNode) mainMenuTree
				.getLastSelectedPathComponent();
		if (selRow != -1) {
			if (SwingUtilities.isRightMouseButton(e)) {
				// Right-clicking first selects the row under the pointer, so the popup actions,
				// which read the last selected node, act on the clicked node.
				mainMenuTree.setSelectionRow(selRow);
				mNode = (MenuNode) mainMenuTree
						.getLastSelectedPathComponent();
				if (MenuItemType.ROOT_APPLICANTS.equals(mNode.getItemType())) {
					// Applicants cannot be added or removed in a read-only (submitted) file, so no
					// popup is shown.
					if (!fileManager.isFileReadOnly()) {
						applicantsRootPopupMenu.show(mainMenuTree, e.getX(), e.getY());
					}
				} else {					
					if (MenuItemType.A2.equals(mNode.getItemType())) {
						if (!fileManager.isFileReadOnly()) {
							applicantPopupMenu.show(mainMenuTree, e.getX(), e.getY());
						}
					}
				}
			} else if (e.getClickCount() == 2) {
				ContentManager contentManager = toolWindowManager.getContentManager();
				Content content = contentManager.getContent(buildContentId(mNode));
				// Opens a new tab for action items that have none yet; an already open tab is
				// brought to the front instead of being duplicated.
				if (mNode.isActionItem() && content == null) {
					createAndRegisterContentPanel(mNode);
				} else if(mNode.isActionItem()){
					content.setSelected(true);
				}
			}
		}
	}
	
	/**
	 * Builds the tab id shared by the content manager and registredFormPanels; e.g. an "A2" node
	 * under "Applicant 2" gets "Applicant 2.A2", and an "A1" node gets "A1".
	 */
	private String buildContentId(MenuNode mNode){
		// A2-type forms exist once per applicant, so the parent label is prefixed to keep ids
		// distinct between applicants.
		if (mNode.getItemType().toString().startsWith("A2")) {
			MenuNode parentNode = (MenuNode) mNode.getParent();
			return parentNode.getUserObject().toString() + "."
					+ mNode.getUserObject().toString();
		} else {
			return mNode.getUserObject().toString();
		}
	}

	
	/**
	 * Builds the form panel for the node's type from the object attached to the node, wraps it in
	 * a validation panel and a scroll pane, opens it as a tab, and registers it under the tab id.
	 */
	private void createAndRegisterContentPanel(MenuNode mNode){
		ContentManager contentManager = toolWindowManager.getContentManager();
		Content content = null;
		AbstractFormPanel formPanel = FormPanelFactory.buildFormPanel(mNode.getItemType(), mNode.getAttachedObjectItem());
		// Submitted (read-only) files open every form with non-editable fields.
		if(fileManager.isFileReadOnly()) { formPanel.makesFieldsReadOnly(); }
		JScrollPane scrollPane = new JScrollPane(new ValidationPanel(formPanel));
		scrollPane.setBorder(new EmptyBorder(0,0,0,0));
		JComponent comp = scrollPane;
		String contentID = "";
		String title = "";
		if (comp != null) {
			if (mNode.getItemType().toString().startsWith("A2")) {
				MenuNode parentNode = (MenuNode) mNode.getParent();
				contentID = buildContentId(mNode);
				// Applicant forms show their applicant in the title, e.g. "FORM A2 (Applicant 2)";
				// other forms read e.g. "FORM A1".
				title = "FORM " + mNode.getItemType().toString() + " (" + parentNode.getUserObject() + ")";
			} else {
				contentID = buildContentId(mNode);
				title = "FORM " + contentID;
			}
			content = buildTabContentComponent(contentManager, contentID, title, comp);
			// Both listeners watch the same form state property: one writes the whole file when
			// the form becomes SAVED, the other updates the tab title and icon.
			formPanel.addPropertyChangeListener("abstractFormPanel.propertyState", new FormSavedListener(fileManager, formPanel));
			formPanel.addPropertyChangeListener("abstractFormPanel.propertyState", new FormStatusListener(content));
			// Registered under the same id as the tab, which getSelectedFormPanel,
			// ClosePanelAction and closeAllPanels rely on.
			registredFormPanels.put(contentID, formPanel);
		} 
	}
	
	/**
	 * Removes every registered tab and its map entry; iterator.remove keeps the map and the
	 * iteration consistent.
	 */
	private void closeAllPanels(){
		ContentManager contentManager = toolWindowManager.getContentManager();
		try {
			for (Iterator<String> iterator = registredFormPanels.keySet().iterator(); iterator.hasNext();) {
				String id = iterator.next();
				Content content = contentManager.getContent(id);
				// Ids whose content is already gone still have their map entry dropped.
				if(content != null){ contentManager.removeContent(content); }
				iterator.remove();
			}
		} catch (Exception e) {
			// An exception ends the loop, so any ids not yet reached remain registered.
			e.printStackTrace(System.err);
		}
	}

	// //////////////
	// ADAPTERS CLASSES //
	// //////////////
	private class ClosePanelAction extends AbstractAction {
		private Content content;

		public ClosePanelAction(String actionName, Content content) {
			super(actionName);
			this.content = content;
		}

		public void actionPerformed(ActionEvent e) {
			// Starts as OK so an unmodified form closes without a prompt; YES_OPTION and OK_OPTION
			// are both 0, so answering Yes also closes it.
			int resp = JOptionPane.OK_OPTION;
			if(FormState.MODIFIED.equals(registredFormPanels.get(content.getId()).getFormState())){
				resp = JOptionPane.showConfirmDialog(mainFrame,
						ResourceBundle.getBundle("resources.properties.ui").getString("mdialog.warning.OnClosePanelAction"),
						"Warning", JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE);
			}
			if (resp == JOptionPane.OK_OPTION) {
				ContentManager contentManager = toolWindowManager.getContentManager();
				// The form is unregistered before its tab is removed, so the map never refers to a
				// tab that is gone.
				registredFormPanels.remove(content.getId());
				contentManager.removeContent(content);
			}
		}
	}

	/**
	 * Creates a new file holding a default application, then builds the menu factory from the
	 * stored copy.
	 */
	private class NewFileAction extends AbstractAction {

		public NewFileAction(String name) {
			super(name);
		}

		public void actionPerformed(ActionEvent e) {
			int resp = fileChooser.showDialog(mainFrame, ResourceBundle.getBundle("resources.properties.ui").getString("fileChooser.createNewFile"));
			if (resp == JFileChooser.APPROVE_OPTION)
			{
				File file = fileChooser.getSelectedFile();
				try {
					fileManager.createNewFile(file, new Pair<ApplicationDTO>(
							Constants.MAP_APPLICATION, ApplicationDTO.buildDefautInstance()));
					// The factory is built from the object read back from the file manager, not
					// from the instance passed in.
					menuItemFactory = new MenuItemFactory(fileManager
							.loadObject(ApplicationDTO.class, Constants.MAP_APPLICATION));

				} catch (Exception ex) {
					// An existing target file gets its own message; every other failure shows the
					// detailed error dialog.
					if (ex instanceof FileAlreadyExistsException) {
						JOptionPane.showMessageDialog(mainFrame,
								ResourceBundle.getBundle("resources.properties.ui").getString("error.fileAlreadyExist"), "Error",
								JOptionPane.ERROR_MESSAGE);
					} else {
						UIMsg.showDetailedErrorMsg(mainFrame,
								"Error",
							ResourceBundle.getBundle("resources.properties.ui").getString("error.onNewFileAction"),
								ex);
					}
				}

			}

		}
	}

	/**
	 * Copies an existing file's application into a new file with the application number cleared.
	 */
	private class NewFileFromExistingAction extends AbstractAction {

		public NewFileFromExistingAction(String name) {
			super(name);
		}

		public void actionPerformed(ActionEvent e) {
			int resp = fileChooser.showDialog(mainFrame, ResourceBundle.getBundle("resources.properties.ui").getString("fileChooser.selectExisting"));
			if (resp == JFileChooser.APPROVE_OPTION)
			{
				File file = fileChooser.getSelectedFile();
				try {
					// A separate file manager reads the source, so the main manager stays free to
					// create the target file.
					FileManager<Pair<ApplicationDTO>> fm = new EsubFileManager();
					fm.openFile(file);
					ApplicationDTO existingApp = fm.loadObject(
							ApplicationDTO.class, Constants.MAP_APPLICATION);
					// The copy starts unnumbered; a number is assigned again only on submission.
					existingApp.setApplicationNumber(null);
					// Cancelling the second chooser creates nothing, and the source file is still
					// closed below.
					resp = fileChooser.showDialog(mainFrame, ResourceBundle.getBundle("resources.properties.ui").getString("fileChooser.createNewFile"));
					if (resp == JFileChooser.APPROVE_OPTION) {
						File newFile = fileChooser.getSelectedFile();
						fileManager.createNewFile(newFile, new Pair<ApplicationDTO>(
								Constants.MAP_APPLICATION, existingApp));
						menuItemFactory = new MenuItemFactory(fileManager
								.loadObject(ApplicationDTO.class, Constants.MAP_APPLICATION));
					}
					fm.closeFile();
				} catch (Exception ex) {
					if (ex instanceof FileAlreadyExistsException) {
						JOptionPane.showMessageDialog(mainFrame,
								ResourceBundle.getBundle("resources.properties.ui").getString("error.fileAlreadyExist"), "Error",
								JOptionPane.ERROR_MESSAGE);
					} else {
						UIMsg.showDetailedErrorMsg(mainFrame,
								"Error",
								ResourceBundle.getBundle("resources.properties.ui").getString("error.onNewExistingFileAction"),
								ex);
					}
				}

			}

		}
	}

	private class OpenFileAction extends AbstractAction {

		public OpenFileAction(String name) {
			super(name);
		}

		public void actionPerformed(ActionEvent e) {
			int resp = fileChooser.showOpenDialog(mainFrame);
			if (resp == JFileChooser.APPROVE_OPTION) {
				File file = fileChooser.getSelectedFile();
				try {
					// Shows a wait cursor while loading; both the success and the failure path
					// restore the default cursor.
					mainFrame.getContentPane().setCursor(new Cursor(Cursor.WAIT_CURSOR));
					fileManager.openFile(file);
					menuItemFactory = new MenuItemFactory(fileManager
							.loadObject(ApplicationDTO.class, Constants.MAP_APPLICATION));
					mainFrame.getContentPane().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				} catch (Exception ex) {
					mainFrame.getContentPane().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					UIMsg.showDetailedErrorMsg(mainFrame,
							"Error",
							ResourceBundle.getBundle("resources.properties.ui").getString("error.onOpenFileAction"),
							ex);
				}
			}

		}
	}

	/**
	 * Saves every modified open form and then writes the file once.
	 */
	private class SaveFileAction extends AbstractAction {

		public SaveFileAction(String name) {
			super(name);
		}

		public void actionPerformed(ActionEvent e) {
			try {
				for (Iterator<String> iterator = registredFormPanels.keySet().iterator(); iterator.hasNext();) {
					String key = iterator.next();
					FormPanel openForm = registredFormPanels.get(key);
					// Forms that are not MODIFIED are skipped; the first failure stops the loop
					// and the file is not written.
					if (FormState.MODIFIED.equals(openForm.getFormState())) {
						openForm.saveForm();
					}
				}
				fileManager.saveFile();
			} catch (Exception ex) {
				UIMsg.showDetailedErrorMsg(mainFrame,
						"Error",
						ResourceBundle.getBundle("resources.properties.ui").getString("error.onSaveFileAction"),
						ex);
			}
		}
	}

	/**
	 * Writes a PDF report of the application currently held by the file manager to a file the user
	 * chooses.
	 */
	private class PrintFileAction extends AbstractAction {

		public PrintFileAction(String name) {
			super(name);
		}

		public void actionPerformed(ActionEvent e) {
			JFileChooser jFileChooser = new JFileChooser();
			jFileChooser.addChoosableFileFilter(new TentecPdfFileFilter());
			jFileChooser.setAcceptAllFileFilterUsed(false);
			int resp = jFileChooser.showDialog(mainFrame, ResourceBundle.getBundle("resources.properties.ui").getString("fileChooser.chooseReportFile"));
			if (resp == JFileChooser.APPROVE_OPTION) {
				// Force the filename to have pdf extension
				File file = jFileChooser.getSelectedFile();
				// The extension check ignores case: "report" becomes "report.pdf", while
				// "Report.PDF" is kept as is.
				if (!file.getName().toLowerCase().endsWith(".pdf")) {
					file = new File(file.getPath() + ".pdf");
				}
				// The stream is closed also when loading or generating the report fails.
				try (FileOutputStream fos = new FileOutputStream(file)) {
					ApplicationDTO applicationDTO = fileManager.loadObject(ApplicationDTO.class, Constants.MAP_APPLICATION);
					ReportService reportService = new ReportServiceImpl();
					reportService.generatePDFDocument(applicationDTO, fos);
					fos.close();
					JOptionPane.showMessageDialog(mainFrame, ResourceBundle.getBundle("resources.properties.ui").getString("mdialog.msg.onPrintOperationSucceed"));
				} catch (Exception ex) {
					UIMsg.showDetailedErrorMsg(mainFrame, "Error", ResourceBundle.getBundle("resources.properties.ui").getString("error.onPrintFileAction"), ex);
				}
			}
		}
	}

	private class CloseFileAction extends AbstractAction {

		public CloseFileAction(String name) {
			super(name);
		}

		public void actionPerformed(ActionEvent e) {
			try {
				// The user is asked only when at least one open form is MODIFIED; answering No
				// leaves the file open.
				if (!isAllFormSaved()) {
					int response = JOptionPane.showConfirmDialog(mainFrame, ResourceBundle.getBundle("resources.properties.ui").getString("mdialog.confirm.onCloseFileAction"),
							"Warning", JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE);
					// closeFile fires fileClosed, which resets menus, tabs and
					// tool windows.
					if (response == JOptionPane.YES_OPTION) {
						fileManager.closeFile();
					}
				} else {
					fileManager.closeFile();
				}
			} catch (Exception ex) {
				UIMsg.showDetailedErrorMsg(mainFrame, "Error", ResourceBundle.getBundle("resources.properties.ui").getString("error.onCloseFileAction"), ex);
			}
		}
	}

	/**
	 * Asks for confirmation, then submits on a worker thread while an indeterminate progress
	 * dialog is shown.
	 */
	private class SubmitFileAction extends AbstractAction {

		public SubmitFileAction(String name) {
			super(name);
		}

		public void actionPerformed(ActionEvent e) {
			int resp1 = JOptionPane.showConfirmDialog(mainFrame, ResourceBundle
					.getBundle("resources.properties.ui").getString("mdialog.confirm.onSubmitFileAction"),
					"Warning", JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE);

			// Any answer other than Yes, including closing the dialog, cancels before anything
			// changes.
			if (resp1 != JOptionPane.YES_OPTION) {
				return;
			}
			JProgressBar progressBar = new JProgressBar();
			JXDialog progressDialog = new JXDialog(mainFrame, progressBar);
			progressBar.setIndeterminate(true);
			progressDialog.setSize(230, 100);
			progressDialog.setTitle(ResourceBundle.getBundle("resources.properties.ui").getString("dialog.title.submitProgressDialog"));
			progressDialog.setLocation(mainFrame.getLocation());
			// The dialog is shown non-modally here; the finally block below always disposes it.
			progressDialog.setVisible(true);
			final JXDialog finalProgressDialog = progressDialog;
			Thread th = new Thread(new Runnable() {
				public void run() {
					try {
						// With validation errors nothing is submitted; the worker only disposes
						// the progress dialog and restores the cursor.
						if (!applicationResultModel.hasErrors()) {
							mainFrame.getContentPane().setCursor(new Cursor(Cursor.WAIT_CURSOR));
							ApplicationDTO application = fileManager.loadObject(ApplicationDTO.class, Constants.MAP_APPLICATION);
							// Each submission gets a fresh random UUID as its application number.
							application.setApplicationNumber(UUID.randomUUID().toString());
							NetworkConfiguration netConf = configurationManager.loadObject(EsubConfiguration.class, "").getNetworkConfiguration();
							try{
								// The submission date comes from the network time service; any
								// failure falls back to the local clock instead of aborting.
								fileManager.setObject(Date.class, DateUtil.getAtomicTime(netConf).getTime(), Constants.MAP_FILE_SUBMITION_DATE);
							}catch (Exception e) {
								fileManager.setObject(Date.class, new Date(), Constants.MAP_FILE_SUBMITION_DATE);
							}
							// Marks the file read-only and validated; the rollback in the catch
							// block resets both flags to FALSE.
							fileManager.setObject(String.class, Constants.TRUE, Constants.MAP_FILE_READONLY);
							fileManager.setObject(String.class, Constants.TRUE, Constants.MAP_VALIDATION_FLAG);
							// Panels are closed before the read-only file is saved, so no open
							// form can write edits into it afterwards.
							// The tabs, dialogs and menus are changed on the event thread.
							SwingUtilities.invokeAndWait(new Runnable() {
								public void run() {
									closeAllPanels();
								}
							});
							// The read-only file is written here on the worker thread, after the
							// panels are closed.
							fileManager.saveFile();
							SwingUtilities.invokeAndWait(new Runnable() {
								public void run() {
									finalProgressDialog.setVisible(false);
									int resp = JOptionPane.showConfirmDialog(mainFrame, ResourceBundle.getBundle(
											"resources.properties.ui").getString(
											"mdialog.confirm.onSubmitFileAction.printFile"),
											"Success", JOptionPane.YES_NO_OPTION,
											JOptionPane.QUESTION_MESSAGE);

									if (resp == JOptionPane.YES_OPTION) {
										// Printing is optional and reuses PrintFileAction directly
										// on the event thread.
										new PrintFileAction("").actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, ""));
									}

									// Submit and Save are disabled once submission has succeeded;
									// the validation listener no longer touches Submit while the
									// file is read-only.
									menuMap.get("Submit Document").setEnabled(false);
									menuMap.get("Save").setEnabled(false);
								}
							});
						}
					} catch (Exception ex) {
						// Exceptions thrown inside the invokeAndWait runnables arrive wrapped in
						// InvocationTargetException, so they take the detailed-message branch.
						if(ex instanceof IOException){
							JOptionPane.showMessageDialog(mainFrame, ResourceBundle.getBundle("resources.properties.ui").getString("error.onAtomicTimeServerAccessFailure"),
									"Error",JOptionPane.ERROR_MESSAGE);
						} else {
							UIMsg.showDetailedErrorMsg(mainFrame, ex);
						}
						// Rolls back the submission: clears the number and the date, resets both
						// flags, and saves again so the file remains editable.
						ApplicationDTO application = fileManager.loadObject(ApplicationDTO.class, Constants.MAP_APPLICATION);
						application.setApplicationNumber(null);
						fileManager.setObject(Date.class, null, Constants.MAP_FILE_SUBMITION_DATE);
						fileManager.setObject(String.class, Constants.FALSE, Constants.MAP_FILE_READONLY);
						fileManager.setObject(String.class, Constants.FALSE, Constants.MAP_VALIDATION_FLAG);
						try{
							fileManager.saveFile();
						}catch (Exception ecx) {
							// A failure of the rollback save is only reported; nothing else is
							// retried.
							UIMsg.showDetailedErrorMsg(mainFrame, ecx);
						}
						
					} finally {
						finalProgressDialog.dispose();
						mainFrame.getContentPane().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
				}
			});
			th.start();
		}
	}
	
	/**
	 * Bound to Ctrl+Shift+F12 only when error redirection is enabled, which is also the only case
	 * where errorOutputDialog exists.
	 */
	private class OpenErrorOutputDialog extends AbstractAction {
		
		@Override
		public void actionPerformed(ActionEvent arg0) {
			errorOutputDialog.setVisible(true);
		}
		
	}
	
	/**
	 * Set as the status bar's click action while a file is open, so clicking the validation status
	 * brings up the messages tool window.
	 */
	private class DisplayValidationMessagesAction extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent arg0) {
			validationMessageMenuToolWindow.setActive(true);
		}
	}
	
	/**
	 * Opens the configuration dialog filled from a freshly loaded configuration each time.
	 */
	private class ShowConfigurationAction extends AbstractAction {
		public ShowConfigurationAction(String name) {
			super(name);
		}
		@Override
		public void actionPerformed(ActionEvent arg0) {
			EsubmissionFormDialog<EsubConfiguration> dialog = buildConfigurationDialog();
			// The command object is replaced and pushed into the fields with modelToView before
			// showing, so the dialog never displays stale values.
			dialog.getForm().setCommandObject(configurationManager.loadObject(EsubConfiguration.class, ""));
			dialog.getForm().modelToView();
			// The dialog is modal, so this call returns only after the dialog closes.
			dialog.setVisible(true);
		}
	}

	/**
	 * Keeps the menus, tree, tool windows, status bar and validation result in step with the file
	 * manager's lifecycle events.
	 */
	public class FileManagerListener implements FileEventListener {

		@Override
		public void fileClosed(FileEvent event) {
			// UI updates are posted to the event thread, since closeFile can also be called from
			// non-UI code.
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					menuMap.get("NewMenu").setEnabled(true);
					menuMap.get("Open").setEnabled(true);
					menuMap.get("Save").setEnabled(false);
					menuMap.get("Submit Document").setEnabled(false);
					menuMap.get("Print").setEnabled(false);
					menuMap.get("Close").setEnabled(false);
					// Drops every open tab; the menu tree model itself is left unchanged.
					closeAllPanels();
					mainMenuToolWindow.setActive(false);
					mainMenuToolWindow.setAvailable(false);
					validationMessageMenuToolWindow.setActive(false);
					validationMessageMenuToolWindow.setAvailable(false);
					statusBar.setStatusMessage(ResourceBundle
							.getBundle("resources.properties.ui").getString(
									"statusbar.status.waitingForFileToOpen"));
					statusBar.setOnClickValidationStatusAction(null);
					// An empty result also disables Submit through
					// ApplicationValidationResultListener, unless the file is read-only.
					applicationResultModel.setResult(ValidationResult.EMPTY);
				}
			});

		}

		@Override
		public void fileCreated(FileEvent event) {
			// Deferring with invokeLater lets the calling action finish first, so if this event
			// fires during createNewFile, menuItemFactory has already been assigned when
			// createMenu runs.
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					menuMap.get("NewMenu").setEnabled(false);
					menuMap.get("Open").setEnabled(false);
					// A read-only file keeps Save disabled; Submit is left to the validation
					// result set at the end.
					menuMap.get("Save").setEnabled(
							!fileManager.isFileReadOnly());
					menuMap.get("Print").setEnabled(true);
					menuMap.get("Close").setEnabled(true);
					ApplicationDTO app = fileManager
							.loadObject(ApplicationDTO.class, Constants.MAP_APPLICATION);
					mainMenuTree.setModel(new DefaultTreeModel(menuItemFactory
							.createMenu()));
					// Hooks the loaded application so later applicant additions and removals
					// update the tree.
					app.addApplicantListListener(new TreeApplicantListListener());
					mainMenuToolWindow.setAvailable(true);
					mainMenuToolWindow.setActive(true);
					validationMessageMenuToolWindow.setAvailable(true);
					validationMessageMenuToolWindow.setActive(false);
					// A second deferral opens the A1 form only after the new tree model and tool
					// windows are in place.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							ApplicationDTO app = fileManager
									.loadObject(ApplicationDTO.class,
											Constants.MAP_APPLICATION);
							MenuNode mNode = new MenuNode(MenuItemType.A1, "A1", true, ApplicationDTO.class, app);
							createAndRegisterContentPanel(mNode);
							// Selects row 1 of the rebuilt tree alongside the newly opened A1 tab.
							mainMenuTree.setSelectionRow(1);
							
						}
					});
					statusBar.setStatusMessage(ResourceBundle
							.getBundle("resources.properties.ui").getString(
									"statusbar.status.ready"));
					statusBar
							.setOnClickValidationStatusAction(new DisplayValidationMessagesAction());
					// Validates the loaded application; setting the result enables or disables
					// Submit through the model's listener.
					applicationResultModel
							.setResult(new ApplicationDTOValidator(
									ReferenceDataServiceImpl.getInstance())
									.validate(app));
				}
			});

		}

		/**
		 * Same steps as fileCreated, for a file opened from disk; here too the deferral lets the
		 * open action assign menuItemFactory first.
		 */
		@Override
		public void fileOpenened(FileEvent event) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					menuMap.get("NewMenu").setEnabled(false);
					menuMap.get("Open").setEnabled(false);
					menuMap.get("Save").setEnabled(
							!fileManager.isFileReadOnly());
					menuMap.get("Print").setEnabled(true);
					menuMap.get("Close").setEnabled(true);
					ApplicationDTO app = fileManager
							.loadObject(ApplicationDTO.class, Constants.MAP_APPLICATION);
					mainMenuTree.setModel(new DefaultTreeModel(menuItemFactory
							.createMenu()));
					app.addApplicantListListener(new TreeApplicantListListener());
					mainMenuToolWindow.setAvailable(true);
					mainMenuToolWindow.setActive(true);
					validationMessageMenuToolWindow.setAvailable(true);
					validationMessageMenuToolWindow.setActive(false);
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							ApplicationDTO app = fileManager
									.loadObject(ApplicationDTO.class,
											Constants.MAP_APPLICATION);
							MenuNode mNode = new MenuNode(MenuItemType.A1, "A1", true, ApplicationDTO.class, app);
							createAndRegisterContentPanel(mNode);
							mainMenuTree.setSelectionRow(1);
							
						}
					});
					statusBar.setStatusMessage(ResourceBundle
							.getBundle("resources.properties.ui").getString(
									"statusbar.status.ready"));
					statusBar
							.setOnClickValidationStatusAction(new DisplayValidationMessagesAction());
					applicationResultModel
							.setResult(new ApplicationDTOValidator(
									ReferenceDataServiceImpl.getInstance())
									.validate(app));

				}
			});

		}

		/**
		 * Revalidates after every save so Submit follows the current errors; this runs on
		 * whichever thread called saveFile, including the submit worker.
		 */
		@Override
		public void fileSaved(FileEvent event) {
			ApplicationDTO app = fileManager.loadObject(
					ApplicationDTO.class, Constants.MAP_APPLICATION);
			applicationResultModel.setResult(new ApplicationDTOValidator(
					ReferenceDataServiceImpl.getInstance()).validate(app));
		}
	}
	
	/**
	 * Writes the whole file each time a form reports the SAVED state.
	 */
	private class FormSavedListener implements PropertyChangeListener{
		private FileManager fm;
		
		public FormSavedListener(FileManager fm, FormPanel form) {
			// Only the file manager is kept; the form argument is not stored.
			this.fm = fm;
		}
		
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Only a change to SAVED triggers the write; MODIFIED and other states do nothing
			// here.
			if(FormState.SAVED.equals(evt.getNewValue())){
				try {
					fm.saveFile();
				} catch (Exception e1) {
					UIMsg.showDetailedErrorMsg(mainFrame, "Error", "Unable to save", e1);
				}
			}
		}
		
	}

	/**
	 * PropertyChangeListener class which is in charge for content title
	 * customisation according to the form status (modified/saved).
	 * 
	 */
	private class FormStatusListener implements PropertyChangeListener {

		private Content content;

		public FormStatusListener(Content content) {
			this.content = content;
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Acts only on actual transitions: MODIFIED to MODIFIED or SAVED to SAVED changes
			// nothing, so a title is never marked twice.
			String title = content.getTitle();
			if (FormState.MODIFIED.equals(evt.getNewValue())
					&& !FormState.MODIFIED.equals(evt.getOldValue())) {
				title = FormUtilities.markTitleAsModified(title);
				// A warning icon shows on the tab while the form has unsaved changes and is
				// cleared when it is saved.
				content.setIcon(ValidationResultViewFactory
						.getSmallIcon(Severity.WARNING));
			} else if (FormState.SAVED.equals(evt.getNewValue())
					&& !FormState.SAVED.equals(evt.getOldValue())) {
				title = FormUtilities.markTitleAsSaved(title);
				content.setIcon(null);
			}
			// The title is written back even when neither branch applies, leaving it unchanged in
			// that case.
			content.setTitle(title);
		}
	}
	
	/**
	 * Adds an empty applicant to the application, expands the selected applicants node and saves
	 * the file.
	 */
	private class AddApplicantAction extends AbstractAction{
		private MenuNode node;
		public AddApplicantAction(String name) { super(name);}
		@Override
		public void actionPerformed(ActionEvent e) {
			ApplicationDTO application = fileManager.loadObject(ApplicationDTO.class, Constants.MAP_APPLICATION);
			// The tree node for the new applicant is inserted by TreeApplicantListListener, if the
			// application fires its applicant event.
			application.addApplicant(new ApplicantDTO());
			TreePath selPath = mainMenuTree.getSelectionPath();
			// The right-click that opened the popup selected the applicants root, so expanding the
			// selection reveals the new node.
			mainMenuTree.expandPath(selPath);			
			try {
				fileManager.saveFile();
			} catch (Exception ex) {
				UIMsg.showDetailedErrorMsg(mainFrame, "error", "Unexpected error", ex);
			}
		}		
	}

	/**
	 * Removes the selected applicant after confirmation, closes applicant tabs, rebuilds the tree
	 * and saves.
	 */
	private class RemoveApplicantAction extends AbstractAction {
		private MenuNode node;

		public RemoveApplicantAction(String name) {
			super(name);
			this.node = node;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			int resp = JOptionPane.showConfirmDialog(mainFrame,
					ResourceBundle.getBundle("resources.properties.ui").getString(
							"mdialog.confirm.onRemoveApplicantAction"),
					"Warning",
					JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE);
			// YES_OPTION equals OK_OPTION, so a Yes answer passes this check and any other answer
			// cancels.
			if(resp != JOptionPane.OK_OPTION){
				return;
			}
			// The node is the one selected by the right-click that opened the popup.
			MenuNode node = (MenuNode) mainMenuTree.getLastSelectedPathComponent();
			ApplicationDTO application = fileManager.loadObject(ApplicationDTO.class, Constants.MAP_APPLICATION);
			application.removeApplicant((ApplicantDTO) node.getAttachedObjectItem());
			// Applicant tab ids hold the "Applicant N" labels the rebuilt tree renumbers, so the
			// open applicant tabs are closed; kept, they would answer for another applicant's node.
			for (Iterator<String> iterator = registredFormPanels.keySet().iterator(); iterator.hasNext();) {
				String id = iterator.next();
				if (id.contains(".A2")) {
					// The iterator's own remove keeps registredFormPanels consistent while entries
					// are dropped during iteration.
					toolWindowManager.getContentManager().removeContent(toolWindowManager.getContentManager().getContent(id));
					iterator.remove();
				}
			}
			// The tree is rebuilt from the factory so the remaining applicants get fresh labels.
			mainMenuTree.setModel(new DefaultTreeModel(menuItemFactory.createMenu()));
			try {
				fileManager.saveFile();
			} catch (Exception ex) {
				UIMsg.showDetailedErrorMsg(mainFrame, "error", "Unexpected error", ex);
			}
		}

	}
	
	/**
	 * Mirrors applicant list changes of the loaded application in the menu tree model.
	 */
	private class TreeApplicantListListener implements ApplicantListListener{

		@Override
		public void applicantAdded(ApplicantListEvent event) {
			DefaultTreeModel model = (DefaultTreeModel) mainMenuTree.getModel();
			MenuNode root = (MenuNode) model.getRoot();
			// New applicant nodes go under the root's child at index 1 and are appended after its
			// existing children.
			MenuNode node = (MenuNode ) root.getChildAt(1);
			MenuNode nodeToInsert = menuItemFactory.createApplicantNode(event.getApplicant());
			model.insertNodeInto(nodeToInsert, node, node.getChildCount());
			mainMenuTree.repaint();
		}

		@Override
		public void applicantRemoved(ApplicantListEvent event) {
			DefaultTreeModel model = (DefaultTreeModel) mainMenuTree.getModel();
			// Removes the selected node only when its attached applicant equals the removed one;
			// other nodes stay untouched.
			MenuNode node = (MenuNode) mainMenuTree.getLastSelectedPathComponent();
			if(node.getAttachedObjectItem().equals(event.getApplicant())){
				model.removeNodeFromParent(node);
			}
		}
		
	}
		
	/**
	 * Enables Submit exactly when the new validation result has no errors.
	 */
	private class ApplicationValidationResultListener implements PropertyChangeListener{

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (ValidationResultModel.PROPERTYNAME_RESULT.equals(evt.getPropertyName())){
				ValidationResult result = (ValidationResult) evt.getNewValue();
				boolean allow = !result.hasErrors();
				// A read-only file leaves Submit as it is, so a submitted file cannot be
				// resubmitted because of a new result.
				if(!fileManager.isFileReadOnly()){
					menuMap.get("Submit Document").setEnabled(allow);
				}
			}
			
		}
		
	}
	
	private class ConfigurationDialogListener implements DialogActionListener{
		/**
		 * Cancelling discards nothing on disk; the next opening reloads the configuration anyway.
		 */
		@Override
		public void onCancelAction(DialogActionEvent evt) {
			
		}
		@Override
		public void onOkAction(DialogActionEvent evt) {
			@SuppressWarnings("rawtypes")
			EsubmissionFormDialog dialog = (EsubmissionFormDialog)evt.getSource();
			// The form's command object is the configuration that ShowConfigurationAction loaded
			// before showing the dialog.
			EsubConfiguration command = (EsubConfiguration)dialog.getForm().getCommandObject();
			try {
				// The configuration is saved before its values are copied into the system
				// properties; if the save fails, nothing is applied.
				configurationManager.saveFile();
				ConfigurationUtil.applyConfigurationToSystemProperties(command);
			} catch (Exception e) {
				UIMsg.showDetailedErrorMsg(mainFrame, e);
			} 
		}
	}

	/**
	 * Must be called before start(); the raw type accepts any FileManager, but the rest of the
	 * code stores and reads Pair<ApplicationDTO> content.
	 */
	public void setFileManager(FileManager fileManager) {
		this.fileManager = fileManager;
	}

	public FileManager<Pair<ApplicationDTO>> getFileManager() {
		return this.fileManager;
	}

	public FileManager<EsubConfiguration> getConfigurationManager() {
		return configurationManager;
	}

	public void setConfigurationManager(
			FileManager<EsubConfiguration> configurationManager) {
		this.configurationManager = configurationManager;
	}

	public VersionService getVersionService() {
		return versionService;
	}

	/**
	 * Must be set before start(); the version check thread calls this service about 10 seconds
	 * after start-up.
	 */
	public void setVersionService(VersionService versionService) {
		this.versionService = versionService;
	}
}
