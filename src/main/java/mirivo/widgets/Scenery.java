/*
 * Map scenery whose frame handle, from FH_BOULDER_0 to FH_MAX, picks both its image and its name.
 * registerImages must run before any constructor, because every constructor and setType read the
 * static icons array it fills. Handles turn into names through nameForSceneryFH and back through
 * filehandleForSceneryName. The stream constructor reads the six-int record that MapObject.write
 * emits. getLocation pins each object to ground level by its image height.
 */
package mirivo.widgets;

import mirivo.IntelInputStream;
import mirivo.MissionPane;
import mirivo.SpriteManager;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.io.IOException;

public class Scenery extends MapObject {
    public static final int	MIN_FH		= FH_BOULDER_0;
    public static final int MAX_FH		= FH_MAX;	// 56

    private static Image[]	icons;

    public static void registerImages() {
	SpriteManager sm = SpriteManager.getDefaultSpriteManager();
	// 56 - 7 + 1 gives 50 slots. Handle 7 goes in index 0 and handle 56 in index 49.
	icons = new Image[MAX_FH - FH_BOULDER_0 + 1];

	for (int i = FH_BOULDER_0; i <= FH_MAX; i++) {
	    icons[i - FH_BOULDER_0] =
		sm.addImageResource(Scenery.class,
				    "scenery/" +
				    nameForSceneryFH(i) + ".gif");
	}
    }

    public static String nameForSceneryFH(int fh) {
	if (fh >= FH_BOULDER_0 && fh <= FH_BOULDER_4) {
	    return "Boulder" + (fh- FH_BOULDER_0);
	} else if (fh >= FH_DUNE_0 && fh <= FH_DUNE_1) {
	    return "Dune" + (fh- FH_DUNE_0);
	} else if (fh >= FH_HILL_0 && fh <= FH_HILL_1) {
	    return "Hill" + (fh- FH_HILL_0);
	} else if (fh >= FH_ROCK_0 && fh <= FH_ROCK_17) {
	    return "Rock" + (fh- FH_ROCK_0);
	} else if (fh >= FH_TREE_0 && fh <= FH_TREE_13) {
	    return "Tree" + (fh- FH_TREE_0);
	} else if (fh >= FH_DEAD_TREE_0 && fh <= FH_DEAD_TREE_3) {
	    return "DeadTree" + (fh- FH_DEAD_TREE_0);
	} else if (fh >= FH_PINE_0 && fh <= FH_PINE_4) {
	    return "PineTree" + (fh- FH_PINE_0);
	} else {
	    return null;
	}
    }

    public static int filehandleForSceneryName(String aName) {
	int result = -1;

	if (aName.startsWith("Boulder")) {
	    result = FH_BOULDER_0;
	} else if (aName.startsWith("Dune")) {
	    result = FH_DUNE_0;
	} else if (aName.startsWith("Hill")) {
	    result = FH_HILL_0;
	} else if (aName.startsWith("Rock")) {
	    result = FH_ROCK_0;
	} else if (aName.startsWith("Tree")) {
	    result = FH_TREE_0;
	} else if (aName.startsWith("DeadTree")) {
	    result = FH_DEAD_TREE_0;
	} else if (aName.startsWith("PineTree")) {
	    result = FH_PINE_0;
	} else {
	    return -1;
	}

	// Highest index first so that two-digit suffixes win over one-digit ones.
	for (int i = 20; i >= 0; i--) {
	    // For example, "Tree12" matches 12 before 2, so the result is 34 + 12 = 46.
	    if (aName.endsWith(Integer.toString(i)))
		return result + i;
	}

	return -1;
    }
    public Scenery(int aFH) {
	super(getImage(aFH));

	framehandle = aFH;
	layer = 1;
    }
    public Scenery() {
	this(FH_BOULDER_0);
    }
    public Scenery(IntelInputStream in) throws IOException {
	// The superclass needs an image before the stream is read. A boulder icon fills in until
	// setIcon replaces it.
	super(getImage(FH_BOULDER_0));

	int		aFH = in.readIntelInt();

	// The stored layer is read and discarded, and layer is forced to 1.
	in.readIntelInt();
	int aX = in.readIntelInt();
	int aY = in.readIntelInt();
	int aZnum = in.readIntelInt();
	int aZdenom = in.readIntelInt();

	setIcon(getImage(aFH));
	framehandle = aFH;
	layer = 1;
	setLocation(aX, aY);
	znum = aZnum;
	zdenom = aZdenom;
    }
    public int getType() { return framehandle; }
    public void setType(int aFH) {
	// Out-of-range handles are ignored, including ground handles 3-6.
	if (aFH >= MIN_FH && aFH <= MAX_FH) {
	    framehandle = aFH;
	    setIcon(getImage(aFH));
	}
    }

    public Point getLocation() {
	Point rc = super.getLocation();
	Dimension size = getSize();

	// The bottom edge sits on GROUNDLEVEL. For example, a 20-pixel-tall image gets y = GROUNDLEVEL
	// - 20.
	return new Point(rc.x, MissionPane.GROUNDLEVEL - size.height);
    }
    private static Image getImage(int aFH) {
	// A handle below 7 gives a negative index and throws. Before registerImages runs, icons is
	// null.
	return icons[aFH - FH_BOULDER_0];
    }
}
