/*
 * Checks the rules the editor's jobs rest on. Mission refuses unknown scenario kinds and indices,
 * and ground or background types out of range. Mission text lines are counted, scenery names and
 * frame handles map both ways, and the Intel streams store ints low byte first.
 */
package mirivo;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;

import mirivo.widgets.MapObject;
import mirivo.widgets.Scenery;

import org.junit.Test;

/** The rules that the editor's jobs rest on. */
public class RulesTest {
    /**
     * Only IllegalArgumentException passes. A normal return fails with "taken", and any other
     * exception propagates and fails the test.
     */
    static void assertRefused(Runnable r) {
	try {
	    r.run();
	    fail("taken");
	} catch (IllegalArgumentException expected) {
	}
    }

    @Test public void missionRefusesUnknownScenarioKindsAndIndices() {
	Gui.editor();
	final Mission m = new Mission(1000);
	// This makes index 0 of kind 3 with value 2. Kind 4 and kind -1 are refused, index 1 of kind 3
	// does not exist, and kind 2 has no scenarios.
	m.createScenario(3, 2);
	assertRefused(() -> m.createScenario(4));
	assertRefused(() -> m.getScenarioCount(-1));
	assertRefused(() -> m.getScenarioMembers(3, 1));
	assertRefused(() -> m.getScenarioMemberCount(3, 1));
	assertRefused(() -> m.getScenario(2, 0));
	assertRefused(() -> m.setScenario(3, 1, 5));
	assertRefused(() -> m.deleteScenario(3, 1));
	assertEquals(2, m.getScenario(3, 0));
    }

    @Test public void groundAndBackgroundKeepToTheirRanges() {
	Gui.editor();
	final Mission m = new Mission(1300);
	// Ground types 3 to 6 are taken and 2 or 7 refused. The refused calls leave the default type
	// 3, and a 1300-wide mission gets three tiles, the third at 1280,440.
	assertRefused(() -> m.setGround(2));
	assertRefused(() -> m.setGround(7));
	assertRefused(() -> m.setBackground(Background.TYPE_MIN - 1));
	assertRefused(() -> m.setBackground(Background.TYPE_MAX + 1));
	assertRefused(() -> Background.getImage(Background.TYPE_MAX + 1));
	assertEquals(3, m.groundType);
	m.setGround(6);
	assertEquals(3, m.ground.size());
	assertEquals(new java.awt.Point(1280, 440), ((MapObject)m.ground.elementAt(2)).getLocation());
	m.setBackground(Background.TYPE_MAX);
	assertEquals(Background.TYPE_MAX, m.backgroundType);
    }

    @Test public void linesAreCountedAtEachNewline() {
	// Count is newlines plus one for any non-empty text, so a blank line between two others still
	// counts.
	assertEquals(0, MissionTextDialog.countLines(""));
	assertEquals(1, MissionTextDialog.countLines("one"));
	assertEquals(3, MissionTextDialog.countLines("one\n\nthree"));
    }

    @Test public void sceneryNamesGiveTheirFilehandles() {
	assertEquals(MapObject.FH_ROCK_17, Scenery.filehandleForSceneryName("Rock17"));
	assertEquals(-1, Scenery.filehandleForSceneryName("Cloud1"));
	// Every frame handle from MIN_FH to MAX_FH survives a name round trip; an unknown name gives
	// -1.
	for (int fh = Scenery.MIN_FH; fh <= Scenery.MAX_FH; fh++)
	    assertEquals(fh, Scenery.filehandleForSceneryName(Scenery.nameForSceneryFH(fh)));
    }

    @Test public void intelStreamsPutTheLowByteFirst() throws Exception {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	IntelOutputStream out = new IntelOutputStream(bytes);
	out.writeIntelInt(0x01020304);
	out.writeIntelString("ab");
	// The string's length 3 counts its closing zero byte.
	assertArrayEquals(new byte[] { 4, 3, 2, 1, 3, 0, 0, 0, 'a', 'b', 0 },
			  bytes.toByteArray());
	IntelInputStream in = new IntelInputStream(
	    new ByteArrayInputStream(bytes.toByteArray()));
	assertEquals(0x01020304, in.readIntelInt());
	assertEquals("ab", in.readIntelString());
	try {
	    // Two bytes cannot make an int, so the read ends in EOFException.
	    new IntelInputStream(new ByteArrayInputStream(new byte[] { 1, 2 })).readIntelInt();
	    fail("an int read from two bytes");
	} catch (EOFException expected) {
	}
    }
}
