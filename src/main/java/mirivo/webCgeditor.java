/*
 * Runs the editor as an applet: init queues every widget image on the shared sprite manager and
 * waits for them, start builds and shows a new main frame, and stop hides it.
 */
package mirivo;

import mirivo.widgets.Ground;
import mirivo.widgets.ImpObject;
import mirivo.widgets.Scenery;

import java.applet.Applet;

public class webCgeditor extends Applet implements Runnable {

    public MainFrame MF;

    public void init()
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
    }

    /**
     * Applet thread
     */
    public void run() {
	// Acts on the frame that start last created, so start must have run first.
	MF.show();
    }

    /**
     * Applet stop
     */
    public void stop() {
	MF.hide();
    }

    /**
     * Applet start
     */    
    public void start() {
        MF = new MainFrame(5000);
	MF.setSize(MF.preferredSize());
	MF.show();
    }
}
