/*
 * Maps the five background codes 168 to 172 to images; registerImages loads them through the
 * default SpriteManager and must run before getImage, which rejects codes outside that range.
 */
package mirivo;

import java.awt.Image;

public class Background {
    public static final int TYPE_MIN = 168;
    public static final int TYPE_0 = 168;
    public static final int TYPE_1 = 169;
    public static final int TYPE_2 = 170;
    public static final int TYPE_3 = 171;
    public static final int TYPE_4 = 172;
    public static final int TYPE_MAX = 172;
    
    protected static Image[] icons;
    
    public static void registerImages() {
	SpriteManager SM = SpriteManager.getDefaultSpriteManager();
	icons = new Image[TYPE_MAX - TYPE_MIN + 1];
	// Code 168 fills slot 0 from backgrounds/Back0.jpg, and code 172 fills slot 4 from Back4.jpg.
	for (int i = TYPE_MIN; i <= TYPE_MAX; i++)
	    icons[i - TYPE_MIN] =
	        SM.addImageResource(Background.class,
		 "backgrounds/Back" + (i - TYPE_MIN) + ".jpg");
    }
    
    public static Image getImage(int t) {
	if (t < TYPE_MIN || t > TYPE_MAX)
	    throw new IllegalArgumentException("Illegal background type!");
	return icons[t - TYPE_MIN];
    }
}
