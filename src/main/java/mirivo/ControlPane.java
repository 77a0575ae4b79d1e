/*
 * Builds the editor's tool strip: a category Choice, a card panel holding one item Choice per
 * category, and a PropertiesPanel. handleEvent flips the card when the category changes, passes
 * the direction choice to the targeted Unit, and on Apply parses the four patrol bounds and hands
 * them to the targeted Helicopter.
 */
package mirivo;

import mirivo.widgets.Helicopter;
import mirivo.widgets.ImpObject;
import mirivo.widgets.Scenery;
import mirivo.widgets.Unit;

import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Event;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.ScrollPane;

public class ControlPane extends Panel {
    protected MissionPane MP;
    
    public PropertiesPanel PP;
    public ScrollPane PSP;
    public Choice selector, scenerySel, buildingsSel;
    public Choice airUnitsSel, groundUnitsSel, turretsSel;
    public Panel auxPanel;
    public Panel scenarioPanel;
    
    public ControlPane(MissionPane mp) {
        MP = mp;
	
	setLayout(new GridBagLayout());
	
	selector = new Choice();
	selector.addItem("Scenery");
	selector.addItem("Buildings");
	selector.addItem("Air Units");
	selector.addItem("Ground Units");
	selector.addItem("Turrets");
	// Delete and Properties have no card, so choosing them leaves the last card showing.
	selector.addItem("Delete");
	selector.addItem("Properties");
	GUIUtils.constrain(this, selector, 0, 0, 1, 1, 0.0, 0.0);
	
	scenerySel = new Choice();
	for (int i = Scenery.MIN_FH; i <= Scenery.MAX_FH; i++)
	    scenerySel.addItem(Scenery.nameForSceneryFH(i));
	
	buildingsSel = new Choice();
	for (int i = ImpObject.TYPE_LANDING_PAD; i <= ImpObject.TYPE_GENERATOR; i++)
	    buildingsSel.addItem(ImpObject.nameForImpType(i));

	airUnitsSel = new Choice();
	for (int i = ImpObject.TYPE_HELICOPTER; i <= ImpObject.TYPE_RED_BLIMP; i++)
	    if (ImpObject.nameForImpType(i) != null)
	        airUnitsSel.addItem(ImpObject.nameForImpType(i));
	groundUnitsSel = new Choice();
	// Skips codes with a null name and, per the test below, every code from TYPE_AA up.
	for (int i = ImpObject.TYPE_PLAYERSOLDIER; i <= ImpObject.TYPE_RED_PATRIOT; i++)
	    if (ImpObject.nameForImpType(i) != null)
	        // turrets (40..43) get their own list
	        if (i < ImpObject.TYPE_AA || i > ImpObject.TYPE_RED_PATRIOT)
	            groundUnitsSel.addItem(ImpObject.nameForImpType(i));
	turretsSel = new Choice();
	for (int i = ImpObject.TYPE_AA; i <= ImpObject.TYPE_RED_PATRIOT; i++)
	    turretsSel.addItem(ImpObject.nameForImpType(i));

	// Card names differ from the selector labels (AirUnits versus Air Units), so handleEvent maps
	// one to the other explicitly.
	auxPanel = new Panel();
	auxPanel.setLayout(new CardLayout());
	auxPanel.add("Scenery", scenerySel);
	auxPanel.add("Buildings", buildingsSel);
	auxPanel.add("AirUnits", airUnitsSel);
	auxPanel.add("GroundUnits", groundUnitsSel);
	auxPanel.add("Turrets", turretsSel);
	GUIUtils.constrain(this, auxPanel, 1, 0, 1, 1, 0.0, 0.0);
	
	
	PP = new PropertiesPanel();
	refreshScenarioSelector();
	GUIUtils.constrain(this, PP, 2, 0, 1, 1, 0.0, 0.0);
    }
    
    public void refreshScenarioSelector() {
    }
    
    public boolean handleEvent(Event evt) {
        if ((evt.id == Event.ACTION_EVENT) &&
	    (evt.target == PP.directionSel)) {
	    // The selected index is passed as the direction; MP.targeted must be a Unit or the cast
	    // throws ClassCastException.
	    int i = PP.directionSel.getSelectedIndex();
	    ((Unit)MP.targeted).setDirection(i);
	}
	// Reached for any Button whose label is Apply; the four bounds go to setPatrolRegion as minX,
	// maxX, minY, maxY.
	if ((evt.id == Event.ACTION_EVENT) &&
	    (evt.target instanceof Button) &&
	    ((String)evt.arg).equals("Apply")) {
	    int a = 0, b = 0, c = 0, d = 0;
	    boolean everythingOK = true;
	    // Each field is parsed on its own so every bad field is cleared, not just the first: minX
	    // 10 with maxX x clears maxX and skips setPatrolRegion.
	    try {
	        a = Integer.parseInt(PP.minX.getText());
	    } catch (NumberFormatException err) {
	        PP.minX.setText("");
		everythingOK = false;
	    }
	    try {
	        b = Integer.parseInt(PP.maxX.getText());
	    } catch (NumberFormatException err) {
	        PP.maxX.setText("");
		everythingOK = false;
	    }
	    try {
	        c = Integer.parseInt(PP.minY.getText());
	    } catch (NumberFormatException err) {
	        PP.minY.setText("");
		everythingOK = false;
	    }
	    try {
	        d = Integer.parseInt(PP.maxY.getText());
	    } catch (NumberFormatException err) {
	        PP.maxY.setText("");
		everythingOK = false;
	    }
	    if (everythingOK)
	        ((Helicopter)MP.targeted).setPatrolRegion(a, b, c, d);
	}
	if ((evt.id == Event.ACTION_EVENT) &&
	    (evt.target == selector)) {
	    String label = (String)evt.arg;
	    CardLayout cl = (CardLayout)auxPanel.getLayout();
	    if (label.equals("Scenery"))
	        cl.show(auxPanel, "Scenery");
	    if (label.equals("Buildings"))
	        cl.show(auxPanel, "Buildings");
	    if (label.equals("Air Units"))
	        cl.show(auxPanel, "AirUnits");
	    if (label.equals("Ground Units"))
	        cl.show(auxPanel, "GroundUnits");
	    if (label.equals("Turrets"))
	        cl.show(auxPanel, "Turrets");
	    if (label.equals("Properties")) {
	    }
	    // Only selector events are consumed; the direction and Apply branches fall through to
	    // return false, leaving those events to default handling.
	    return true;
	}
	return false;
    }
    
}
