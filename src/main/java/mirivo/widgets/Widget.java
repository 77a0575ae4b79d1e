package mirivo.widgets;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

/**
  *
  *	The base class for all specific Widgets which can exist on a screen.
  */
public class Widget {
    private Image	icon;
    private int x;
    private int y;

    public Widget(Image anIcon) {
	icon = anIcon;
    }
    public void paint(Graphics aGraphics) {
	// Uses getLocation() so subclass overrides also move where the icon is drawn.
	Point p = getLocation();

	aGraphics.drawImage(icon, p.x, p.y, null);
    }
    public Dimension getSize() {
	// The icon must already be loaded. The Image API returns -1 for a dimension not yet known.
	return new Dimension(icon.getWidth(null), icon.getHeight(null));
    }
    public String toFileFormat() {
	return "Widget";
    }

    // The following are helper functions for sub-class implementations.
    public void setIcon(Image anIcon) { icon = anIcon; }

    public void setLocation(int aX, int aY) {
	x = aX;
	y = aY;
    }
    /**
     * Returns a new Point each time, so changing it does not move the widget.
     */
    public Point getLocation() {
	return new Point(x, y);
    }
}
