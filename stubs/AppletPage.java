/*
 * Stand-in for the web browser that runs the editor's applets: no browser
 * or applet viewer that runs applets can be had here. It does the browser's
 * part and no more: it creates the applet named on its command line, puts
 * it in a small page window, calls init() then start() and shows the page;
 * closing the page window calls stop() then destroy(), as leaving the page does.
 *
 *   java -cp CLASSPATH AppletPage mirivo.webCgeditor
 */
import java.applet.Applet;
import java.awt.Event;
import java.awt.Frame;

public class AppletPage extends Frame {
    private Applet applet;

    public AppletPage(Applet applet) {
	super("Applet page: " + applet.getClass().getName());
	this.applet = applet;
	add("Center", applet);
	setSize(400, 100);
    }

    public boolean handleEvent(Event evt) {
	if (evt.id == Event.WINDOW_DESTROY) {
	    applet.stop();
	    applet.destroy();
	    hide();
	    dispose();
	    return true;
	}
	return super.handleEvent(evt);
    }

    public static void main(String[] args) throws Exception {
	Applet applet = (Applet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
	AppletPage page = new AppletPage(applet);
	applet.init();
	applet.start();
	page.show();
    }
}
