/*
 * Helpers for laying out AWT windows: constrain builds GridBagConstraints, registers them with the
 * container's GridBagLayout and adds the component, and centerOn places one window over another.
 */
package mirivo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;

public class GUIUtils {
    /**
     * The container must already use GridBagLayout, or the cast below throws ClassCastException.
     */
    static public void constrain(Container container, Component component,
				 int grid_x, int grid_y,
				 int grid_width, int grid_height,
				 int fill, int anchor,
				 double weight_x, double weight_y,
				 int top, int left, int bottom, int right) {
 	GridBagConstraints gbc = new GridBagConstraints();
	
	gbc.gridx = grid_x;
	gbc.gridy = grid_y;
	
	gbc.gridwidth = grid_width;
	gbc.gridheight = grid_height;
	
	gbc.fill = fill;
	gbc.anchor = anchor;
	
	gbc.weightx = weight_x;
	gbc.weighty = weight_y;
	
	// Insets are set only when the four values sum above zero, so (0,0,0,0) keeps the default and
	// so does a mix like (5,-5,0,0).
	if ((top + left + bottom + right) > 0)
	    gbc.insets = new Insets(top, left, bottom, right);
	
	((GridBagLayout)container.getLayout()).setConstraints(component, gbc);
	container.add(component);
    }
    
    static public void constrain(Container container, Component component,
				 int grid_x, int grid_y,
				 int grid_width, int grid_height) {
	// Fixed size: no fill, no share of extra space, anchored top-left.
	constrain(container, component, grid_x, grid_y,
		  grid_width, grid_height,
		  GridBagConstraints.NONE,
		  GridBagConstraints.NORTHWEST,
		  0.0, 0.0,
		  0, 0, 0, 0);
    }
    
    static public void constrain(Container container, Component component,
				 int grid_x, int grid_y,
				 int grid_width, int grid_height,
				 double weight_x, double weight_y) {
	// Stretches to fill its cell both ways and shares spare space by the given weights.
	constrain(container, component, grid_x, grid_y,
		  grid_width, grid_height,
		  GridBagConstraints.BOTH,
		  GridBagConstraints.NORTHWEST,
		  weight_x, weight_y,
		  0, 0, 0, 0);
    }
    
    static public void centerOn(Window target, Window reference) {
	Dimension targetDim = target.getSize();
	Dimension referenceDim = reference.getSize();
	Point referencePoint = reference.getLocation();
	
	// Offsets go negative when the target is larger, so a 300-wide target over a 200-wide
	// reference sits 50 pixels left of it.
	int dX = (referenceDim.width - targetDim.width) / 2;
	int dY = (referenceDim.height - targetDim.height) / 2;
	
	target.setLocation(referencePoint.x + dX, referencePoint.y + dY);
    }
}
