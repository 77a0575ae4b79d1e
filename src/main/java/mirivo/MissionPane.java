/*
 * Shows a mission on a canvas as wide as the mission and HEIGHT pixels tall, and turns mouse
 * actions on it into edits of the mission's widget vectors. paint draws the tiled background and
 * each widget vector into an offscreen buffer, then outlines the targeted widget in yellow and the
 * selected scenario's members in red. A press picks a widget with getCollision and a drag moves
 * it. A click without a drag either toggles scenario membership, while the scenario dialog is
 * open, or runs the operation chosen in the control panel, placing or deleting through add and
 * remove.
 */
package mirivo;

import mirivo.widgets.Baddie;
import mirivo.widgets.Building;
import mirivo.widgets.Generator;
import mirivo.widgets.Helicopter;
import mirivo.widgets.ImpObject;
import mirivo.widgets.Mine;
import mirivo.widgets.Plane;
import mirivo.widgets.RedHelicopter;
import mirivo.widgets.RedPlane;
import mirivo.widgets.Scenery;
import mirivo.widgets.Turret;
import mirivo.widgets.Unit;
import mirivo.widgets.Widget;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.Vector;

public class MissionPane extends Canvas
{
    public Mission m;
    public static final int HEIGHT = 480;
    /**
     * Forty pixels above the bottom edge; with HEIGHT 480 this is 440.
     */
    public static final int GROUNDLEVEL = HEIGHT-40;
    private boolean isMouseDown = false;
    private int refX, refY; // Used for dragging widgets about...
    private MainFrame parent;
    /**
     * Outlined in yellow and shown in the properties panel; set by the Properties operation and
     * cleared by remove.
     */
    public Widget targeted;
    private Widget dragging;
    /**
     * Set by any drag movement so mouseUp treats the release as the end of a drag rather than a
     * click.
     */
    private boolean dragged = false;
    private Dimension lastsize;
    private Image offscreen;
    private Graphics buffer;

    public MissionPane(Mission m, MainFrame parent)
    {
	super();
	this.m = m;
	this.parent = parent;
	setSize(m.width, HEIGHT);
	setBackground(Color.black);
	addAllWidgets(m);
    }

    private void addAllWidgets(Mission m)
    {
    }


    public void paint(Graphics g)
    {
	// The buffer is created on the first paint and again after any size change. lastsize is only
	// read once offscreen is non-null, so its initial null is never dereferenced.
	Dimension currsize = this.size();
	if ((offscreen == null) ||
	    (currsize.width != lastsize.width) ||
	    (currsize.height != lastsize.height))
	{
	    lastsize = currsize;
	    offscreen = this.createImage(lastsize.width, lastsize.height);
	    buffer = offscreen.getGraphics();
	}


	Image imgb = Background.getImage(m.backgroundType);
	// Steps by the image width, e.g. a 256-wide image on a 1000-wide mission is drawn at 0, 256,
	// 512 and 768.
	for (int i = 0; i < m.width; i += imgb.getWidth(this))
	    buffer.drawImage(imgb, i, 0, this);

	// Later vectors paint over earlier ones, so baddies end on top; getCollision searches in the
	// reverse order to match.
	paintVector(m.ground, buffer);
	paintVector(m.scenery, buffer);
	paintVector(m.buildings, buffer);
	paintVector(m.generators, buffer);
	paintVector(m.friendlies, buffer);
	paintVector(m.baddies, buffer);
	
	if (targeted != null)
	{
	    // Draw a rectangle around the targeted item...
	    Dimension s = targeted.getSize();
	    Point l = targeted.getLocation();
	    buffer.setColor(Color.yellow);
	    buffer.drawRect(l.x, l.y, s.width, s.height);
	}
	if (parent.editingScenarios != null)
	{
	    // mark everything in the selected scenario...
	    int x = parent.editingScenarios.selector.getSelectedIndex();
	    // Outlines need both a category index x and a scenario index y within it.
	    int y = x >= 0 ? parent.editingScenarios.scenarioLists[x].getSelectedIndex() : -1;
	    if (x >= 0 && y >= 0)
	    {
		Vector v = m.getScenarioMembers(x, y);
		buffer.setColor(Color.red);
		for (int i = 0; i < v.size(); i++)
		{
		    Widget w = (Widget)v.elementAt(i);
		    Dimension s = w.getSize();
		    Point l = w.getLocation();
		    buffer.drawRect(l.x, l.y, s.width, s.height);
		}
	    }
	}
	
	g.drawImage(offscreen, 0, 0, this);
    }


