/*
 * Building object whose reported position puts its base on the ground line, whatever y was stored.
 */
package mirivo.widgets;

import mirivo.MissionPane;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

public class Building extends ImpObject {
    public Building(int type) {
	super(CAT_BUILDING, type);
        // Only types 130 to 137 are accepted.
        if (type < TYPE_LANDING_PAD || type > TYPE_GENERATOR) {
	    throw new IllegalArgumentException("Bad Building type: " + type);
	}
    }

    public Building(int category, int type,
			   int x, int y,
			   int s0, int s1, int s2, int s3,
			   Vector i) {
	super(category, type, x, y, s0, s1, s2, s3, i);
    }

    public Point getLocation() {
	Point location = super.getLocation();
	Dimension buildsize = getSize();
	// For example, a height of 40 gives a top of GROUNDLEVEL minus 40.
	return new Point(location.x,MissionPane.GROUNDLEVEL-buildsize.height);
    }
}
