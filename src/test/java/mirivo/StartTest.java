/*
 * Checks start-up, which opens the editor on a 5000-wide mission with 8 ground tiles and loaded
 * backgrounds. New refuses a non-number or a width of 999 and opens a window for 12000. Answering
 * No to Quit keeps the window.
 */
package mirivo;

import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.Menu;

import org.junit.Test;

public class StartTest {
    @Test public void startLoadsTheSpritesAndOpensTheEditor() {
	MainFrame mf = Gui.editor();
	assertTrue(mf.isShowing());
	assertEquals("Cobra Gunship Level Editor", mf.getTitle());
	assertEquals(640, Background.getImage(Background.TYPE_4).getWidth(null));
	Menu file = mf.getMenuBar().getMenu(0);
	assertEquals("Quit", file.getItem(file.getItemCount() - 1).getLabel());
	assertEquals(5000, mf.MP.m.width);
	assertEquals(8, mf.MP.m.ground.size());
    }

    @Test public void newOpensAWindowOfTheWidthAskedAndRefusesOthers()
	throws Exception {
	MainFrame mf = Gui.frame(2000);
	Gui.ask(mf, "New", "New", "abc");
	Gui.ok("Number Error");
	Gui.ask(mf, "New", "New", "999");
	Gui.ok("Invalid Width");
	assertSame(mf, Gui.newest());
	Gui.ask(mf, "New", "New", "12000");
	MainFrame made = Gui.newest();
	assertNotSame(mf, made);
	assertEquals(12000, made.MP.m.width);
	Gui.action(made, "Close");
	Gui.action(mf, "Close");
    }

    @Test public void quitAsksAndNoKeepsTheWindow() throws Exception {
	MainFrame mf = Gui.editor();
	Thread t = Gui.later(mf, "Quit");
	Dialog d = Gui.dialog("Quit Verification");
	Gui.press(d, "No");
	t.join(10000);
	// The Quit action returns once No is pressed, so its thread has ended.
	assertFalse(t.isAlive());
	assertFalse(d.isShowing());
	assertTrue(mf.isShowing());
    }
}