    /**
     * Skips the default clear before paint; the buffer covers the whole area, so this avoids
     * flicker.
     */
    public void update(Graphics g)
    {
	paint(g);
    }

    private void paintVector(Vector v, Graphics g)
    {
	int limit = v.size();
	for (int i = 0; i < limit; i++)
	    ((Widget) v.elementAt(i)).paint(g);
    }


    public Dimension preferredSize() { return new Dimension(m.width, HEIGHT); }
    public Dimension maximumSize() { return preferredSize(); }

    /**
     * Searches the top-most painted vector first. Ground widgets are not searched, so they can
     * never be picked, moved or deleted.
     */
    public Widget getCollision(int x, int y)
    {
	Widget hit;
	if ((hit = getCollisionVector(m.baddies, x, y)) != null)	return hit;
	if ((hit = getCollisionVector(m.friendlies, x, y)) != null)	return hit;
	if ((hit = getCollisionVector(m.generators, x, y)) != null)	return hit;
	if ((hit = getCollisionVector(m.buildings, x, y)) != null)	return hit;
	if ((hit = getCollisionVector(m.scenery, x, y)) != null)	return hit;

	return null;
    }

    private Widget getCollisionVector(Vector v, int x, int y)
    {
	// Walks backwards because later elements are painted on top. Bounds are inclusive, so a widget
	// at x 10 with width 20 is hit for any x from 10 to 30.
	for (int i = v.size() - 1; i >= 0; i--)
	{
	    Widget w = (Widget) v.elementAt(i);
	    Dimension s = w.getSize();
	    Point loc = w.getLocation();
	    if (loc.x <= x && x <= loc.x + s.width)
		if (loc.y <= y && y <= loc.y + s.height)
		    return w;
	}
	return null;
    }

    /**
     * Stores w in the vector for the first type check it passes and returns true. Widgets matching
     * none are not stored, and false is returned.
     */
    public boolean add(Widget w)
    {
	if (w instanceof Scenery)
	{
	    m.scenery.addElement(w);
	    return true;
	}
	if (w instanceof Generator)
	{
	    m.generators.addElement(w);
	    return true;
	}
	if (w instanceof Building)
	{
	    m.buildings.addElement(w);
	    return true;
	}
	if (w instanceof ImpObject)
	{
	    m.baddies.addElement(w);
	    return true;
	}
	return false;
    }

    /**
     * scenario[x] is the object's scenario in category x, or -1 for none. With scenario[1] == 2
     * and entry (1, 2) selected, it becomes -1; any other value is replaced by 2.
     */
    public void toggleScenario(ImpObject imp)
    {
	int x = parent.editingScenarios.selector.getSelectedIndex();
	if (x < 0) return;
	int y = parent.editingScenarios.scenarioLists[x].getSelectedIndex();
	if (y < 0) return;

	if (imp.scenario[x] == y)
	    imp.scenario[x] = -1; // not in any scenario...
	else imp.scenario[x] = y; // in the selected scenario...
    }

    public boolean remove(Widget w)
    {
	// Clearing the target first keeps the properties panel from pointing at a widget no longer in
	// the mission.
	if (w == targeted)
	{
	    targeted = null;
	    parent.CP.PP.setTarget(null);
	}
	
	if (w instanceof Scenery)
	{
	    return m.scenery.removeElement(w);
	}
	if (w instanceof Generator)
	{
	    return m.generators.removeElement(w);
	}
	if (w instanceof Building)
	{
	    return m.buildings.removeElement(w);
	}
	if (w instanceof ImpObject)
	{
	    return m.baddies.removeElement(w);
	}
	return false;
    }


    public boolean mouseDown(Event evt, int x, int y)
    {
	isMouseDown = true;
	refX = x;
	refY = y;
	dragging = getCollision(x, y);

	return true;
    }

