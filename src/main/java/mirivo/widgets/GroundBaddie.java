/*
 * Ground enemy whose reported position puts its base on the ground line, like a building.
 */
package mirivo.widgets;

import mirivo.MissionPane;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

public class GroundBaddie extends Baddie {
    public GroundBaddie(int type) {
	    super(type);
    }

    public GroundBaddie(int category, int type,
			   int x, int y,
			   int s0, int s1, int s2, int s3,
			   Vector i) {
	super(category, type, x, y, s0, s1, s2, s3, i);
    }

    public Point getLocation() {
	Point location = super.getLocation();
	Dimension imagesize = getSize();
	// The top is GROUNDLEVEL minus the image height, so the stored y is ignored.
	return new Point(location.x,MissionPane.GROUNDLEVEL-imagesize.height);
    }

}
