/*
 * Checks the mission file format through Mission's write(File), its stream constructor and each
 * widget's write. A full mission is saved, loaded back and saved again, and the two files must
 * match byte for byte. Reading refuses an unknown object type. A helicopter's exact int layout is
 * pinned, as are a plane's direction items and a ground tile's first int.
 */
package mirivo;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.Arrays;

import mirivo.widgets.Building;
import mirivo.widgets.Ground;
import mirivo.widgets.Helicopter;
import mirivo.widgets.ImpObject;
import mirivo.widgets.MapObject;
import mirivo.widgets.Plane;
import mirivo.widgets.Scenery;
import mirivo.widgets.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MissionFileTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    /**
     * The stream is closed in finally, so a load that throws still releases the file.
     */
    static Mission load(File f) throws Exception {
	InputStream in = new FileInputStream(f);
	try {
	    return new Mission(in);
	} finally {
	    in.close();
	}
    }

    /**
     * Reads the bytes as little-endian ints; any trailing bytes short of four are dropped.
     */
    static int[] ints(byte[] bytes) {
	IntBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
	int[] a = new int[b.remaining()];
	b.get(a);
	return a;
    }

    @Test public void aSavedMissionLoadsBackAsItWas() throws Exception {
	Gui.editor();
	Mission m = new Mission(2000);
	Building pad = new Building(ImpObject.TYPE_LANDING_PAD);
	pad.setLocation(100, 0);
	m.buildings.addElement(pad);
	Unit tank = new Unit(ImpObject.TYPE_TANK);
	tank.setLocation(300, 0);
	tank.setDirection(1);
	m.baddies.addElement(tank);
	Helicopter heli = new Helicopter();
	heli.setLocation(500, 100);
	// Corners 10,20 and 30,40 come back as Rectangle(10, 30, 10, 10), the same mapping the
	// properties panel uses.
	heli.setPatrolRegion(10, 20, 30, 40);
	m.baddies.addElement(heli);
	m.scenery.addElement(new Scenery(MapObject.FH_BOULDER_0));
	m.setGround(4);
	m.setBackground(Background.TYPE_2);
	m.missionText = "Line one\nLine two";
	// The helicopter is the first member of kind 1, so it gets index 0 there, and -1 in kinds it
	// never joined.
	heli.setScenarioIndex(1, m.createScenario(1, 1));

	File first = new File(dir.getRoot(), "first.dat");
	File second = new File(dir.getRoot(), "second.dat");
	m.write(first);
	Mission back = load(first);
	back.write(second);
	assertArrayEquals(Files.readAllBytes(first.toPath()),
			  Files.readAllBytes(second.toPath()));

	assertEquals("Line one\nLine two", back.missionText);
	assertEquals(Background.TYPE_2, back.backgroundType);
	// setGround(4) makes every tile frame handle 4; the fourth is checked.
	assertEquals(4, ((Ground)back.ground.elementAt(3)).framehandle);
	assertEquals(pad.getLocation(), back.getLandingPad().getLocation());
	Unit tank2 = (Unit)back.baddies.elementAt(0);
	assertEquals(tank.getLocation(), tank2.getLocation());
	assertEquals(1, tank2.getDirection());
	Helicopter heli2 = (Helicopter)back.baddies.elementAt(1);
	assertEquals(new Point(500, 100), heli2.getLocation());
	assertEquals(new Rectangle(10, 30, 10, 10), heli2.getPatrolRegion());
	assertEquals(0, heli2.getScenarioIndex(1));
	assertEquals(-1, heli2.getScenarioIndex(0));
    }

    @Test public void anObjectOfAnUnknownTypeIsNotLoaded() throws Exception {
	Gui.editor();
	Mission m = new Mission(1000);
	m.buildings.addElement(new Building(ImpObject.TYPE_LANDING_PAD));
	File f = new File(dir.getRoot(), "unknown.dat");
	m.write(f);
	ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(f.toPath())).order(ByteOrder.LITTLE_ENDIAN);
	// Each aligned pair of ints is scanned for a building category followed by the landing pad
	// type, and that type is overwritten with 144.
	for (int i = 0; i + 8 <= b.limit(); i += 4)
	    if (b.getInt(i) == ImpObject.CAT_BUILDING && b.getInt(i + 4) == ImpObject.TYPE_LANDING_PAD)
		b.putInt(i + 4, 144);
	try {
	    new Mission(new ByteArrayInputStream(b.array()));
	    fail("loaded");
	} catch (IOException e) {
	    // Loading throws IOException naming the type rather than skipping the object.
	    assertEquals("Unknown object type: 144", e.getMessage());
	}
    }

    @Test public void objectsAreWrittenInTheGamesFormat() throws Exception {
	Gui.editor();
	Helicopter heli = new Helicopter();
	heli.setLocation(500, 100);
	heli.setPatrolRegion(10, 20, 30, 40);
	heli.setScenarioIndex(2, 7);
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	heli.write(out);
	// The written x and y are the bottom centre, so the size is added to the location. The 5
	// counts the five ints that follow before the closing 0.
	Dimension s = heli.getSize();
	// category, type, bottom centre, four scenario indices, the items
	// with a Baddie's first one last, and a zero
	assertArrayEquals(new int[] { ImpObject.CAT_BADDIE, ImpObject.TYPE_HELICOPTER,
				      500 + s.width / 2, 100 + s.height,
				      -1, -1, 7, -1, 5, 10, 20, 30, 40, 1, 0 },
			  ints(out.toByteArray()));

	out.reset();
	Plane plane = new Plane(1);
	assertEquals(1, plane.getDirection());
	plane.setDirection(0);
	plane.write(out);
	// the direction, then the Baddie's first item
	assertArrayEquals(new int[] { 2, 0, 1, 0 }, Arrays.copyOfRange(ints(out.toByteArray()), 8, 12));

	out.reset();
	new Ground(5).write(out);
	assertEquals(5, ints(out.toByteArray())[0]);
    }
}
