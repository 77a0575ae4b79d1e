/*
 * Enemy object: a new one starts with one item set to 1, and a loaded one reorders the items read
 * from the file.
 */
package mirivo.widgets;

import java.util.Vector;

public class Baddie extends ImpObject {
    public Baddie(int type) {
	super(CAT_BADDIE, type);
	items.addElement(new Integer(1));
    }

    public Baddie(int category, int type,
			   int x, int y,
			   int s0, int s1, int s2, int s3,
			   Vector i) {
	super(category, type, x, y, s0, s1, s2, s3, i);
	// the file holds the first item after the others
	items.insertElementAt(items.lastElement(), 0);
	// For example, the items read as [a, b, c] become [c, a, b]; an empty item vector throws.
	items.removeElementAt(items.size() - 1);
    }
}
