/*
 * Map object: an image widget with a frame handle, a draw layer and a z ratio znum/zdenom. The FH_
 * constants name its frame handles. write emits one fixed record of six ints through
 * IntelOutputStream: framehandle, layer, x, y, znum, zdenom. Scenery's stream constructor reads
 * the same order back.
 */
package mirivo.widgets;

import mirivo.IntelOutputStream;

import java.awt.Image;
import java.awt.Point;
import java.io.IOException;
import java.io.OutputStream;

public class MapObject extends Widget {

    /**
     * FH_MIN is the same value as FH_GROUND_0, 3. It is the lowest handle and the default for
     * framehandle.
     */
    public static final int	FH_MIN			= 3;

    /**
     * Handles are consecutive ints, and each group starts one past the last of the previous group.
     * Ground is 3-6, boulders 7-11, dunes 12-13, hills 14-15, rocks 16-33, trees 34-47, dead trees
     * 48-51 and pines 52-56. Inserting a value shifts every later handle and every Scenery image
     * index.
     */
    public static final int FH_GROUND_0		= 3;
    public static final int FH_GROUND_1		= FH_GROUND_0 + 1;
    public static final int FH_GROUND_2		= FH_GROUND_1 + 1;
    public static final int FH_GROUND_3		= FH_GROUND_2 + 1;

    public static final int	FH_BOULDER_0		= FH_GROUND_3 + 1;
    public static final int	FH_BOULDER_1		= FH_BOULDER_0 + 1;
    public static final int	FH_BOULDER_2		= FH_BOULDER_1 + 1;
    public static final int	FH_BOULDER_3		= FH_BOULDER_2 + 1;
    public static final int	FH_BOULDER_4		= FH_BOULDER_3 + 1;

    public static final int	FH_DUNE_0		= FH_BOULDER_4 + 1;
    public static final int	FH_DUNE_1		= FH_DUNE_0 + 1;

    public static final int FH_HILL_0		= FH_DUNE_1 + 1;
    public static final int FH_HILL_1		= FH_HILL_0 + 1;

    public static final int FH_ROCK_0		= FH_HILL_1 + 1;
    public static final int FH_ROCK_1		= FH_ROCK_0 + 1;
    public static final int FH_ROCK_2		= FH_ROCK_1 + 1;
    public static final int FH_ROCK_3		= FH_ROCK_2 + 1;
    public static final int FH_ROCK_4		= FH_ROCK_3 + 1;
    public static final int FH_ROCK_5		= FH_ROCK_4 + 1;
    public static final int FH_ROCK_6		= FH_ROCK_5 + 1;
    public static final int FH_ROCK_7		= FH_ROCK_6 + 1;
    public static final int FH_ROCK_8		= FH_ROCK_7 + 1;
    public static final int FH_ROCK_9		= FH_ROCK_8 + 1;
    public static final int FH_ROCK_10		= FH_ROCK_9 + 1;
    public static final int FH_ROCK_11		= FH_ROCK_10 + 1;
    public static final int FH_ROCK_12		= FH_ROCK_11 + 1;
    public static final int FH_ROCK_13		= FH_ROCK_12 + 1;
    public static final int FH_ROCK_14		= FH_ROCK_13 + 1;
    public static final int FH_ROCK_15		= FH_ROCK_14 + 1;
    public static final int FH_ROCK_16		= FH_ROCK_15 + 1;
    public static final int FH_ROCK_17		= FH_ROCK_16 + 1;

    public static final int FH_TREE_0		= FH_ROCK_17 + 1;
    public static final int FH_TREE_1		= FH_TREE_0 + 1;
    public static final int FH_TREE_2		= FH_TREE_1 + 1;
    public static final int FH_TREE_3		= FH_TREE_2 + 1;
    public static final int FH_TREE_4		= FH_TREE_3 + 1;
    public static final int FH_TREE_5		= FH_TREE_4 + 1;
    public static final int FH_TREE_6		= FH_TREE_5 + 1;
    public static final int FH_TREE_7		= FH_TREE_6 + 1;
    public static final int FH_TREE_8		= FH_TREE_7 + 1;
    public static final int FH_TREE_9		= FH_TREE_8 + 1;
    public static final int FH_TREE_10		= FH_TREE_9 + 1;
    public static final int FH_TREE_11		= FH_TREE_10 + 1;
    public static final int FH_TREE_12		= FH_TREE_11 + 1;
    public static final int FH_TREE_13		= FH_TREE_12 + 1;

    public static final int FH_DEAD_TREE_0	= FH_TREE_13 + 1;
    public static final int FH_DEAD_TREE_1	= FH_DEAD_TREE_0 + 1;
    public static final int FH_DEAD_TREE_2	= FH_DEAD_TREE_1 + 1;
    public static final int FH_DEAD_TREE_3	= FH_DEAD_TREE_2 + 1;

    public static final int FH_PINE_0		= FH_DEAD_TREE_3 + 1;
    public static final int FH_PINE_1		= FH_PINE_0 + 1;
    public static final int FH_PINE_2		= FH_PINE_1 + 1;
    public static final int FH_PINE_3		= FH_PINE_2 + 1;
    public static final int FH_PINE_4		= FH_PINE_3 + 1;

    /**
     * FH_MAX is the last pine, 56. Scenery sizes its icon array and its registration loop from it.
     */
    public static final int	FH_MAX			= FH_PINE_4;

    public MapObject(Image aImage) {
	super(aImage);
    }

    /**
     * Layer defaults to 0, and Scenery overrides it to 1. znum and zdenom start as the ratio 1/1.
     */
    public int framehandle = FH_MIN;
    public int layer = 0;
    public int znum = 1;
    public int zdenom = 1;

    public void write(OutputStream out) throws IOException {
	// A new wrapper is built on each call and is never closed, so the caller keeps ownership of
	// out.
	IntelOutputStream ios = new IntelOutputStream(out);
	Point p = null;
	ios.writeIntelInt(framehandle);
	ios.writeIntelInt(layer);
	// getLocation is overridable. For Scenery, y comes out as ground level minus the image height,
	// not the stored y field, so that derived value is what gets written.
	p = getLocation();
	ios.writeIntelInt(p.x);
	ios.writeIntelInt(p.y);
	ios.writeIntelInt(znum);
	ios.writeIntelInt(zdenom);
    }
}
