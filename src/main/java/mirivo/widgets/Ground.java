/*
 * Ground tile with four looks, types 3 to 6, drawn on layer 2; registerImages loads the four
 * shared icons, and a tile is built either from a type or from six integers read from a stream.
 */
package mirivo.widgets;

import mirivo.IntelInputStream;
import mirivo.SpriteManager;

import java.awt.Image;
import java.io.IOException;

public class Ground extends MapObject {
    public static final int TYPE_MIN = 3;
    public static final int TYPE_MAX = 6;

    static
    protected Image icons[];

    public static void registerImages() {
	SpriteManager SM = SpriteManager.getDefaultSpriteManager();

	icons = new Image[TYPE_MAX - TYPE_MIN + 1];
	for (int i = TYPE_MIN; i <= TYPE_MAX; i++) {
	    int index = i - TYPE_MIN;
	    // Type 3 maps to Ground0.gif and type 6 to Ground3.gif.
	    icons[index] = SM.addImageResource(Ground.class,"ground/Ground"+index+".gif");
	}
    }

    public Ground(int type) {
	// A type outside 3 to 6 indexes past the icon table and throws.
	super(icons[type - TYPE_MIN]);
	framehandle = type;
	layer = 2;
    }

    public Ground(IntelInputStream input) throws IOException {
	// Placeholder icon until the type has been read.
	super(icons[0]);
	int type  = input.readIntelInt();
	// The second field is read and discarded.
	input.readIntelInt();
	int x     = input.readIntelInt();
	int y     = input.readIntelInt();
	int num   = input.readIntelInt();
	int denom = input.readIntelInt();
	setIcon(icons[type - TYPE_MIN]);
	framehandle = type;
	layer = 2;
	setLocation(x, y);
	znum = num;
	zdenom = denom;
    }

}
