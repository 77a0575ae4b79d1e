/*
 * Canvas that shows one image loaded from a file path or URL. The constructor blocks until loading
 * ends, and the canvas sizes itself to the image.
 */
package mirivo;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

public class Sprite extends Canvas
{
    protected Image i;

    public Sprite(String filename) throws InterruptedException
    {
	super();
	MediaTracker MT = new MediaTracker(this);
	i = Toolkit.getDefaultToolkit().getImage(filename);
	MT.addImage(i, 1);
	// Waits until the image tracked under ID 1 finishes loading or fails; an interrupt propagates
	// as InterruptedException.
	MT.waitForID(1);
    }

    public Sprite(URL url) throws InterruptedException
    {
	super();
	MediaTracker MT = new MediaTracker(this);
	i = Toolkit.getDefaultToolkit().getImage(url);
	MT.addImage(i, 1);
	MT.waitForID(1);
    }

    public void paint(Graphics g)
    {
	g.drawImage(i, 0, 0, this);
    }

    /**
     * Minimum, preferred and maximum sizes all equal the image size, so layouts keep the sprite at
     * exactly that size.
     */
    public Dimension preferredSize()
    {
	return new Dimension(i.getWidth(this), i.getHeight(this));
    }

    public Dimension maximumSize() { return preferredSize();}
    public Dimension minimumSize() { return preferredSize();}

}
