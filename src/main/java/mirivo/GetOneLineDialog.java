/*
 * Modal dialog that shows a prompt over a text field and a Done button; Done hides and disposes
 * it, and the caller then reads the entry through getText.
 */
package mirivo;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;

public class GetOneLineDialog extends Dialog {
    private MultiLineLabel promptLabel;
    private TextField input;
    
    public GetOneLineDialog(Frame parent, String title,
			    String prompt, String initialText) {
        super(parent, title, true);
	
	promptLabel = new MultiLineLabel(prompt, 0);
	// A null initialText gives an empty field.
	if (initialText != null)
	    input = new TextField(initialText);
	else
	    input = new TextField();
	
	Panel doneButPanel = new Panel();
	doneButPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
	doneButPanel.add(new Button("Done"));
	
	setLayout(new GridBagLayout());
	GUIUtils.constrain(this, promptLabel, 0, 0, 1, 1, 1.0, 1.0);
	GUIUtils.constrain(this, input, 0, 1, 1, 1, 1.0, 1.0);
	GUIUtils.constrain(this, doneButPanel, 0, 2, 1, 1, 1.0, 1.0);
	pack();
	validate();
	
	// centerOn reads the window size, which pack has just set, so centering comes last.
	GUIUtils.centerOn(this, parent);
    }
    
    public boolean handleEvent(Event e) {
        if (e.id == Event.ACTION_EVENT &&
	    ((String)e.arg).equals("Done")) {
	    setVisible(false);
	    dispose();
	    return true;
	}
	// Any other event returns false and goes to default handling.
	return false;
    }
    
    public String getText() {
        return input.getText();
    }
}
