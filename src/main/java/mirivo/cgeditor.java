/*
 * Launches the editor as a standalone program: each widget class queues its images on the shared
 * sprite manager, the thread waits for all of them to load, and then the main frame is shown.
 */
package mirivo;

import mirivo.widgets.Ground;
import mirivo.widgets.ImpObject;
import mirivo.widgets.Scenery;

public class cgeditor {
    static MainFrame MF;

    public static void main(String[] args)
    {

	SpriteManager SM = SpriteManager.getDefaultSpriteManager();
	Background.registerImages();
	Ground.registerImages();
	ImpObject.registerImages();
	Scenery.registerImages();

        try {
	    System.err.print("Loading graphics..");
	    SM.loadAllImages();
	    System.err.println("done!");
	}
	catch (InterruptedException ex) {
	    System.err.println("Initialization error! Bailing.");
	    System.exit(0);
	}

	// The frame is built only after every queued image has loaded.
	MF = new MainFrame(5000);
	MF.setSize(MF.preferredSize());
	MF.show();
    }
 }
