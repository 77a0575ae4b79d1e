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
    public Plane(int x, int y, int layer, int z_num, int z_denom,
		 int type, int world, int ai_option, Vector items) {
	super(x, y, layer, z_num, z_denom, type, world, ai_option, items);
    }

    public int getDirection() {
        return ((Integer) items.elementAt(1)).intValue();
    }
    public void setDirection(int direction) {
        if (direction == 0x01 || direction == 0x00)
	    items.setElementAt(new Integer(direction), 1);
    }
}
