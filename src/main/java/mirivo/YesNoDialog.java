/*
 * A modal dialog showing the message centred above a row of buttons for the non-null labels,
 * packed and centred on its parent. A button press hides and disposes it, then matches the pressed
 * label against the stored labels to call one of the empty yes, no or cancel hooks.
 */
package mirivo;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;

/** A modal dialog that asks a question: a button for each label that is
  * not null. A press closes it and calls yes(), no() or cancel(). */
public class YesNoDialog extends Dialog {
    private String yesLabel, noLabel, cancelLabel;

    public YesNoDialog(Frame parent, String title, String message,
		       String yesLabel, String noLabel, String cancelLabel) {
	super(parent, title, true);
	this.yesLabel = yesLabel;
	this.noLabel = noLabel;
	this.cancelLabel = cancelLabel;

	setLayout(new BorderLayout(15, 15));
	add("Center", new MultiLineLabel(message, 1));

	Panel p = new Panel();
	p.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));
	if (yesLabel != null) p.add(new Button(yesLabel));
	if (noLabel != null) p.add(new Button(noLabel));
	if (cancelLabel != null) p.add(new Button(cancelLabel));
	add("South", p);

	pack();

	GUIUtils.centerOn(this, parent);
    }

    public boolean handleEvent(Event event) {
	if (event.id == Event.ACTION_EVENT && event.target instanceof Button) {
	    hide();
	    dispose();
	    // Any label matching neither yes nor no falls to cancel(); with equal yes and no labels,
	    // yes() wins.
	    if (event.arg.equals(yesLabel)) yes();
	    else if (event.arg.equals(noLabel)) no();
	    else cancel();
	    return true;
	}
	return false;
    }

    public void yes() {}
    public void no() {}
    public void cancel() {}
}
