package mirivo;

import mirivo.widgets.Baddie;
import mirivo.widgets.Building;
import mirivo.widgets.Generator;
import mirivo.widgets.Ground;
import mirivo.widgets.Helicopter;
import mirivo.widgets.ImpObject;
import mirivo.widgets.MapObject;
import mirivo.widgets.Plane;
import mirivo.widgets.RedPlane;
import mirivo.widgets.Scenery;
import mirivo.widgets.Turret;
import mirivo.widgets.Unit;
import mirivo.widgets.Widget;

import java.awt.Point;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/** Represents a mission in progress.
  */
// NOTE how scenarioindices are saved implicitly
public class Mission {
	/**
	 * Mission width. Ground is tiled across it in steps of 640, and it is saved twice in the file.
	 */
	public int width;

	/**
	 * One Vector per scenario type 0..3. Each element is an Integer count for that scenario index.
	 * Which objects belong is kept by each ImpObject's own per-type index.
	 */
	public Vector[] scenarios = new Vector[4]; // Vector of Integers
	public int backgroundType = Background.TYPE_0;
	public int groundType = Ground.TYPE_MIN;

	public Vector scenery = new Vector();   // MapObject
	public Vector ground = new Vector();	// Ground objects
	public Vector buildings = new Vector(); // Building
	public Vector friendlies = new Vector();// Baddie
	public Vector generators = new Vector();// Generator
	public Vector baddies = new Vector();   // Baddie

	public String missionText = "(HAHA!)"; // Default mission text

	/**
	 * Always written as the first int of a saved file.
	 */
	private final int MAGIC = 0x7370616D;	// magic number

	/** Creates a mission with an empty set of objects and a width. */
	public Mission(int w) {
		width = w;
		// width must already be set, since the ground tiles are laid out across it.
		setGround(groundType);
		for(int i=0;i<4;i++)
			scenarios[i] = new Vector();
	}

	/** Returns the members of scenario 'scID', index 'index'.
	  * @param scID must be 0..3
	  */
	public Vector getScenarioMembers(int scID,int index) {
		if (scID < 0 || scID >= 4) {
			throw new IllegalArgumentException("Illegal scenario type!");
		}
		if (index >= scenarios[scID].size()) {
			throw new IllegalArgumentException("Illegal scenario index!");
		}
		// Matching objects are gathered from buildings, generators, friendlies and baddies, in
		// that order.
		Vector members = new Vector();
		for(int i=0;i<buildings.size();i++) {
			ImpObject o = (ImpObject) buildings.elementAt(i);
			if (o.getScenarioIndex(scID) == index) {
				members.addElement(o);
			}
		}
		for(int i=0;i<generators.size();i++) {
			ImpObject o = (ImpObject) generators.elementAt(i);
			if (o.getScenarioIndex(scID) == index) {
				members.addElement(o);
			}
		}
		for(int i=0;i<friendlies.size();i++) {
			ImpObject o = (ImpObject) friendlies.elementAt(i);
			if (o.getScenarioIndex(scID) == index) {
				members.addElement(o);
			}
		}
		for(int i=0;i<baddies.size();i++) {
			ImpObject o = (ImpObject) baddies.elementAt(i);
			if (o.getScenarioIndex(scID) == index) {
				members.addElement(o);
			}
		}
		return members;
	}

	/** Returns number of items in scenario 'scID', index 'index'.
	  * @param scID must be 0..3
	  */
	public int getScenarioMemberCount(int scID,int index) {
		if (scID < 0 || scID >= 4) {
			throw new IllegalArgumentException("Illegal scenario type!");
		}
		if (index >= scenarios[scID].size()) {
			throw new IllegalArgumentException("Illegal scenario index!");
		}
		int count = 0;
		for(int i=0;i<buildings.size();i++) {
			ImpObject o = (ImpObject) buildings.elementAt(i);
			if (o.getScenarioIndex(scID) == index) {
				count++;
			}
		}
		for(int i=0;i<generators.size();i++) {
			ImpObject o = (ImpObject) generators.elementAt(i);
			if (o.getScenarioIndex(scID) == index) {
				count++;
			}
		}

		for(int i=0;i<friendlies.size();i++) {
			ImpObject o = (ImpObject) friendlies.elementAt(i);
			if (o.getScenarioIndex(scID) == index) {
				count++;
			}
		}
		for(int i=0;i<baddies.size();i++) {
			ImpObject o = (ImpObject) baddies.elementAt(i);
			if (o.getScenarioIndex(scID) == index) {
				count++;
			}
		}
		return count;
	}

