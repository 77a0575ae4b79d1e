/*
 * A FileDialog whose show() holds a lock made per instance, so another thread's show() waits until
 * the current one returns.
 */
import java.awt.FileDialog;
import java.awt.Frame;

public class MyFileDialog extends FileDialog {
    private Object lockObj;
    
    public MyFileDialog(Frame parent, String title, int mode) {
        super(parent, title, mode);
        lockObj = new Object();
    }
    
    /* serializes show() calls on this dialog */
    public void show() {
	synchronized (lockObj) {
	    super.show();
	}
    }
}
