/*
 * Non-modal message box: a multi-line label above a centered OK button, placed over the parent
 * window.
 */
package mirivo;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;

public class InfoDialog extends Dialog {
    protected Button button;
    protected MultiLineLabel label;
    
    public InfoDialog(Frame parent, String title, String text) {
        super(parent, title, false);
	
	setLayout(new BorderLayout(15, 15));
	
	label = new MultiLineLabel(text, 1);
	add("Center", label);
	
	button = new Button("OK");
	Panel p = new Panel();
	p.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));
	p.add(button);
	add("South", p);
	
	pack();
	
	GUIUtils.centerOn(this, parent);
    }
    
    /**
     * Returns true for every event, so none reach default handling; only an OK action hides and
     * disposes the dialog.
     */
    public boolean handleEvent(Event event) {
        if (event.id == Event.ACTION_EVENT &&
	    ((String)event.arg).equals("OK")) {
	    setVisible(false);
	    dispose();
        }
	return true;
    }
}
