package mirivo.widgets;

import java.util.Vector;

public class Mine extends Baddie {

	public Mine() {
		super(TYPE_MINE);

		items.addElement(new Integer(0));
	}
	
	public Mine(int x, int y, int layer, int z_num, int z_denom,
	                  int type, int world, int ai_option, Vector items) {
		
		super(x, y, layer, z_num, z_denom, type, world, ai_option, items);
	}
}