	/** Creates a scenario for this mission.. */
	public int createScenario(int scID) {
		return createScenario(scID,0);
	}

	/** Creates a scenario for this mission with n items.. */
	public int createScenario(int scID,int n) {
		if (scID < 0 || scID >= 4) {
			throw new IllegalArgumentException("Illegal scenario type!");
		}
		// Appends a count entry. The returned index is its position, so the first scenario of a
		// type gets 0.
		scenarios[scID].addElement(new Integer(n));
		return scenarios[scID].size()-1;
	}

	/** Returns the number of scenarios for scenario type 'scID'. */
	public int getScenarioCount(int scID) {
		if (scID < 0 || scID >= 4) {
			throw new IllegalArgumentException("Illegal scenario type!");
		}
		return scenarios[scID].size();
	}

	/** Sets the number of elements in scenario 'scID', index 'index' to 'n'. */
	public void setScenario(int scID,int index,int n) {
		if (scID < 0 || scID >= 4) {
			throw new IllegalArgumentException("Illegal scenario type!");
		}
		if (index >= scenarios[scID].size()) {
			throw new IllegalArgumentException("Illegal scenario index!");
		}
		scenarios[scID].setElementAt(new Integer(n),index);
	}

	/** Gets the number of elements in scenario 'scID', index 'index'.. */
	public int getScenario(int scID,int index) {
		if (scID < 0 || scID >= 4) {
			throw new IllegalArgumentException("Illegal scenario type!");
		}
		if (index >= scenarios[scID].size()) {
			throw new IllegalArgumentException("Illegal scenario index!");
		}
		return ((Integer) scenarios[scID].elementAt(index)).intValue();
	}

	/** Deletes scenario index 'index' and shifts other scenarios down. */
	public void deleteScenario(int scID,int index) {
		if (scID < 0 || scID >= 4) {
			throw new IllegalArgumentException("Illegal scenario type!");
		}
		if (index >= scenarios[scID].size()) {
			throw new IllegalArgumentException("Illegal scenario index!");
		}
		// Members of the later scenarios are collected before removal, while their stored indices
		// still match positions. Each is then set one lower: deleting index 1 of 0,1,2 turns
		// members of 2 into members of 1.
		Vector later = new Vector(); // members of the ones after it
		for(int i=index+1;i<scenarios[scID].size();i++)
			later.addElement(getScenarioMembers(scID,i));
		removeScenario(scID,index);
		for(int i=0;i<later.size();i++) {
			Vector v = (Vector) later.elementAt(i);
			for(int j=0;j<v.size();j++) {
				((ImpObject) v.elementAt(j)).setScenarioIndex(scID,index+i);
			}
		}
	}
	/** Removes scenario index 'index'.
	  * @param scID must be 0..3
	  * This does not shift other scenarios down.*/
	private void removeScenario(int scID, int index) {
		if (scID < 0 || scID >= 4) {
			throw new IllegalArgumentException("Illegal scenario type!");
		}
		if (index >= scenarios[scID].size()) {
			throw new IllegalArgumentException("Illegal scenario index!");
		}
		// Members are cleared while the entry still exists, so getScenarioMembers can still find
		// them by index.
		Vector v = getScenarioMembers(scID,index);
		for(int i=0;i<v.size();i++) {
			((ImpObject) v.elementAt(i)).clearScenario(scID);
		}
		scenarios[scID].removeElementAt(index);
	}

