/*
 * Non-modal editor for the mission's scenarios, grouped into four categories picked with the
 * selector. Each category has a List of entries kept in a CardLayout panel under keys "0" to "3",
 * and entry labels are regenerated from the Mission after each change. While the dialog is open,
 * the main frame's editingScenarios refers to it, which puts the mission pane in grouping mode and
 * outlines the selected entry's members. Done clears that reference, and the nested button panel
 * handles the Add, Update, Delete and Done actions.
 */
package mirivo;

import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;

public class ScenarioDialog extends Dialog
{
    /**
     * Its constructor assigns owner.selector, owner.scName and owner.count, so the owner must not
     * read them before this panel is built.
     */
    static class ButtonPanel extends Panel
    {
	private ScenarioDialog owner;

	public ButtonPanel(ScenarioDialog owner)
	{
	    this.owner = owner;
	    setLayout(new GridBagLayout());
	    owner.selector = new Choice();
	    owner.selector.addItem("Death Success");
	    owner.selector.addItem("Death Failure");
	    owner.selector.addItem("Rescue Success");
	    owner.selector.addItem("Rescue Failure");
	    owner.selector.select(0);
	    GUIUtils.constrain(this, owner.selector, 0, 0, 1, 1, 0, 0);
	    Panel scname = new Panel();
	    scname.setLayout(new FlowLayout(FlowLayout.CENTER));
	    scname.add(new Label("Name:"));
	    owner.scName = new TextField("", 20);
	    scname.add(owner.scName);
	    GUIUtils.constrain(this, scname, 0,1,1,1,1,0);
	    Panel countP = new Panel();
	    countP.setLayout(new FlowLayout(FlowLayout.CENTER));
	    countP.add(new Label("Count:"));
	    owner.count = new TextField("1", 3);
	    countP.add(owner.count);
	    GUIUtils.constrain(this, countP, 0,2,1,1,1,0);
	    GUIUtils.constrain(this, new Button("Update"), 0,3,1,1,0,0);
	    GUIUtils.constrain(this, new Button("Add"), 0,4,1,1,0,0);
	    GUIUtils.constrain(this, new Button("Delete"), 0,5,1,1,0,0);
	    GUIUtils.constrain(this, new Button("Done!"), 0,6,1,1,0,0);
	}

	public boolean handleEvent(Event evt)
	{
	    switch (evt.id)
	    {
	    case Event.ACTION_EVENT:
		// For button and choice actions the argument is the label or the selected item; a null
		// argument is swallowed.
		String arg = (String) evt.arg;
		if (arg == null) return true;
		if (evt.target == owner.selector)
		{
		    // Showing card "n" for selector index n keeps the visible list in step with the chosen
		    // category.
		    LayoutManager LM = owner.scenarioListPanel.getLayout();
		    if (LM instanceof CardLayout)
		    {
			CardLayout CL = (CardLayout) LM;
			CL.show(owner.scenarioListPanel, Integer.toString(owner.selector.getSelectedIndex()));
		    }
		    owner.MF.MP.repaint();
		    return true;
		}
		else if (arg.equals("Add"))
		{
		    int c;
		    try
		    {
			// A count that does not parse makes Add and Update silently do nothing.
			c = Integer.parseInt(owner.count.getText());
		    }
		    catch (NumberFormatException e)
		    {
			return true;
		    }
		    int x = owner.selector.getSelectedIndex();
		    // createScenario returns the new scenario's index, which labels the appended entry.
		    int n = owner.MF.MP.m.createScenario(x, c);
		    String s = owner.genScenarioListString(owner.MF.MP.m, x, n);
		    owner.scenarioLists[x].add(s);
		    return true;
		}
		else if (arg.equals("Delete"))
		{
		    int x = owner.selector.getSelectedIndex();
		    int y = owner.scenarioLists[x].getSelectedIndex();
		    if (y < 0) return true;
		    owner.MF.MP.m.deleteScenario(x, y);
		    owner.scenarioLists[x].remove(y);
		    // Entries after the deleted one shift down, so their numbers are regenerated; deleting
		    // #1 of three relabels the old #2 as #1.
		    for (int i = y; i < owner.scenarioLists[x].getItemCount(); i++)
			owner.scenarioLists[x].replaceItem(owner.genScenarioListString(owner.MF.MP.m, x, i), i);
		    return true;
		}
		else if (arg.equals("Update"))
		{
		    int x = owner.selector.getSelectedIndex();
		    int y = owner.scenarioLists[x].getSelectedIndex();
		    if (y < 0) return true;
		    int c;
		    try
		    {
			c = Integer.parseInt(owner.count.getText());
		    }
		    catch (NumberFormatException e)
		    {
			return true;
		    }
		    owner.MF.MP.m.setScenario(x, y, c);
		    // fix the listing...
		    String s = owner.genScenarioListString(owner.MF.MP.m, x, y);
		    owner.scenarioLists[x].replaceItem(s, y);
		    return true;
		}
		else if (arg.equals("Done!"))
		{
		    // Refresh data with CP...
		    owner.MF.editingScenarios = null;
		    owner.MF.MP.repaint();
		    owner.hide();
		    owner.dispose();
		    owner.MF.CP.refreshScenarioSelector();
		    return true;
		}
		return false;
	    }
	    return super.handleEvent(evt);
	}
    }

