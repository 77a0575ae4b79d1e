package mirivo;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.TextComponent;
import java.awt.Window;

/** The editor as cgeditor.main starts it, and events delivered to it the
  * way AWT 1.0 delivers them: menu items and buttons by their label,
  * mouse events on the mission pane. */
class Gui {
    /**
     * cgeditor.main runs once; later calls reuse its static MF. Tests that build a Mission or
     * widgets call this first.
     */
    static MainFrame editor() {
	if (cgeditor.MF == null)
	    cgeditor.main(new String[0]);
	return cgeditor.MF;
    }

    /** A window of its own on a new mission, beside the editor's. */
    static MainFrame frame(int width) {
	// The editor is started before any MainFrame is made.
	editor();
	MainFrame mf = new MainFrame(width);
	mf.show();
	return mf;
    }

    static boolean action(Component c, String label) {
	// Returns whether handleEvent took the event.
	return c.handleEvent(new Event(c, Event.ACTION_EVENT, label));
    }

    /** The action in a thread of its own: a modal dialog blocks it. */
    static Thread later(final Component c, final String label) {
	Thread t = new Thread() {
	    public void run() { action(c, label); }
	};
	t.start();
	return t;
    }

    static Dialog dialog(String title) throws InterruptedException {
	// Polls up to 200 times at 50 ms, about 10 seconds, because the dialog opens on another
	// thread.
	for (int i = 0; i < 200; i++) {
	    Window[] ws = Window.getWindows();
	    for (int j = ws.length - 1; j >= 0; j--)
		if (ws[j] instanceof Dialog && ws[j].isShowing()
		    && title.equals(((Dialog)ws[j]).getTitle()))
		    return (Dialog)ws[j];
	    Thread.sleep(50);
	}
	throw new AssertionError("no dialog \"" + title + "\"");
    }

    static Button button(Container c, String label) {
	Component[] cs = c.getComponents();
	for (int i = 0; i < cs.length; i++) {
	    if (cs[i] instanceof Button && label.equals(((Button)cs[i]).getLabel()))
		return (Button)cs[i];
	    if (cs[i] instanceof Container && button((Container)cs[i], label) != null)
		return button((Container)cs[i], label);
	}
	// press() fails with a NullPointerException when no button has the label.
	return null;
    }

    /** Presses the button: its action goes up to its panel and window. */
    static void press(Container c, String label) {
	Button b = button(c, label);
	b.postEvent(new Event(b, Event.ACTION_EVENT, label));
    }

    /**
     * Sets every text component, nested ones too, to the same text.
     */
    static void type(Container c, String text) {
	Component[] cs = c.getComponents();
	for (int i = 0; i < cs.length; i++)
	    if (cs[i] instanceof TextComponent)
		((TextComponent)cs[i]).setText(text);
	    else if (cs[i] instanceof Container)
		type((Container)cs[i], text);
    }

    /** Ticks the checkbox labelled so. */
    static void tick(Container c, String label) {
	Component[] cs = c.getComponents();
	for (int i = 0; i < cs.length; i++)
	    if (cs[i] instanceof Checkbox && label.equals(((Checkbox)cs[i]).getLabel()))
		((Checkbox)cs[i]).setState(true);
	    else if (cs[i] instanceof Container)
		tick((Container)cs[i], label);
    }

    /** Types text into the dialog's text fields and presses its button. */
    static void answer(Container d, String text, String button) {
	type(d, text);
	press(d, button);
    }

    /** Runs the menu item, answers the dialog it opens, and waits. */
    static void ask(MainFrame mf, String item, String title, String text)
	throws InterruptedException {
	Thread t = later(mf, item);
	answer(dialog(title), text, "Done");
	t.join(10000);
    }

    /** Closes the information dialog titled so; fails if none shows. */
    static void ok(String title) throws InterruptedException {
	press(dialog(title), "OK");
    }

    /**
     * Takes the last showing MainFrame in Frame.getFrames(). Tests compare it to the earlier frame
     * to tell whether a window was opened.
     */
    static MainFrame newest() {
	Frame[] fs = Frame.getFrames();
	for (int i = fs.length - 1; i >= 0; i--)
	    if (fs[i] instanceof MainFrame && fs[i].isShowing())
		return (MainFrame)fs[i];
	return null;
    }

    static void mouse(MissionPane mp, int id, int x, int y) {
	// The time, key and modifiers are all 0.
	mp.handleEvent(new Event(mp, 0, id, x, y, 0, 0));
    }

    static void click(MissionPane mp, int x, int y) {
	mouse(mp, Event.MOUSE_DOWN, x, y);
	mouse(mp, Event.MOUSE_UP, x, y);
    }

    /** Chooses the kind and the item in the control pane, clicks at x, y. */
    static void place(MainFrame mf, String kind, String item, int x, int y) {
	mf.CP.selector.select(kind);
	// The order must match the selector's items: the selected index picks the Choice.
	Choice[] items = { mf.CP.scenerySel, mf.CP.buildingsSel, mf.CP.airUnitsSel,
			   mf.CP.groundUnitsSel, mf.CP.turretsSel };
	items[mf.CP.selector.getSelectedIndex()].select(item);
	click(mf.MP, x, y);
    }
}
