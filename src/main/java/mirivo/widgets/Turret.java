/*
 * Ground turret baddie. The type-taking form appends one zero item, and the other form restores
 * saved fields.
 */
package mirivo.widgets;

import java.util.Vector;

public class Turret extends GroundBaddie {

    public Turret(int type) {
	super(type);

	items.addElement(new Integer(0));
    }

    public Turret(int category, int type, int x, int y,
		 int s0, int s1, int s2, int s3, Vector i) {
	super(category, type, x, y, s0, s1, s2, s3, i);
    }
}
