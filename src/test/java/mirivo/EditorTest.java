/*
 * Drives a second MainFrame on a new 2000-wide mission through Gui, the way a user would. It
 * places, drags, deletes and edits objects, saves and loads, closes windows, and uses the
 * background, ground, mission-text and about dialogs. An action that opens a modal dialog runs in
 * a thread from Gui.later. The test answers the dialog, then joins that thread for up to ten
 * seconds.
 */
package mirivo;

import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;

import mirivo.widgets.Building;
import mirivo.widgets.Ground;
import mirivo.widgets.Helicopter;
import mirivo.widgets.Scenery;
import mirivo.widgets.Turret;
import mirivo.widgets.Unit;
import mirivo.widgets.Widget;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The jobs of the editor window, as a user does them. */
public class EditorTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    static Widget last(java.util.Vector v) {
	return (Widget)v.lastElement();
    }

    /**
     * x always lands 16 left of the click, so 100 gives 84. Ground kinds land at y 408 whatever
     * the click's y, and the helicopter keeps the click's y less 16. The generator goes to
     * m.generators, so buildings holds only the pad.
     */
    @Test public void eachKindIsPlacedCentredOnTheClick() {
	MainFrame mf = Gui.frame(2000);
	Mission m = mf.MP.m;
	Gui.place(mf, "Scenery", "Rock17", 100, 300);
	assertEquals(Scenery.FH_ROCK_17, ((Scenery)last(m.scenery)).getType());
	assertEquals(new Point(84, 408), last(m.scenery).getLocation());
	Gui.place(mf, "Buildings", "LandingPad", 300, 300);
	assertEquals(new Point(284, 408), last(m.buildings).getLocation());
	Gui.place(mf, "Buildings", "Generator", 400, 300);
	assertEquals(1, m.generators.size());
	Gui.place(mf, "Air Units", "Helicopter", 500, 200);
	assertTrue(last(m.baddies) instanceof Helicopter);
	assertEquals(new Point(484, 184), last(m.baddies).getLocation());
	Gui.place(mf, "Ground Units", "Jeep", 700, 200);
	assertTrue(last(m.baddies) instanceof Unit);
	assertEquals(new Point(684, 408), last(m.baddies).getLocation());
	Gui.place(mf, "Turrets", "RedAA", 900, 200);
	assertTrue(last(m.baddies) instanceof Turret);
	assertEquals(new Point(884, 408), last(m.baddies).getLocation());
	assertEquals(1, m.buildings.size());
	assertEquals(3, m.baddies.size());
    }

    /**
     * The press lands on the plane, so dragging 60 right and 30 down moves it from 484,184 to
     * 544,214 and places nothing new.
     */
    @Test public void anObjectMovesWhereItIsDragged() {
	MainFrame mf = Gui.frame(2000);
	Gui.place(mf, "Air Units", "Plane", 500, 200);
	Widget plane = last(mf.MP.m.baddies);
	Gui.mouse(mf.MP, Event.MOUSE_DOWN, 500, 200);
	Gui.mouse(mf.MP, Event.MOUSE_DRAG, 560, 230);
	Gui.mouse(mf.MP, Event.MOUSE_UP, 560, 230);
	assertEquals(new Point(544, 214), plane.getLocation());
	assertEquals(1, mf.MP.m.baddies.size());
    }

    @Test public void deleteRemovesTheObjectClicked() {
	MainFrame mf = Gui.frame(2000);
	Gui.place(mf, "Buildings", "Bunker", 300, 300);
	Gui.place(mf, "Scenery", "Hill0", 600, 300);
	mf.CP.selector.select("Delete");
	// The click is made at y 420 because placed buildings sit at y 408 rather than at the click's
	// 300.
	Gui.click(mf.MP, 300, 420);
	assertEquals(0, mf.MP.m.buildings.size());
	assertEquals(1, mf.MP.m.scenery.size());
    }

    @Test public void propertiesSetAUnitsDirectionAndAHelicoptersPatrol() {
	MainFrame mf = Gui.frame(2000);
	PropertiesPanel pp = mf.CP.PP;
	Gui.place(mf, "Ground Units", "Tank", 100, 300);
	Unit tank = (Unit)last(mf.MP.m.baddies);
	mf.CP.selector.select("Properties");
	Gui.click(mf.MP, 100, 420);
	assertSame(tank, mf.MP.targeted);
	// select() posts no event, so the action is posted by hand; "west" sets direction 1.
	pp.directionSel.select("west");
	pp.directionSel.postEvent(new Event(pp.directionSel, Event.ACTION_EVENT, "west"));
	assertEquals(1, tank.getDirection());

	Gui.place(mf, "Air Units", "Helicopter", 500, 200);
	Helicopter heli = (Helicopter)last(mf.MP.m.baddies);
	mf.CP.selector.select("Properties");
	Gui.click(mf.MP, 500, 200);
	assertEquals("0", pp.maxY.getText());
	pp.minX.setText("10");
	pp.maxX.setText("20");
	pp.minY.setText("30");
	pp.maxY.setText("40");
	Gui.press(pp, "Apply");
	// The fields are minX, maxX, minY, maxY, so 10, 20, 30, 40 give x 10, y 30, width 20-10 and
	// height 40-30.
	assertEquals(new Rectangle(10, 30, 10, 10), heli.getPatrolRegion());
	pp.minX.setText("1");
	// A field that is not a number is cleared on Apply and nothing is applied, not even the new
	// minX of 1.
	pp.maxY.setText("forty");
	Gui.press(pp, "Apply");
	assertEquals("", pp.maxY.getText());
	assertEquals(new Rectangle(10, 30, 10, 10), heli.getPatrolRegion());
    }

    /**
     * Saving without a landing pad, saving over an existing file and saving into a missing
     * directory each raise an error dialog. Loading a missing file shows Invalid File and opens no
     * window. A good load opens a new frame.
     */
    @Test public void saveNeedsALandingPadAndANewFileAndLoadOpensIt()
	throws Exception {
	MainFrame mf = Gui.frame(2000);
	String path = new File(dir.getRoot(), "mylevel.dat").getPath();
	Gui.action(mf, "Save");
	Gui.ok("Save Error");
	Gui.place(mf, "Buildings", "LandingPad", 300, 300);
	Gui.ask(mf, "Save", "Save as..", path);
	assertTrue(new File(path).length() > 0);
	Gui.ask(mf, "Save", "Save as..", path);
	Gui.ok("File Exists");
	Gui.ask(mf, "Save", "Save as..", new File(dir.getRoot(), "missing/x.dat").getPath());
	Gui.ok("Save Error");
	Gui.ask(mf, "Load", "Load..", path + ".missing");
	Gui.ok("Invalid File");
	assertSame(mf, Gui.newest());
	Gui.ask(mf, "Load", "Load..", path);
	MainFrame loaded = Gui.newest();
	assertNotSame(mf, loaded);
	assertEquals(new Point(284, 408), loaded.MP.m.getLandingPad().getLocation());
	Gui.action(loaded, "Close");
    }

    @Test public void closeClosesOneWindowOfTwo() {
	MainFrame one = Gui.frame(2000);
	MainFrame two = Gui.frame(2000);
	// action returns true when the frame handled the event; only the closed frame stops being
	// displayable.
	assertTrue(Gui.action(two, "Close"));
	assertFalse(two.isDisplayable());
	assertTrue(one.isShowing());
    }

    /**
     * Apply sets the type and keeps the dialog open, Cancel keeps the applied TYPE_2 although
     * Desert was ticked, and OK applies Canyon and hides the dialog.
     */
    @Test public void backgroundIsAppliedOrCancelled() throws Exception {
	MainFrame mf = Gui.frame(2000);
	Thread t = Gui.later(mf, "Background..");
	Dialog d = Gui.dialog("Backgrounds");
	Gui.tick(d, "Rock");
	Gui.press(d, "Apply");
	assertEquals(Background.TYPE_2, mf.MP.m.backgroundType);
	Gui.tick(d, "Desert");
	Gui.press(d, "Cancel");
	t.join(10000);
	assertEquals(Background.TYPE_2, mf.MP.m.backgroundType);
	t = Gui.later(mf, "Background..");
	d = Gui.dialog("Backgrounds");
	Gui.tick(d, "Canyon");
	Gui.press(d, "OK");
	t.join(10000);
	assertFalse(d.isShowing());
	assertEquals(Background.TYPE_3, mf.MP.m.backgroundType);
    }

    @Test public void groundIsLaidOfTheTypeChosen() throws Exception {
	MainFrame mf = Gui.frame(2000);
	Thread t = Gui.later(mf, "Ground..");
	Dialog d = Gui.dialog("Grounds");
	Gui.tick(d, "Canyon");
	Gui.press(d, "OK");
	t.join(10000);
	assertFalse(d.isShowing());
	// Canyon is ground type 6, and the last tile laid carries frame handle 6.
	assertEquals(6, mf.MP.m.groundType);
	assertEquals(6, ((Ground)mf.MP.m.ground.lastElement()).framehandle);
    }

    @Test public void missionTextOfMoreThan15LinesIsRefused() throws Exception {
	MainFrame mf = Gui.frame(2000);
	String fifteen = "1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11\n12\n13\n14\n15";
	Thread t = Gui.later(mf, "Mission Text..");
	Dialog d = Gui.dialog("Mission Text");
	Gui.type(d, fifteen + "\n16");
	// OK runs in its own thread because the modal error dialog it raises blocks it. Refusing 16
	// lines leaves the text dialog open and the mission text unchanged; exactly 15 lines are
	// taken.
	Thread ok = Gui.later(d, "OK");
	assertTrue(Gui.dialog("Map Text Error").isModal()); // above the text
	Gui.ok("Map Text Error");
	ok.join(10000);
	assertTrue(d.isShowing());
	assertEquals("(HAHA!)", mf.MP.m.missionText);
	Gui.answer(d, fifteen, "OK");
	t.join(10000);
	assertEquals(fifteen, mf.MP.m.missionText);
    }

    @Test public void aboutShowsItsTextOnFourLines() throws Exception {
	MainFrame mf = Gui.frame(2000);
	Gui.action(mf, "About Cobra Gunship Level Editor..");
	InfoDialog d = (InfoDialog)Gui.dialog("About Cobra Gunship Level Editor");
	FontMetrics fm = d.label.getFontMetrics(d.label.getFont());
	// The label must be tall enough for four lines of its font.
	assertTrue(d.label.getSize().height >= 4 * fm.getHeight());
	Gui.press(d, "OK");
	assertFalse(d.isShowing());
    }
}