    public List[] scenarioLists = new List[4];
    private Panel scenarioListPanel = new Panel();
    private ButtonPanel BP;
    public MainFrame MF;
    private TextField count;
    private TextField scName;
    public Choice selector;

    public ScenarioDialog(MainFrame parent)
    {
	super(parent, "Scenarios", false);
	this.MF = parent;
	setLayout(new GridBagLayout());
	buildScenarioListPanel(parent.MP.m);
	BP = new ButtonPanel(this);
	GUIUtils.constrain(this, scenarioListPanel, 0, 0, 1, 1, 0, 1);
	GUIUtils.constrain(this, BP, 1, 0, 1, 1, 1, 0);
	pack();
	Dimension size = parent.getSize();
	Dimension ourSize = getSize();
	Point loc = parent.getLocation();
	setLocation((size.width - ourSize.width) / 2 + loc.x,
		    (size.height - ourSize.height) / 2 + loc.y);
    }

    /**
     * LIST_SELECT carries the selected index, which loads that scenario's count into the Count
     * field. Select and deselect both repaint the pane so the outlines follow the selection.
     */
    public boolean handleEvent(Event evt)
    {
	switch (evt.id)
	{
	case Event.LIST_SELECT:
		int newNum = ((Integer) evt.arg).intValue();
		count.setText(Integer.toString(MF.MP.m.getScenario(selector.getSelectedIndex(), newNum)));
		MF.MP.repaint(); // repaint to display highlighted items...
		return true;
	case Event.LIST_DESELECT:
		MF.MP.repaint(); // repaint to remove highlighted items...
		return true;
	}
	return super.handleEvent(evt);
    }

    private void buildScenarioListPanel(Mission m)
    {
	scenarioListPanel.setLayout(new CardLayout());
	// One List per category, filled with the mission's existing scenarios.
	for (int x = 0; x < 4; x++)
	{
	    scenarioLists[x] = new List();
	    for (int y = 0; y < m.getScenarioCount(x); y++)
	    {
		scenarioLists[x].add(genScenarioListString(m, x, y));
	    }
	    scenarioListPanel.add(Integer.toString(x), scenarioLists[x]);
	}
    }

    private String genScenarioListString(Mission m, int x, int y)
    {
	// Index 2 with value 5 and 3 members gives "#2: 5(3)".
	return "#" + y + ": " + m.getScenario(x,y) + "(" + m.getScenarioMemberCount(x,y) + ")";
    }

    /**
     * Called by the mission pane after a membership toggle. The entry is selected again so the
     * pane keeps outlining its members.
     */
    public void refreshData()
    {
	int x = selector.getSelectedIndex();
	int y = scenarioLists[x].getSelectedIndex();
	if (y < 0) return;
	scenarioLists[x].replaceItem(genScenarioListString(MF.MP.m, x, y), y);
	scenarioLists[x].select(y);
    }
}
