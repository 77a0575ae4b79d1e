/*
 * Splits its text once, in the constructor, into a vector of lines that preferredSize and paint
 * both walk: preferredSize sizes the canvas to the widest line and the summed line heights plus
 * margins, and paint draws each line one font height below the last.
 */
package mirivo;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

/** A label that shows its text split at '\n' into lines.
  * The alignment is 0 for left, 1 for centred. */
public class MultiLineLabel extends Canvas {
    private Vector lines = new Vector();
    private int alignment;
    private int margin = 10;

    public MultiLineLabel(String text, int alignment) {
	int start = 0, end;
	while ((end = text.indexOf('\n', start)) >= 0) {
	    lines.addElement(text.substring(start, end));
	    start = end + 1;
	}
	// A trailing '\n' yields a final empty line, so "a\n" gives "a" and ""; text with no '\n'
	// gives one line.
	lines.addElement(text.substring(start));
	this.alignment = alignment;
    }

    public Dimension preferredSize() {
	FontMetrics fm = getFontMetrics(getFont());
	int width = 0;
	for (int i = 0; i < lines.size(); i++)
	    width = Math.max(width, fm.stringWidth((String)lines.elementAt(i)));
	return new Dimension(width + 2 * margin,
			     lines.size() * fm.getHeight() + 2 * margin);
    }

    public void paint(Graphics g) {
	FontMetrics fm = g.getFontMetrics();
	int y = margin + fm.getAscent();
	for (int i = 0; i < lines.size(); i++) {
	    String line = (String)lines.elementAt(i);
	    int x = margin;
	    if (alignment == 1)
		x = (size().width - fm.stringWidth(line)) / 2;
	    g.drawString(line, x, y);
	    y += fm.getHeight();
	}
    }
}
