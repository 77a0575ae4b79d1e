/*
 * An AWT editor window for one mission: it builds the menus, puts a scrolling MissionPane above a
 * ControlPane, and centres itself on the screen. Menu choices go through handleEvent, which opens
 * settings dialogs, asks for input, or saves, loads and creates missions through Mission. New and
 * Load open extra windows and leave the current mission as it is. A static counter, shared by
 * every frame, tracks how many windows are open. When Close brings it to zero and the
 * PrivilegeManager class cannot be loaded, the process exits.
 */
package mirivo;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MainFrame extends Frame {
	public MissionPane MP; // the current mission pane
	public ControlPane CP; // the current control pane
	/**
	 * Wraps MP so that a wide mission can be scrolled instead of stretching the frame.
	 */
	private MissionScrollPane MSP;
	public ScenarioDialog editingScenarios;
	/**
	 * Each constructor adds one to this count, and only the Close item takes one away. Both
	 * changes go through static synchronized methods.
	 */
	private static int windowCount;

	static class MissionScrollPane extends ScrollPane {
		MissionPane MP;

		public MissionScrollPane(MissionPane MP) {
			super(ScrollPane.SCROLLBARS_AS_NEEDED);
			this.MP = MP;
			add(MP);
		}
		/**
		 * The preferred width is three quarters of the screen plus the vertical scrollbar, and the
		 * height is the pane's own height plus the horizontal scrollbar. On a 1024-pixel-wide
		 * screen the width is 768 plus the scrollbar width.
		 */
		public Dimension preferredSize() {
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension dPane = MP.preferredSize();

			int w = 3*d.width/4 +
				getVScrollbarWidth();
			int h = dPane.height +
				getHScrollbarHeight();
			return new Dimension(w,h);
		}
		public Dimension minimumSize() {
			return MP.preferredSize();
		}
		public Dimension maximumSize() {
			return MP.maximumSize();
		}
		/**
		 * Presses and releases that reach the scroll pane are handed to the mission pane with the
		 * same event and coordinates, and its result tells AWT whether they were handled.
		 */
		public boolean mouseDown(Event e, int x, int y) {
			return MP.mouseDown(e,x,y);
		}
		public boolean mouseUp(Event e, int x, int y) {
			return MP.mouseUp(e,x,y);
		}
	}

	/** Creates a mainFrame showing the mission m. */
	public MainFrame(Mission m) {
		super("Cobra Gunship Level Editor");
		MenuBar mb = new MenuBar();
		Menu fileMenu = new Menu("File");
		Menu settingsMenu = new Menu("Set");
		Menu helpMenu = new Menu("Help");
		fileMenu.add("New");
		fileMenu.add("Load");
		fileMenu.add("Save");
		fileMenu.addSeparator();
		fileMenu.add("Close");

		// Quit is added only when this class lookup fails.
		try {
			Class.forName("netscape.security.PrivilegeManager");
		} catch(ClassNotFoundException e) {
			// Only add quit if we aren't running in a Netscape
			// applet environment!
			fileMenu.addSeparator();
			fileMenu.add("Quit");
		}
		settingsMenu.add("Background..");
		settingsMenu.add("Ground..");
		settingsMenu.add("Scenarios..");
		settingsMenu.add("Mission Text..");
		helpMenu.add("About Cobra Gunship Level Editor..");

		mb.add(fileMenu);
		mb.add(settingsMenu);
		mb.setHelpMenu(helpMenu);
		setMenuBar(mb);

		// MP must exist first, because both CP and MSP are built around it. The mission pane also
		// gets this frame.
		MP = new MissionPane(m,this);
		CP = new ControlPane(MP);
		MSP = new MissionScrollPane(this.MP);
		setLayout(new GridBagLayout());
		GUIUtils.constrain(this,MSP,0,0,1,1,1,1);
		GUIUtils.constrain(this,CP,0,1,1,1,1,0);
		// pack must run before getSize so that centring uses the real size. For example, a
		// 1024x768 screen and an 800x600 frame give a location of (112,84).
		pack();
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension mySize = this.getSize();
		setLocation((d.width-mySize.width)/2,
			    (d.height-mySize.height)/2);

		// The window is counted only after construction has finished.
		incrWindowCount();
	}

	public MainFrame(int width) {
		this(new Mission(width));
	}

	private static synchronized void incrWindowCount() {
		windowCount++;
	}
	private static synchronized void decrWindowCount() {
		windowCount--;
		// The process exits only when the class probe throws, so the program keeps running in an
		// applet setting.
		if (windowCount <= 0) {
			// Only exit if running as a main application!
			try {
				Class.forName("netscape.security.PrivilegeManager");
			} catch (ClassNotFoundException e) {
				doQuit();
			}
		}
	}

	/** Handles Menu-events from MenuBar. */
	public boolean handleEvent(Event evt) {
		// Menu labels are matched as literal strings, so renaming a menu item means changing the
		// matching test here as well.
		if (evt.id == Event.ACTION_EVENT) {
			String menuItemName = (String) evt.arg;
			if (menuItemName.equals("Quit")) {
				new ReallyQuitDialog(this).show();
			}
			if (menuItemName.equals("Close")) {
				hide(); dispose();
				decrWindowCount();
				return true;
			}
			if (menuItemName.equals("New")) {
				GetOneLineDialog gold = new GetOneLineDialog(
                                    this,"New",
                                    "Enter a mission width:","5000");
                                // getText is read straight after show returns, so the value is
                                // whatever the dialog holds at that point.
                                gold.show();
				try {
					int w = Integer.parseInt(gold.getText());
					// Bounds are inclusive: 1000 and 12000 pass, 999 is rejected, and the default
					// of 5000 is accepted.
					if (w < 1000 || w > 12000) {
						new InfoDialog(this,"Invalid Width",
					       "Width must be between 1000 and 12000. Try again.").show();
					} else {
						doNew(w);
					}
				} catch(NumberFormatException nfe) {
					new InfoDialog(this,"Number Error",
					       "Invalid number! Try again.").show();
				}
				return true;
			}
			if (menuItemName.equals("Load")) {
				GetOneLineDialog gold = new GetOneLineDialog(
                                    this,"Load..",
                                    "Enter the file path for the saved file:","");
				GUIUtils.centerOn(gold,this);
                                gold.show();
                                File f = new File(gold.getText());
				// enablePrivilege is called only when the class is present. Otherwise the
				// ClassNotFoundException is ignored and the file is opened without it.
				try {
					// Only need to do this if in Netscape
					Class.forName(
						"netscape.security.PrivilegeManager");
					netscape.security.PrivilegeManager.
						enablePrivilege(
						"UniversalFileAccess");
				} catch (ClassNotFoundException e) {}
				if (!f.exists()) {
					Dialog d = new InfoDialog(this,"Invalid File",
					      "No such file! Try again.");
					GUIUtils.centerOn(d,this);
					d.show();
				} else {
					doLoad(f);
				}
				return true;
			}
			if (menuItemName.equals("Save")) {
				// The save is refused when there is no landing pad, because Mission.write reads
				// the pad's location near the end of the file.
				if (MP.m.getLandingPad() == null) {
					new InfoDialog(this,"Save Error","Need a landing pad before you save!").show();
					return true;
				}
				GetOneLineDialog gold = new GetOneLineDialog(
                                    this,"Save as..",
                                    "Enter filename to save as:",
                                    "mylevel.dat");
				GUIUtils.centerOn(gold,this);
                                gold.show();
                                File f = new File(gold.getText());
				try {
					// Only need to do this if in Netscape
					Class.forName(
						"netscape.security.PrivilegeManager");
					netscape.security.PrivilegeManager.
						enablePrivilege(
						"UniversalFileAccess");
				} catch (ClassNotFoundException e) {}
				// An existing file is never overwritten, so the user has to pick a new name.
				if (f.exists()) {
					Dialog d = new InfoDialog(this,"File Exists",
					      "File exists.. cannot save over it.");
					GUIUtils.centerOn(d,this);
					d.show();
				} else {
					doSave(f);
					return true;
				}
				return true;
			}
			if (menuItemName.equals("About Cobra Gunship Level Editor..")) {
				new InfoDialog(this,"About Cobra Gunship Level Editor",
					       "This game editor is brought to you by\n"+
					       "Sample Works, L.L.C, and Jordan Doe\n"+
					       "Copyright 1998\n"+
					       "Version 0.8 (beta)").show();
					       return true;
			}
			if (menuItemName.equals("Scenarios..")) {
				// Repeat selections are ignored while editingScenarios is non-null.
				if (editingScenarios != null) {
					return true;
				}
				ScenarioDialog sd = new ScenarioDialog(this);
				editingScenarios = sd;
				sd.show();
				// The mission pane is repainted after the dialog returns so that scenario changes
				// show up.
				MP.repaint();
				return true;
			}
			if (menuItemName.equals("Background..")) {
				BackgroundDialog bdlog =
					new BackgroundDialog(this);
				bdlog.show();
				return true;
			}
			if (menuItemName.equals("Ground..")) {
				GroundDialog gdlog = new GroundDialog(this);
				gdlog.show();
				return true;
			}
			if (menuItemName.equals("Mission Text..")) {
				new MissionTextDialog(this).show();
				return true;
			}
		}
		// Returning false lets AWT pass events that are not action events, or labels that did not
		// match, on to other handlers.
		return false; // unhandled..
	}

	/** Saves the current mission.. */
	public void doSave(File f) {
		// Attempt to write out the file.
		try {
			// A failure is reported both on stderr and in a dialog.
			MP.m.write(f);
		} catch (IOException ioe) {
			System.err.println("Could not write file!: "+
						ioe.getMessage());
			new InfoDialog(this,"Save Error",
				       "Error saving: "+ioe.getMessage()).show();
		}
	}

	/** Loads a mission into a new window.. */
	public void doLoad(File f) {
		// Attempt to load the mission.
		try {
			FileInputStream fis = new FileInputStream(f);
			BufferedInputStream bis = new BufferedInputStream(fis);

			Mission newMission = new Mission(bis);
			bis.close();
			// The loaded mission opens in a new frame, and that frame adds itself to the window
			// count.
			MainFrame newMF = new MainFrame(newMission);
			newMF.show();
		} catch (IOException ioe) {
			new InfoDialog(this,"Load Error",
				       "Error loading: "+ioe.getMessage()).show();
		}

	}

	/** Opens a new window with an empty mission of width w. */
	public void doNew(int w) {
		MainFrame newMF = new MainFrame(w);
		// Unlike doLoad, the new frame is resized to its preferred size before it is shown.
		newMF.resize(newMF.preferredSize());
		newMF.show();
	}

	/** Quits the application. */
	public static void doQuit() {
		// Status 0 ends the JVM and closes every open frame at once.
		System.exit(0);
	}
}