    public boolean mouseDrag(Event evt, int x, int y)
    {
	if (dragging == null) return true;
	Point orig = dragging.getLocation();
	// Movement is applied as deltas from the last mouse position, and refX and refY are advanced
	// so each event adds only its own step.
	int deltax = x - refX; 
	int deltay = y - refY;
	int newx = orig.x + deltax, newy = orig.y + deltay;
	dragging.setLocation(newx, newy);
	refX = x;
	refY = y;
	dragged = true;
	// this requires some explanation. 
	// we want to only repaint what needs it most.
	// Here, all we need do is redraw the space between
	// orig.x and newx, and the space between orig.y
	// and newy.
	Dimension s = dragging.getSize();
	int leftx = orig.x < newx ? orig.x : newx;
	int rightx = (orig.x > newx ? orig.x : newx) + s.width;
	int topy = orig.y < newy ? orig.y : newy;
	int bottomy = (orig.y > newy ? orig.y : newy) + s.height;
	// Repaints the union of the old and new bounds. A 30x10 widget moving from (10, 20) to (15,
	// 18) gives left 10, right 45, top 18 and bottom 30, so the area (10, 18, 36, 13) is redrawn.
	this.repaint(leftx, topy, rightx - leftx + 1, bottomy - topy + 1);
	return true;
    }

    public boolean mouseUp(Event evt, int x, int y)
    {
	if (! isMouseDown) return true;

	isMouseDown = false;
	// A release that ends a drag only clears drag state; it never also places, deletes or targets
	// anything.
	if (dragged) {
	    dragged = false;
	    dragging = null;
	    return true;
	}
	if (parent.editingScenarios != null)
	{ // we're in "grouping" mode...
	    Widget w = getCollision(x, y);
	    if (w instanceof ImpObject)
	    {
		ImpObject imp = (ImpObject) w;
		toggleScenario(imp);
		this.repaint();
		parent.editingScenarios.refreshData();
	    }
	    return true;
	}
	Widget w = null;
	String op = parent.CP.selector.getSelectedItem();
	// Branches that build a widget fall through to the placement code below; Delete, Properties
	// and unknown operations return early.
	if (op.equals("Scenery"))
	{
	    // Scenery styles start at Scenery.MIN_FH, so the list index is an offset from it.
	    int style = Scenery.MIN_FH+parent.CP.scenerySel.getSelectedIndex();
	    w = new Scenery(style);
	} else if (op.equals("Buildings"))
	{
	    String s = parent.CP.buildingsSel.getSelectedItem();
	    int style = ImpObject.typeForImpName(s);
	    // The generator type gets its own class so that add files it under generators.
	    w = (style == ImpObject.TYPE_GENERATOR) ? new Generator() : new Building(style);
	} else if (op.equals("Air Units"))
	{
	    String s = parent.CP.airUnitsSel.getSelectedItem();
	    int style = ImpObject.typeForImpName(s);
	    switch (style)
	    {
	    default:
		w = new Baddie(style); break;
	    case ImpObject.TYPE_HELICOPTER:
		w = new Helicopter(); break;
	    case ImpObject.TYPE_RED_HELICOPTER:
		w = new RedHelicopter(); break;
	    case ImpObject.TYPE_PLANE:
		w = new Plane(); break;
	    case ImpObject.TYPE_RED_PLANE:
		w = new RedPlane(); break;
	    case ImpObject.TYPE_MINE:
		w = new Mine(); break;
	    }
	} else if (op.equals("Ground Units"))
	{
	    String s = parent.CP.groundUnitsSel.getSelectedItem();
	    int style = ImpObject.typeForImpName(s);
	    w = new Unit(style);
	} else if (op.equals("Turrets"))
	{
	    String s = parent.CP.turretsSel.getSelectedItem();
	    int style = ImpObject.typeForImpName(s);
	    w = new Turret(style);
	} else if (op.equals("Delete"))
	{
	    w = getCollision(x, y);
	    if (w == null) return true;
	    remove(w);
	    this.repaint();
	    return true;
	} else if (op.equals("Properties"))
	{
	    w = getCollision(x, y);
	    targeted = w;
	    parent.CP.PP.setTarget(w);
	    this.repaint();
	    return true;
	}
	else
	{
	    return true;
	}
	// center the widget on the current spot...
	Dimension s = w.getSize();
	// Centers on the click, e.g. a 40x20 widget clicked at (100, 200) is placed at (80, 190).
	w.setLocation(x - s.width / 2, y - s.height / 2);
	add(w);
	this.repaint();
	return true;
    }
}
