/*
 * A plane baddie that stores its direction as the second element of items, at index 1.
 */
package mirivo.widgets;

import java.util.Vector;

public class Plane extends Baddie {
    public Plane() {
        this(0);
    }

    public Plane(int direction) {
	super(TYPE_PLANE);

	items.addElement(new Integer(direction));
    }
    public Plane(int category, int type, int x, int y,
		 int s0, int s1, int s2, int s3, Vector i) {
	super(category, type, x, y, s0, s1, s2, s3, i);
    }

    public int getDirection() {
        return ((Integer) items.elementAt(1)).intValue();
    }
    public void setDirection(int direction) {
        // Any value other than 0 or 1 is ignored, and the old direction stays.
        if (direction == 0x01 || direction == 0x00)
	    items.setElementAt(new Integer(direction), 1);
    }
}
