/*
 * Modal dialog, laid out like the background picker, that lets the user choose one of four grounds
 * and writes a numeric ground code into the Mission from MF.MP.m; Apply writes and stays open, OK
 * writes and closes, Cancel just closes.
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

public class GroundDialog extends Dialog {
    private MainFrame MF;
    private CheckboxGroup CBG;
    
    public GroundDialog(MainFrame mf) {
        super(mf, "Grounds", true);
	
	MF = mf;
	
	Panel settingsPanel = new Panel();
	// Four boxes in a three-row grid make two columns.
	settingsPanel.setLayout(new GridLayout(3, 1));
	
	CBG = new CheckboxGroup();
	settingsPanel.add(new Checkbox("Grass", CBG, true));
	settingsPanel.add(new Checkbox("Forest", CBG, false));
	settingsPanel.add(new Checkbox("Rock", CBG, false));
	settingsPanel.add(new Checkbox("Canyon", CBG, false));
		    
        this.setLayout(new GridBagLayout());
        GUIUtils.constrain(this, settingsPanel, 0, 0, 3, 1, 1.0, 1.0);
	GUIUtils.constrain(this, new Button("Cancel"), 0, 1, 1, 1, 1.0, 0.0);
	GUIUtils.constrain(this, new Button("Apply"), 1, 1, 1, 1, 1.0, 0.0);
	GUIUtils.constrain(this, new Button("OK"), 2, 1, 1, 1, 1.0, 0.0);
	this.pack();
	
	Dimension MFD = mf.getSize();
	Dimension THD = this.getSize();
	Point MFP = mf.getLocation();
	// Centers on the frame: a 640x480 frame at (0,0) with a 160x120 dialog gives (240,180).
	setLocation((MFD.width - THD.width)/2 + MFP.x,
	            (MFD.height - THD.height)/2 + MFP.y);
    }
    
    private void commit() {
        String selection = CBG.getSelectedCheckbox().getLabel();
        Mission m = MF.MP.m;
	
	if (selection == null)
	    return;
	
	// Labels map to ground codes 3 through 6 in order, Grass to 3 and Canyon to 6.
	if (selection.equals("Grass"))
	    m.setGround(3);
	else if (selection.equals("Forest"))
	    m.setGround(4);
	else if (selection.equals("Rock"))
	    m.setGround(5);
	else if (selection.equals("Canyon"))
	    m.setGround(6);

	// Requests a repaint of MF.MP after the ground changes.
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