	/** Sets the ground type number. */
	public void setGround(int i) {
		if (i < Ground.TYPE_MIN || i > Ground.TYPE_MAX) {
			throw new IllegalArgumentException("Illegal ground type!");
		}
		// Fill the ground.
		groundType = i;
		// Old tiles are dropped, so calling this again replaces the ground rather than adding to
		// it.
		ground.removeAllElements();
		// One tile every 640 units from 0. Width 5000 gives tiles at 0, 640, ..., 4480: eight
		// tiles.
		for(int x=0;x<width;x+=640) {
			// Create a new MapObject
			Widget go = new Ground(i);
			go.setLocation(x,MissionPane.GROUNDLEVEL);
			ground.addElement(go);
		}
	}

	/** Sets the background type number. */
	public void setBackground(int i) {
		if (i < Background.TYPE_MIN || i > Background.TYPE_MAX) {
			throw new IllegalArgumentException("Illegal background type!");
		}
		backgroundType = i;
	}
	public Building getLandingPad() {
		for(int i=0;i<buildings.size();i++) {
			Building b = (Building) buildings.elementAt(i);
			if (b.getType() == ImpObject.TYPE_LANDING_PAD) {
				return b;
			}
		}
		return null;
	}

	/** Writes the game data to a file.. */
	public void write(File f) throws IOException {
		// First, we write the magic number.
		FileOutputStream out = new FileOutputStream(f);
		BufferedOutputStream bos = new BufferedOutputStream(out);
		IntelOutputStream pos = new IntelOutputStream(bos);
		// Fields carry no tags, so this write order must match the reading constructor exactly.
		pos.writeIntelInt(MAGIC);

		// Then a 1 (unknown)
		pos.writeIntelInt(1);

		// Then we write the mission text
		// First we calculate the offsets!
		int lineCount = MissionTextDialog.countLines(missionText);

		// Line start offsets..
		int offsets[] = new int[lineCount+1];
		// Each line starts one past the previous newline, and the extra last entry is the text
		// length. "ab\ncd" with a line count of 2 gives offsets [0, 3, 5].
		for(int i=0,offset = -1;i<lineCount;i++) {
			offsets[i] = offset+1;
			offset = missionText.indexOf("\n",offset+1);
		}
		offsets[offsets.length-1] = missionText.length();

		pos.writeIntelInt(lineCount);

		System.err.println("Linecount: "+lineCount);
		// Newlines are stored as NUL characters; the reading constructor turns them back into
		// newlines.
		pos.writeIntelString(missionText.replace('\n','\0'));
		for(int i=0;i<offsets.length;i++) {
			pos.writeIntelInt(offsets[i]);
			System.err.print("["+offsets[i]+"]");
		}
		System.err.print("\n");

		// Then a 1 (unknown)
		pos.writeIntelInt(1);

		// Then we write the background type
		pos.writeIntelInt(backgroundType);

		// Then three 0s (unknown)
		pos.writeIntelInt(0);
		pos.writeIntelInt(0);
		pos.writeIntelInt(0);

		// Now 640 (unknown.)
		pos.writeIntelInt(640);

		// Now the mission width.
		pos.writeIntelInt(width);

		// Now, layer 0, the scenery..
		pos.writeIntelInt(scenery.size());
		for(int i=0;i<scenery.size();i++) {
			((MapObject) scenery.elementAt(i)).write(pos);
		}

		// Now, layer 1 -- the ground.
		pos.writeIntelInt(ground.size());
		for(int i=0;i<ground.size();i++) {
			((MapObject) ground.elementAt(i)).write(pos);
		}

		// Layers 2-4, for now, empty.
		for(int i=0;i<3;i++) {
			// Three empty layers. The reader throws if any of these counts is non-zero.
			pos.writeIntelInt(0);
		}

		// Now, write length (again)
		pos.writeIntelInt(width);

		// Write total number of objects..
		pos.writeIntelInt(buildings.size()+
					 generators.size() +
					 friendlies.size() +
					 baddies.size());

		// First, the buildings..
		for(int i=0;i<buildings.size();i++) {
			((ImpObject) buildings.elementAt(i)).write(pos);
		}
		// Generators
		for(int i=0;i<generators.size();i++) {
			((ImpObject) generators.elementAt(i)).write(pos);
		}
		// Friendlies
		for(int i=0;i<friendlies.size();i++) {
			((ImpObject) friendlies.elementAt(i)).write(pos);
		}
		// Baddies
		for(int i=0;i<baddies.size();i++) {
			((ImpObject) baddies.elementAt(i)).write(pos);
		}

		// Then four zeros and two -1s.
		pos.writeIntelInt(0); pos.writeIntelInt(0);
		pos.writeIntelInt(0); pos.writeIntelInt(0);
		// The reader skips these six ints.
		pos.writeIntelInt(-1); pos.writeIntelInt(-1);

		// Scenarios
		for(int i=0;i<4;i++) {
			int limit = scenarios[i].size();
			pos.writeIntelInt(limit);
			for(int k=0;k<limit;k++) {
				int n = ((Integer) scenarios[i].elementAt(k)).intValue();
				pos.writeIntelInt(n);
			}
			// Types 3 and 1 carry one string per scenario after their counts. The reader skips the
			// same strings for the same types.
			if (i == 3) {
				// Scenario mission texts for mission text 3
				for(int k=0;k<limit;k++) {
					pos.writeIntelString("Shame shame.");
				}
			}
			if (i == 1) {
				// Scenario mission texts for mission text 1
				for(int k=0;k<limit;k++) {
					pos.writeIntelString("Shame shame.");
				}
			}
		}

		// Landing pad.
		Point dropAt = getLandingPad().getLocation();
		// getLandingPad() returns null when there is no pad, so callers must check for one before
		// writing.
		pos.writeIntelInt(dropAt.x);
		pos.writeIntelInt(dropAt.y);

		System.err.println("Landing pad at: ["+dropAt.x+", "+dropAt.y+"]");

		pos.flush();

		pos.close();
	}

