/*
 * Modal dialog for editing the mission text held by the main frame's pane. OK saves only text of
 * at most 15 lines, and Cancel discards the edits.
 */
package mirivo;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.TextArea;

public class MissionTextDialog extends Dialog
{
    private MainFrame MF;
    private TextArea TA;

    public MissionTextDialog(MainFrame parent)
    {
	super(parent, "Mission Text", true);
	this.MF = parent;
	TA = new TextArea(15, 70);
	TA.setText(parent.MP.m.missionText);
	setLayout(new GridBagLayout());
	GUIUtils.constrain(this, TA, 0,0,3,1,1,1);
	GUIUtils.constrain(this, new Button("Cancel"), 0,1,1,1,1,0);
	GUIUtils.constrain(this, new Button("OK"), 2,1,1,1,1,0);
	// pack must run before getSize so the dialog is centered by its real size. An 800-wide parent
	// at x 100 and a 500-wide dialog give x 250.
	pack();
	Dimension size = parent.getSize();
	Dimension us = getSize();
	Point loc = parent.getLocation();
	setLocation((size.width - us.width) / 2 + loc.x,
		    (size.height - us.height) / 2 + loc.y);
    }
    
    private boolean commit()
    {
	String s = TA.getText();
	if (countLines(s) > 15)
	{
	    InfoDialog D = new InfoDialog(MF, "Map Text Error",
					  "Map text too long! 15 line max!");
	    D.setModal(true);
	    D.show();
	    return false;
	}
	else
	{
	    System.err.println("Counted "+countLines(s)+" of map text. Good.");
	    MF.MP.m.missionText = s;
	    return true;
	}
    }

    /**
     * Counts position 0 plus every newline after it, so "" gives 0, "a\nb" gives 2, and a trailing
     * newline adds one more.
     */
    public static int countLines(String s)
    {
	int nl = 0;
	for (int x = 0; x >= 0 && x < s.length(); x = s.indexOf("\n", x + 1))
	    nl++;
	return nl;
    }

    public boolean handleEvent(Event evt)
    {
	if (evt.id == Event.ACTION_EVENT && evt.arg instanceof String)
	{
	    String arg = (String) evt.arg;
	    if (arg.equals("Cancel"))
	    {
		this.hide();
		this.dispose();
	    }
	    else if (arg.equals("OK"))
	    {
		// On failure the dialog stays open so the text can be shortened.
		if (!commit()) return true;
		this.hide();
		this.dispose();
	    }
	    else return false;
	    return true;
	}
	return false;
    }
}
