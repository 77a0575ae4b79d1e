/*
 * Enemy helicopter whose patrol area is held in items 1 to 4 as left, right, top and bottom, after
 * the baddie item at index 0; a new one starts with all four at 0.
 */
package mirivo.widgets;

import java.awt.Rectangle;
import java.util.Vector;

public class Helicopter extends Baddie {
    public Helicopter() {
	super(TYPE_HELICOPTER);
	items.addElement(new Integer(0)); // next 4 used for patrol regions
	items.addElement(new Integer(0));
	items.addElement(new Integer(0));
	items.addElement(new Integer(0));
    }

    public Helicopter(int category, int type,
			   int x, int y,
			   int s0, int s1, int s2, int s3,
			   Vector i) {
	super(category, type, x, y, s0, s1, s2, s3, i);
    }

    public Rectangle getPatrolRegion() {
	Integer left   = (Integer)items.elementAt(1);
	Integer right  = (Integer)items.elementAt(2);
	Integer top    = (Integer)items.elementAt(3);
	Integer bottom = (Integer)items.elementAt(4);
	// Width and height are differences, so left 10 and right 50 give a width of 40; a loaded
	// helicopter needs at least five items.
	return new Rectangle(left.intValue(),
			     top.intValue(),
			     right.intValue() - left.intValue(),
			     bottom.intValue() - top.intValue());
    }

    public void setPatrolRegion(int left, int right, int top, int bottom) {
	items.setElementAt(new Integer(left),   1);
	items.setElementAt(new Integer(right),  2);
	items.setElementAt(new Integer(top),    3);
	items.setElementAt(new Integer(bottom), 4);
    }
}
