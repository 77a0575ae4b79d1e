/*
 * Checks both applets: start shows the editor window and stop hides it. The plain one ends its
 * File menu with Quit. The Netscape one ends it with Close and asks for UniversalFileAccess, which
 * is read from standard error.
 */
package mirivo;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.Menu;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

public class AppletTest {
    static String lastFileItem(Frame f) {
	Menu file = f.getMenuBar().getMenu(0);
	return file.getItem(file.getItemCount() - 1).getLabel();
    }

    @Test public void webCgeditorStartOpensTheEditorAndStopHidesIt() {
	webCgeditor applet = new webCgeditor();
	applet.init();
	applet.start();
	assertTrue(applet.MF.isShowing());
	assertEquals("Quit", lastFileItem(applet.MF));
	applet.stop();
	assertFalse(applet.MF.isShowing());
    }

    /** Runs with Netscape's PrivilegeManager, in a class loader of its own. */
    @Test public void webCgeditorNetscapeStartEnablesFileAccessAndHasNoQuit()
	throws Exception {
	// With the platform loader as parent, the mirivo classes are loaded again from target/classes,
	// and they find netscape.security.PrivilegeManager in the stubs directory.
	ClassLoader netscape = new URLClassLoader(new URL[] {
	    new File("target/classes").toURI().toURL(),
	    new File("target/stubs/netscape").toURI().toURL() },
	    ClassLoader.getPlatformClassLoader());
	Applet applet = (Applet)netscape.loadClass("mirivo.webCgeditorNetscape")
	    .getDeclaredConstructor().newInstance();
	applet.init();
	PrintStream err = System.err;
	ByteArrayOutputStream said = new ByteArrayOutputStream();
	// Standard error is redirected only around start() and put back in finally, so a throwing
	// start cannot leave it captured.
	System.setErr(new PrintStream(said, true));
	try {
	    applet.start();
	} finally {
	    System.setErr(err);
	}
	assertTrue(said.toString().contains("UniversalFileAccess"));
	// Reflection is needed because the applet's class comes from the other loader, so a cast to
	// this loader's class would fail.
	Frame mf = (Frame)applet.getClass().getField("MF").get(applet);
	assertTrue(mf.isShowing());
	assertEquals("Close", lastFileItem(mf));
	applet.stop();
	assertFalse(mf.isShowing());
    }
}
