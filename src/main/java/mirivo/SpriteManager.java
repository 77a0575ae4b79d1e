package mirivo;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

/**
 * The SpriteManager class lets you track a collection of images and
 * block until all of them have loaded.  Image files (gif/jpeg),
 * resources and URLs whose content is an ImageProducer are supported.
 * <p>
 * A resource that fails to load with an I/O error yields a null image.
 *
 * @see MediaTracker
 * @see java.net.URL
 * @see ImageProducer
 */
public class SpriteManager extends Hashtable {

    /**
     * The idea is to access the system-supplied SpriteManager where
     * you don't want to mess with creating your own.
     */
    private static SpriteManager def;
    private MediaTracker MT;
    /**
     * Tracker IDs start at 1, and each added image gets its own. loadAllImages waits on all of
     * them whatever their ID.
     */
    private int idcount;
    /**
     * Holds at most 50000 bytes of one resource. Every addImageResource call on this manager
     * reuses it.
     */
    private byte[] buffer = new byte[50000];

    static
    {
	// Built when the class loads, so registerImages code can queue images before any window
	// exists.
	def = new SpriteManager(new Canvas());
    }

    /**
     * You must supply a Component to serve as a parent to any loaded
     * image.  The default manager uses a vacant Canvas.
     *
     * @see java.awt.Component
     */
    public SpriteManager(Component parent)
    {
	MT = new MediaTracker(parent);
    }

    /**
     * Attempts to load the named image file (fullpath or relative).
     */
    public Image addImageFile(String filename) throws IOException
    {
	Image ret = Toolkit.getDefaultToolkit().getImage(filename);
	MT.addImage(ret, ++idcount);
	return ret;
    }

    /** Calls the addImageFile method. */
    public Image addImage(String filename) throws IOException
    {
	return addImageFile(filename);
    }

    // use this for resources from a Jar/Zip file
    public Image addImageResource(Class resClass, String resName)
    {
	InputStream is = resClass.getResourceAsStream(resName);
	System.err.println("InputStream ["+resName+"]: "+is);
	try {
	    // a single read may return only part of the resource
	    int numberBytesRead = 0;
	    int count;
	    // Stops when the buffer is full, or when read returns 0 or -1 at end of stream.
	    while (numberBytesRead < buffer.length
		   && (count = is.read(buffer, numberBytesRead, buffer.length - numberBytesRead)) > 0) {
		numberBytesRead += count;
	    }
 	    is.close();
 	    // Copies out exactly the bytes read, so createImage never sees leftover bytes from an
 	    // earlier resource.
 	    ByteArrayOutputStream fos = new ByteArrayOutputStream(numberBytesRead);
 	    fos.write(buffer, 0, numberBytesRead);
 	    fos.close();
 	    byte[] contentBuffer = fos.toByteArray();
	    
	    // Decoding may finish later. Tracking the image lets loadAllImages wait for it.
	    Image ret = Toolkit.getDefaultToolkit().createImage(contentBuffer);
	    MT.addImage(ret, ++idcount);
	    return ret;
	}
	catch (IOException ex) {
	    System.err.println("Image load error: "+ex);
	}
	// After an I/O error nothing is added to the tracker.
	return null;
    }

    /**
     * Attempts to load a file at the specified URL, using
     * URL.getContent and casting the result to an ImageProducer.
     * The conversion is only universal -if- the target of the URL
     * is an image/gif or image/jpeg file.  If it isn't, a cast
     * exception could be thrown here.  Also, if the file doesn't
     * exist or a network connection can't be established, an
     * IOException will get thrown.
     */
    public Image addImageURL(URL location) throws IOException
    {
	Image ret =
	    Toolkit.getDefaultToolkit()
		.createImage((ImageProducer)location.getContent());
	MT.addImage(ret, ++idcount);
	return ret;
    }

    /**
     * This method will block until all loaded images have arrived.
     * @return always true
     */
    public boolean loadAllImages() throws InterruptedException
    {
	// Returns once every tracked image has either loaded or failed. A failed image does not keep
	// it waiting.
	MT.waitForAll();
	return true;
    }

    /**
     * A shared instance whose tracker parent is a Canvas that is never shown.
     */
    public static SpriteManager getDefaultSpriteManager()
    {
	return def;
    }
}