	private static ImpObject getImpObject(IntelInputStream in)
	throws IOException {
		Vector items = new Vector();

		// Record layout: category, type, x, y, four scenario indices, an item count, the items,
		// then one more int that is read and dropped.
		int category = in.readIntelInt();
		int type = in.readIntelInt();
		int x = in.readIntelInt();
		int y = in.readIntelInt();
		int s0 = in.readIntelInt();
		int s1 = in.readIntelInt();
		int s2 = in.readIntelInt();
		int s3 = in.readIntelInt();
		int numItems = in.readIntelInt();
		// Additional items
		for(int i=0;i<numItems;i++) {
			items.addElement(new Integer(in.readIntelInt()));
		}
		in.readIntelInt();

		ImpObject newObj = null;
      switch(type) {
	case ImpObject.TYPE_PLAYERSOLDIER:
	case ImpObject.TYPE_TANK:
	case ImpObject.TYPE_RED_TANK: case ImpObject.TYPE_JEEP:
	case ImpObject.TYPE_RED_JEEP: case ImpObject.TYPE_TROOP_CARRIER: case ImpObject.TYPE_RED_TROOP_CARRIER:
		// A unit.
		newObj = new Unit(category,type,x,y,s0,s1,s2,s3,items);
		break;
	case ImpObject.TYPE_AA: case ImpObject.TYPE_RED_AA: case ImpObject.TYPE_PATRIOT: case ImpObject.TYPE_RED_PATRIOT:
		// A turret
		newObj = new Turret(category,type,x,y,s0,s1,s2,s3,items);
		break;
	case ImpObject.TYPE_HELICOPTER:
		// A flying helicopter
		newObj = new Helicopter(category,type,x,y,s0,s1,s2,s3,items);
		break;
	case ImpObject.TYPE_RED_HELICOPTER: case ImpObject.TYPE_TROOP_HELICOPTER: case ImpObject.TYPE_MINE:
	case ImpObject.TYPE_TRUCK_MINE: case ImpObject.TYPE_BLIMP: case ImpObject.TYPE_RED_BLIMP:
		// Other baddies.
		newObj = new Baddie(category,type,x,y,s0,s1,s2,s3,items);
		break;
	case ImpObject.TYPE_PLANE:
		// Blue plane
		newObj = new Plane(category,type,x,y,s0,s1,s2,s3,items);
		break;
	case ImpObject.TYPE_RED_PLANE:
		// Red plane
		newObj = new RedPlane(category,type,x,y,s0,s1,s2,s3,items);
		break;

	case ImpObject.TYPE_LANDING_PAD: case ImpObject.TYPE_BRIDGE: case ImpObject.TYPE_FUEL_DEPOT: case ImpObject.TYPE_RADAR_JAMMER: case ImpObject.TYPE_BUNKER:
	case ImpObject.TYPE_BADDIE_HAVEN: case ImpObject.TYPE_PLAYER_HAVEN:
		// buildings
		newObj = new Building(category,type,x,y,s0,s1,s2,s3,
			items);
		break;

	case ImpObject.TYPE_GENERATOR:
		newObj = new Generator(category,type,x,y,s0,s1,s2,s3,items);
		break;
	default:
		// An unknown type aborts the whole load with an IOException.
		throw new IOException("Unknown object type: "+type);
      }
	return newObj;
	}

