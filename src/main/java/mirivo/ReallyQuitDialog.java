/*
 * Yes/No confirmation that ends the program with exit status 0 on Yes and leaves it running on No
 * or cancel.
 */
package mirivo;

import java.awt.Frame;

public class ReallyQuitDialog extends YesNoDialog
{
    Frame parent;
    public ReallyQuitDialog(Frame parent)
    {
	super(parent, "Quit Verification", "Do you REALLY want to quit?", "Yes", "No", null);
	this.parent = parent;
    }

    public void yes()
    {
	// Nighty night!
	System.exit(0);
    }

    public void no() {} // do nothing
    public void cancel() {} // do nothing
}
