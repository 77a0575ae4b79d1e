/*
 * Modal dialog that lets the user pick one of five backgrounds by radio button and writes the
 * choice into the Mission reached through MF.MP.m. Apply writes it and stays open, OK writes it
 * and closes, and Cancel closes without writing.
 */
package mirivo;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Point;

public class BackgroundDialog extends Dialog {
    private MainFrame MF;
    private CheckboxGroup CBG;
    
    public BackgroundDialog(MainFrame mf) {
        super(mf, "Backgrounds", true);
	
	MF = mf;
	
	Panel settingsPanel = new Panel();
	// With five boxes, the three-row grid adds a second column, giving a 3 by 2 layout.
	settingsPanel.setLayout(new GridLayout(3, 1));
	
	CBG = new CheckboxGroup();
	settingsPanel.add(new Checkbox("Grass", CBG, true));
	settingsPanel.add(new Checkbox("Forest", CBG, false));
	settingsPanel.add(new Checkbox("Rock", CBG, false));
	settingsPanel.add(new Checkbox("Canyon", CBG, false));
	settingsPanel.add(new Checkbox("Desert", CBG, false));
		    
        this.setLayout(new GridBagLayout());
        GUIUtils.constrain(this, settingsPanel, 0, 0, 3, 1, 1.0, 1.0);
	GUIUtils.constrain(this, new Button("Cancel"), 0, 1, 1, 1, 1.0, 0.0);
	GUIUtils.constrain(this, new Button("Apply"), 1, 1, 1, 1, 1.0, 0.0);
	GUIUtils.constrain(this, new Button("OK"), 2, 1, 1, 1, 1.0, 0.0);
	this.pack();
	
	Dimension MFD = mf.getSize();
	Dimension THD = this.getSize();
	Point MFP = mf.getLocation();
	// Centers the dialog over the frame: an 800x600 frame at (100,50) and a 200x150 dialog give
	// (400,275).
	setLocation((MFD.width - THD.width)/2 + MFP.x,
	            (MFD.height - THD.height)/2 + MFP.y);
    }
    
    private void commit() {
        String selection = CBG.getSelectedCheckbox().getLabel();
        Mission m = MF.MP.m;
	
	if (selection == null)
	    return;
	
	// Each label maps to one code, Grass to TYPE_0 through Desert to TYPE_4, so renaming a
	// checkbox also needs the matching string changed here.
	if (selection.equals("Grass"))
	    m.setBackground(Background.TYPE_0);
	else if (selection.equals("Forest"))
	    m.setBackground(Background.TYPE_1);
	else if (selection.equals("Rock"))
	    m.setBackground(Background.TYPE_2);
	else if (selection.equals("Canyon"))
	    m.setBackground(Background.TYPE_3);
	else if (selection.equals("Desert"))
	    m.setBackground(Background.TYPE_4);

	MF.MP.repaint();	
    }
    
    public boolean handleEvent(Event event) {
        if (event.id == Event.ACTION_EVENT &&
	    event.arg instanceof String) {
	    String cmd = (String)event.arg;
	    if (cmd.equals("Cancel")) {
		hide();
		dispose();
	    }
	    else if (cmd.equals("Apply")) {
		commit();
	    }
	    else if (cmd.equals("OK")) {
		commit();
		hide();
		dispose();
	    }
	    else
	        return false;
	    return true;
        }
	return false;
    }
}
