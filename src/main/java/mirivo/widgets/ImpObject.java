/*
 * Map object standing for a unit, soldier or building, identified by a category and a type code.
 * Static setup loads one icon per named type; the type selects the icon, and a negative category
 * is worked out from the type. Each object also keeps four scenario values, which start at -1, and
 * a vector of Integer items whose meaning depends on the type. write emits a record whose position
 * is the bottom centre, which the loading constructor turns back into a top-left corner; baddies
 * store item 0 last.
 */
package mirivo.widgets;

import mirivo.IntelOutputStream;
import mirivo.SpriteManager;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class ImpObject extends Widget {
    /**
     * Categories run from 2 to 8; setCategory accepts any value in that range, not only the named
     * ones.
     */
    public static final int CAT_MIN = 2;
    public static final int CAT_BADDIE = 2;
    public static final int CAT_BADDIE_GENERATED = 3;
    public static final int CAT_BUILDING = 7;
    public static final int CAT_PLAYERSOLDIER = 8;
    public static final int CAT_MAX = CAT_PLAYERSOLDIER;

    /**
     * Type codes run from 2 to 137 with gaps; the icon table is indexed by code minus 2, and gap
     * codes have no icon.
     */
    public static final int TYPE_MIN = 2;
    public static final int TYPE_PLAYERSOLDIER = 2;
    public static final int TYPE_TANK = 32;
    public static final int TYPE_RED_TANK = 34;
    public static final int TYPE_JEEP = 35;
    public static final int TYPE_RED_JEEP = 37;
    public static final int TYPE_TROOP_CARRIER = 38;
    public static final int TYPE_RED_TROOP_CARRIER = 39;
    public static final int TYPE_AA = 40;
    public static final int TYPE_RED_AA = 41;
    public static final int TYPE_PATRIOT = 42;
    public static final int TYPE_RED_PATRIOT = 43;
    public static final int TYPE_HELICOPTER = 44;
    public static final int TYPE_RED_HELICOPTER = 45;
    public static final int TYPE_TROOP_HELICOPTER = 46;
    public static final int TYPE_PLANE = 48;
    public static final int TYPE_RED_PLANE = 49;
    public static final int TYPE_MINE = 50;
    public static final int TYPE_TRUCK_MINE = 51;
    public static final int TYPE_BLIMP = 52;
    public static final int TYPE_RED_BLIMP = 53;
    public static final int TYPE_BADDIESOLDIER = 54;
    public static final int TYPE_LANDING_PAD = 130;
    public static final int TYPE_BRIDGE = 131;
    public static final int TYPE_FUEL_DEPOT = 132;
    public static final int TYPE_RADAR_JAMMER = 133;
    public static final int TYPE_BUNKER = 134;
    public static final int TYPE_BADDIE_HAVEN = 135;
    public static final int TYPE_PLAYER_HAVEN = 136;
    public static final int TYPE_GENERATOR = 137;
    public static final int TYPE_MAX = TYPE_GENERATOR;

    /**
     * These defaults stay when a constructor is given an out-of-range type or category.
     */
    private int category = CAT_BADDIE;
    private int type = TYPE_TANK;
    /**
     * Four scenario slots; -1 marks an empty slot.
     */
    public int scenario[];

    // Additional parameters - varies by type
    // Vector of Integers
    public Vector items;

    /**
     * Shared by all objects and filled by registerImages, which must run before any object is
     * built.
     */
    private static Image icons[];

    public static void registerImages() {
	SpriteManager SM = SpriteManager.getDefaultSpriteManager();

	// 137 - 2 + 1 gives 136 slots, one per code in range.
	icons = new Image[TYPE_MAX - TYPE_MIN + 1];
	for (int i = TYPE_MIN; i <= TYPE_MAX; i++) {
	    int index = i - TYPE_MIN;
	    String impName = nameForImpType(i);
	    // Unnamed codes such as 33 keep a null slot.
	    if (impName == null) { continue; }
	    // A resource that fails to load also leaves a null icon.
	    icons[index] = SM.addImageResource(ImpObject.class,"imps/"+impName+".gif");
	}
    }

    /**
     * Maps a type code to the base name of its icon file, and typeForImpName maps it back; a code
     * with no name gives null.
     */
    public static String nameForImpType(int impType) {
	String impName = null;
	switch (impType) {
	    case TYPE_PLAYERSOLDIER:
		impName = "PlayerSoldier";
		break;
	    case TYPE_BADDIESOLDIER:
		impName = "BaddieSoldier";
		break;
	    case TYPE_TANK:
		impName = "Tank";
		break;
	    case TYPE_RED_TANK:
		impName = "RedTank";
		break;
	    case TYPE_HELICOPTER:
		impName = "Helicopter";
		break;
	    case TYPE_RED_HELICOPTER:
		impName = "RedHelicopter";
		break;
	    case TYPE_TROOP_HELICOPTER:
		impName = "TroopHelicopter";
		break;
	    case TYPE_PLANE:
		impName = "Plane";
		break;
	    case TYPE_RED_PLANE:
		impName = "RedPlane";
		break;
	    case TYPE_JEEP:
		impName = "Jeep";
		break;
	    case TYPE_RED_JEEP:
		impName = "RedJeep";
		break;
	    case TYPE_TROOP_CARRIER:
		impName = "TroopCarrier";
		break;
	    case TYPE_RED_TROOP_CARRIER:
		impName = "RedTroopCarrier";
		break;
	    case TYPE_MINE:
		impName = "Mine";
		break;
	    case TYPE_RED_BLIMP:
		impName = "RedBlimp";
		break;
	    case TYPE_BLIMP:
		impName = "Blimp";
		break;
	    case TYPE_RED_PATRIOT:
		impName = "RedPatriot";
		break;
	    case TYPE_PATRIOT:
		impName = "Patriot";
		break;
	    case TYPE_RED_AA:
		impName = "RedAA";
		break;
	    case TYPE_AA:
		impName = "AA";
		break;
	    case TYPE_LANDING_PAD:
		impName = "LandingPad";
		break;
	    case TYPE_FUEL_DEPOT:
		impName = "FuelDepot";
		break;
	    case TYPE_BUNKER:
		impName = "Bunker";
		break;
	    case TYPE_RADAR_JAMMER:
		impName = "RadarJammer";
		break;
	    case TYPE_BRIDGE:
		impName = "Bridge";
		break;
	    case TYPE_PLAYER_HAVEN:
		impName = "PlayerHaven";
		break;
	    case TYPE_BADDIE_HAVEN:
		impName = "BaddieHaven";
		break;
	    case TYPE_GENERATOR:
		impName = "Generator";
		break;
	}
	return impName;
    }

    public static int typeForImpName(String impName) {
	// Stays -1 when the name matches none; a null name throws.
	int impType = -1;
	     if (impName.equals("PlayerSoldier"))	impType = TYPE_PLAYERSOLDIER;
	else if (impName.equals("BaddieSoldier"))	impType = TYPE_BADDIESOLDIER;
	else if (impName.equals("Helicopter"))		impType = TYPE_HELICOPTER;
	else if (impName.equals("RedHelicopter"))	impType = TYPE_RED_HELICOPTER;
	else if (impName.equals("TroopHelicopter"))	impType = TYPE_TROOP_HELICOPTER;
	else if (impName.equals("Tank"))		impType = TYPE_TANK;
	else if (impName.equals("RedTank"))		impType = TYPE_RED_TANK;
	else if (impName.equals("Jeep"))		impType = TYPE_JEEP;
	else if (impName.equals("RedJeep"))		impType = TYPE_RED_JEEP;
	else if (impName.equals("TroopCarrier"))	impType = TYPE_TROOP_CARRIER;
	else if (impName.equals("RedTroopCarrier"))	impType = TYPE_RED_TROOP_CARRIER;
	else if (impName.equals("Plane"))		impType = TYPE_PLANE;
	else if (impName.equals("RedPlane"))		impType = TYPE_RED_PLANE;
	else if (impName.equals("Mine"))		impType = TYPE_MINE;
	else if (impName.equals("Blimp"))		impType = TYPE_BLIMP;
	else if (impName.equals("RedBlimp"))		impType = TYPE_RED_BLIMP;
	else if (impName.equals("AA"))			impType = TYPE_AA;
	else if (impName.equals("RedAA"))		impType = TYPE_RED_AA;
	else if (impName.equals("Patriot"))		impType = TYPE_PATRIOT;
	else if (impName.equals("RedPatriot"))		impType = TYPE_RED_PATRIOT;
	else if (impName.equals("LandingPad"))		impType = TYPE_LANDING_PAD;
	else if (impName.equals("Bridge"))		impType = TYPE_BRIDGE;
	else if (impName.equals("FuelDepot"))		impType = TYPE_FUEL_DEPOT;
	else if (impName.equals("RadarJammer"))		impType = TYPE_RADAR_JAMMER;
	else if (impName.equals("Bunker"))		impType = TYPE_BUNKER;
	else if (impName.equals("PlayerHaven"))		impType = TYPE_PLAYER_HAVEN;
	else if (impName.equals("BaddieHaven"))		impType = TYPE_BADDIE_HAVEN;
	else if (impName.equals("Generator"))		impType = TYPE_GENERATOR;
	return impType;
    }

    public Image getImage(int type) {
	// For example, type 44 reads slot 42; codes outside 2 to 137 throw, and gap codes give null.
	return icons[type - TYPE_MIN];
    }    

    public ImpObject(int category, int type) {
	// Starts with the tank icon because the type is not set yet; setType swaps it when the type is
	// in range.
	super(icons[TYPE_TANK - TYPE_MIN]);
	scenario = new int[4];
	clearScenarios();
	// The type must be set before the category, because a negative category is derived from the
	// type.
	setType(type);
	setCategory(category);
	items = new Vector();
    }

    public ImpObject(int category, int type,
			   int x, int y,
			   int s0, int s1, int s2, int s3,
			   Vector i) {
	super(icons[TYPE_TANK - TYPE_MIN]);
	scenario = new int[4];
	clearScenarios();
	setType(type);
	setCategory(category);
	// The given vector is kept, not copied, so later changes made through either reference are
	// shared.
	items = i;
	// the file holds the bottom centre
	setLocation(x - getSize().width / 2, y - getSize().height);
	// With a stored point of (100, 200) and an object size of 32 by 16, the object sits at (84,
	// 184); the stored scenario values then replace the -1 defaults.
	scenario[0] = s0;
	scenario[1] = s1;
	scenario[2] = s2;
	scenario[3] = s3;
    }

    private void clearScenarios() {
	for (int i = 0; i < 4; i++) {
	    clearScenario(i);
        }
    }

    public void clearScenario(int index) {
	// The scenario index must be 0 to 3, and any other index throws; setScenarioIndex and
	// getScenarioIndex apply the same check.
	if (index < 0 || index >= scenario.length) {
	    throw new IllegalArgumentException("Illegal scenario type!");
	}
	scenario[index] = -1;
    }

    public int getCategory() {
	return category;
    }

    public void setCategory(int category) {
	// A negative category means it is derived from the type: type 2 gives player soldier, 32 to 54
	// give baddie, and every other type gives building.
	if (category < 0) {
	    if (type == TYPE_PLAYERSOLDIER) {
		category = CAT_PLAYERSOLDIER;
	    } else if (type >= TYPE_TANK && type <= TYPE_BADDIESOLDIER) {
		category = CAT_BADDIE;
	    } else {
		category = CAT_BUILDING;
	    }
	} else {
	    // A non-negative category outside 2 to 8 is ignored, leaving the previous value.
	    if (category < CAT_MIN || category > CAT_MAX) { return; }
	}
	this.category = category;
    }

    public int getType() {
	return type;
    }

    public void setType(int type) {
	// An out-of-range type is ignored, so both the type and the icon stay as they were.
	if (type < TYPE_MIN || type > TYPE_MAX) { return; }
	this.type = type;
	// A gap code inside the range sets a null icon.
	setIcon(getImage(type));
    }

    public void setScenarioIndex(int index, int value) {
	if (index < 0 || index >= scenario.length) {
	    throw new IllegalArgumentException("Illegal scenario type!");
	}
	scenario[index] = value;
    }

    public int getScenarioIndex(int index) {
	if (index < 0 || index >= scenario.length) {
	    throw new IllegalArgumentException("Illegal scenario type!");
	}
	return scenario[index];
    }

    public void write(OutputStream os) throws IOException {
	// The record holds the category, the type, the bottom-centre x and y, four scenarios, the item
	// count, the items and a closing 0.
	Point location = getLocation();
	Dimension buildsize = getSize();
	IntelOutputStream output = new IntelOutputStream(os);
	System.err.println("Writing "+type+"("+nameForImpType(type)+"): Cat "+category);
	output.writeIntelInt(category);
	output.writeIntelInt(type);
	output.writeIntelInt(location.x + buildsize.width / 2);
	// A location of (84, 184) with a size of 32 by 16 writes x 100 and y 200; through the Building
	// override of getLocation, y comes out as GROUNDLEVEL.
	output.writeIntelInt(location.y + buildsize.height );
	// Write out the four scenario indices
	for (int i = 0; i < 4; i++) { output.writeIntelInt(scenario[i]); }
	// The count includes item 0 even for baddies, since that item is still written, only later.
	int numitems = items.size();
	output.writeIntelInt(numitems);
	// Baddies write their first item after all the others
	for (int i = (this instanceof Baddie)?1:0; i < numitems; i++) {
	  Integer a_num = (Integer)items.elementAt(i);
	  System.err.println("Writing item "+i+" as ["+a_num+"]");
	  // Items must be Integer objects, or the cast throws ClassCastException.
	  output.writeIntelInt(a_num);
	}
	// Mirrors the Baddie loading constructor, which moves this last value back to index 0; a
	// baddie with no items throws here.
	if (this instanceof Baddie) { output.writeIntelInt((Integer)items.elementAt(0)); }
	output.writeIntelInt(0);
    }
}
