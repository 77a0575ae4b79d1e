/*
 * Stand-in for Netscape Navigator's netscape.security.PrivilegeManager.
 * The browser can't be had here; this lets the editor's code run and
 * prints the privilege that it was asked for. It grants nothing.
 * Kept off the editor's own class path: MainFrame probes for this class
 * to decide that it runs inside Netscape.
 */
package netscape.security;

public class PrivilegeManager {
    public static void enablePrivilege(String target) {
	System.err.println("PrivilegeManager: enablePrivilege(\"" + target + "\")");
    }
}
