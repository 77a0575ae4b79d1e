/*
 * Shows editing controls for the widget chosen with the Properties operation. Two CardLayout
 * panels switch between an empty card and a scenario chooser, or, in the auxiliary panel, a
 * direction chooser for units and min/max fields for a helicopter's patrol region. setTarget picks
 * the cards and fills the controls from the widget.
 */
package mirivo;

import mirivo.widgets.Helicopter;
import mirivo.widgets.Unit;
import mirivo.widgets.Widget;

import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;

public class PropertiesPanel extends Panel
{
    public PropertiesPanel()
    {
	// Field initializers run before this body, so directionSel and scenarioSel already exist even
	// though they are declared below.
	directionSel.addItem("east");
	directionSel.addItem("west");
	patrolPanel = new Panel();
	patrolPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
	minX = new TextField(5);
	maxX = new TextField(5);
	minY = new TextField(5);
	maxY = new TextField(5);
	patrolPanel.add(new Label("Min X:"));
	patrolPanel.add(minX);
	patrolPanel.add(new Label("Max X:"));
	patrolPanel.add(maxX);
	patrolPanel.add(new Label("Min Y:"));
	patrolPanel.add(minY);
	patrolPanel.add(new Label("Max Y:"));
	patrolPanel.add(maxY);
	patrolPanel.add(new Button("Apply"));

	scenarioPanel = new Panel();
	scenarioPanel.setLayout(new CardLayout());
	scenarioPanel.add("none", new Panel());
	scenarioPanel.add("scenario", scenarioSel);
	auxPanel = new Panel();
	auxPanel.setLayout(new CardLayout()); // sliding views...
	auxPanel.add("none", new Panel());
	auxPanel.add("direction", directionSel);
	auxPanel.add("patrol", patrolPanel);

	setLayout(new FlowLayout(FlowLayout.LEFT));
	add(scenarioPanel);
	add(auxPanel);
    }

    public Choice scenarioSel = new Choice();
    public Choice directionSel = new Choice();
    public Panel patrolPanel;
    private Panel scenarioPanel;
    private Panel auxPanel;
    public TextField minX, maxX, minY, maxY;

    public void setTarget(Widget w)
    {
	CardLayout scenarioLayout = (CardLayout) scenarioPanel.getLayout();
	CardLayout auxLayout = (CardLayout) auxPanel.getLayout();
	// A null widget skips both instanceof branches below and reaches the final else, so the
	// auxiliary card is set to "none" again. The scenario card is switched only here.
	if (w == null)
	{
	    scenarioLayout.show(scenarioPanel, "none");
	    auxLayout.show(auxPanel, "none");
	}

	if (w instanceof Unit)
	{
	    Unit u = (Unit) w;
	    auxLayout.show(auxPanel, "direction");
	    directionSel.select(u.getDirection());
	}
	else if (w instanceof Helicopter)
	{
	    Helicopter H = (Helicopter) w;
	    // The fields show edges rather than sizes: a region (100, 50, 200, 30) shows Min X 100,
	    // Max X 300, Min Y 50 and Max Y 80.
	    Rectangle r = H.getPatrolRegion();
	    minX.setText(Integer.toString(r.x));
	    maxX.setText(Integer.toString(r.x + r.width));
	    minY.setText(Integer.toString(r.y));
	    maxY.setText(Integer.toString(r.y + r.height));
	    auxLayout.show(auxPanel, "patrol");
	}
	else auxLayout.show(auxPanel, "none");
    }

}