	/** Loads a mission from a stream 'is'. */
	public Mission(InputStream is) throws IOException {
		super();
		IntelInputStream in = new IntelInputStream(is);

		int whatsDis;
		// The magic number and the int after it are read but not checked.
		whatsDis = in.readIntelInt();
		whatsDis = in.readIntelInt();

		// now read the mission text
		int linec;		// line count
		linec = in.readIntelInt();
		missionText = in.readIntelString();
		missionText = missionText.replace('\0','\n');
		// Not actually using this data..
		for(int i=0;i < linec+1;i++) {
			whatsDis = in.readIntelInt();
		}

		// Read the background count
		whatsDis = in.readIntelInt();
		// The writer puts a 1 before the background type, so any other count is rejected.
		if (whatsDis != 1) {
			throw new IOException("More than one background!!");
		} else {
			// Read the background type number
			whatsDis = in.readIntelInt();
			setBackground(whatsDis);
		}
		// Skip past 5 more numbers
		for(int i=0;i<5;i++)
			whatsDis=in.readIntelInt();
		
		// Read scenery.
		whatsDis = in.readIntelInt(); // get number of items
		for(int i=0;i<whatsDis;i++) {
			scenery.addElement(new Scenery(in));
		}

		// Read ground.
		whatsDis = in.readIntelInt(); // get number of items
		for(int i=0;i<whatsDis;i++) {
			ground.addElement(new Ground(in));
		}

		for(int i=0;i<3;i++) {
			whatsDis = in.readIntelInt();
			if (whatsDis != 0) {
				throw new IOException("Error: item " +
					  "found in layer "+(i+1));
			}
		}

		// Width comes from the second copy, which is written after the layer counts.
		width = in.readIntelInt();

		// Now we read the objects..
		whatsDis = in.readIntelInt(); // num of them
		int impCount = whatsDis;

		for(int i=0;i<impCount;i++) {
			ImpObject o = getImpObject(in);
			// Generator is tested first, so a type that is also a Building goes to generators.
			// Everything that is not a building is stored in baddies.
			if (o instanceof Generator) {
				generators.addElement(o);
			} else if (o instanceof Building) {
				buildings.addElement(o);
			} else {
				baddies.addElement(o);
			}
		}

		// Skip over 6.
		for(int i=0;i<6;i++)
			whatsDis=in.readIntelInt();
			
		// Read the scenarios.
		for(int i=0;i<4;i++) {
			scenarios[i] = new Vector();
		}
		for(int stage = 0;stage < 4; stage++) {
			int scenCount = in.readIntelInt();
			for(int j=0;j<scenCount;j++) {
				createScenario(stage,in.readIntelInt());
			}
			if (stage == 3 || stage == 1) {
				for(int j=0;j<scenCount;j++) {
					in.readIntelString();
				}
			}
		}
		// These two ints are the landing pad coordinates. They are read and not kept.
		for(int i=0;i<2;i++)
			whatsDis=in.readIntelInt(); // Skip a couple of ints..
		in.close();
	}
}
