/*
 * Checks the scenario dialog with tanks on a 2000-wide mission. Clicking a unit while a scenario
 * is selected toggles its membership, Update sets a scenario's value, and Delete removes one and
 * renumbers the rest. List items read "#index: value(members)".
 */
package mirivo;

import static org.junit.Assert.*;

import java.awt.Event;
import java.awt.List;

import mirivo.widgets.ImpObject;

import org.junit.Test;

public class ScenarioTest {
    static void select(List list, int index) {
	list.select(index);
	// list.select posts no event, so LIST_SELECT is posted for the dialog to see.
	list.postEvent(new Event(list, Event.LIST_SELECT, new Integer(index)));
    }

    static ImpObject tank(MainFrame mf, int i) {
	return (ImpObject)mf.MP.m.baddies.elementAt(i);
    }

    @Test public void scenariosAreAddedUpdatedAndJoinedByAClick() {
	MainFrame mf = Gui.frame(2000);
	Gui.place(mf, "Ground Units", "Tank", 100, 300);
	Gui.action(mf, "Scenarios..");
	ScenarioDialog sd = mf.editingScenarios;
	assertTrue(sd.isShowing());
	sd.selector.select(1);
	Gui.press(sd, "Add");
	Gui.press(sd, "Add");
	List list = sd.scenarioLists[1];
	select(list, 1);
	Gui.click(mf.MP, 100, 420);
	assertEquals(1, tank(mf, 0).getScenarioIndex(1));
	assertEquals("#1: 1(1)", list.getItem(1));
	// A second click on a member takes it out again, so the count drops to 0.
	Gui.click(mf.MP, 100, 420);
	assertEquals(-1, tank(mf, 0).getScenarioIndex(1));
	Gui.answer(sd, "4", "Update");
	assertEquals(4, mf.MP.m.getScenario(1, 1));
	assertEquals("#1: 4(0)", list.getItem(1));
	assertEquals("#0: 1(0)", list.getItem(0));
	Gui.press(sd, "Done!");
	assertNull(mf.editingScenarios);
	assertFalse(sd.isShowing());
	// Once the dialog is closed, a click places a unit again.
	Gui.place(mf, "Ground Units", "Tank", 300, 300);
	assertEquals(2, mf.MP.m.baddies.size());
    }

    @Test public void deletingAScenarioMovesTheLaterOnesDown() {
	MainFrame mf = Gui.frame(2000);
	Mission m = mf.MP.m;
	for (int i = 0; i < 3; i++) {
	    Gui.place(mf, "Ground Units", "Tank", 100 + 200 * i, 300);
	    tank(mf, i).setScenarioIndex(0, m.createScenario(0, i + 1));
	}
	Gui.action(mf, "Scenarios..");
	ScenarioDialog sd = mf.editingScenarios;
	select(sd.scenarioLists[0], 0);
	Gui.press(sd, "Delete");
	// Deleting index 0 drops its member to -1 and moves each later index down by one, keeping
	// values 2 and 3.
	assertEquals(-1, tank(mf, 0).getScenarioIndex(0));
	assertEquals(0, tank(mf, 1).getScenarioIndex(0));
	assertEquals(1, tank(mf, 2).getScenarioIndex(0));
	assertEquals(2, m.getScenarioCount(0));
	assertEquals(3, m.getScenario(0, 1));
	assertEquals(2, sd.scenarioLists[0].getItemCount());
	assertEquals("#0: 2(1)", sd.scenarioLists[0].getItem(0));
	assertEquals("#1: 3(1)", sd.scenarioLists[0].getItem(1));
	Gui.press(sd, "Done!");
    }
}
