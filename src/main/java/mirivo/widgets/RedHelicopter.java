package mirivo.widgets;

import java.util.Vector;

public class RedHelicopter extends Baddie {

	public RedHelicopter() {
		super(TYPE_RED_HELICOPTER);
		
		items.addElement(new Integer(0));
		items.addElement(new Integer(0));
		items.addElement(new Integer(0));
		items.addElement(new Integer(0));
	}
	
	public RedHelicopter(int x, int y, int layer, int z_num, int z_denom,
	                  int type, int world, int ai_option, Vector items) {
		
		super(x, y, layer, z_num, z_denom, type, world, ai_option, items);
	}
}
