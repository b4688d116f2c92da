/*
 * Runs a MIDlet that lists five vocal exercise MIDI files and plays the chosen one through a Media
 * API Player. The constructor fills the media table, then builds a list of titles in the same
 * order and shows it. Choosing an entry calls play, which loads the resource, creates and realizes
 * the player, and builds an AudioCanvas bound to it. The canvas is then shown, and the player is
 * prefetched and started. The shared fields p and canvas belong to the current playback: pauseApp
 * stops them, and cancelPlayback closes the player and returns to the list.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

//== Here's the MIDlet which steers the whole show.
public class vokalisasi extends MIDlet
implements CommandListener, PlayerListener {

    private Vector piano;
    private List pianolist;
    private List mainMenu;
    private Form about;
    private Form helpvoc;

    private MediaFile getPiano(int index) {
        return (MediaFile)piano.elementAt(index);
    }

    // Player
    private Player p;

    // Media
    private class MediaFile {
        private String fileName;
        private String mimeType;
        private String title;
        /**
         * Resource path handed to the canvas; the value "gada" keeps play from switching the
         * display to the canvas.
         */
        private String image;

        public MediaFile(String title, String fileName, String mimeType, String image) {
            this.fileName = fileName;
            this.mimeType = mimeType;
            this.title = title;
            this.image = image; // Simpan path gambar
        }

        public String getFileName() { return fileName; }
        public String getMimeType() { return mimeType; }
        public String getTitle()    { return title; }
        public String getImage()    { return image; } // Getter untuk image
    }

    /**
     * List positions map straight onto this vector because initvocalist appends the titles in
     * vector order, so index 2 gives "Menembak Nada".
     */
    private MediaFile getMediaFile(int index) {
        return (MediaFile)mediaFiles.elementAt(index);
    }

    private Vector mediaFiles;  // list of available media files

    /**
     * Must run before initvocalist, which reads mediaFiles to build the list.
     */
    private void initMediaFiles() {
        mediaFiles = new Vector();
        mediaFiles.addElement(new MediaFile("Tangga Nada", "v1.mid", "audio/midi", "/icons/v1.png"));
        mediaFiles.addElement(new MediaFile("Arpeggio", "v2.mid", "audio/midi", "/icons/v2.png"));
        mediaFiles.addElement(new MediaFile("Menembak Nada", "v3.mid", "audio/midi", "/icons/v3.png"));
        mediaFiles.addElement(new MediaFile("Staccato", "v4.mid", "audio/midi", "/icons/v4.png"));
        mediaFiles.addElement(new MediaFile("Kromatis", "v5.mid", "audio/midi", "/icons/v5.png"));


    }

    /**
     * A new canvas is built on every play and given the player held in p, so p must already be
     * created and realized.
     */
    private void initAudioCanvas(String title,String image) throws MediaException {
        canvas = new AudioCanvas();
        canvas.init(this, p, title,image);

    }

    private void play (MediaFile m) {
        InputStream is = null;
        try {
            // buat player dan outputsteamnya untuk dimainkan

            is = getClass().getResourceAsStream(m.getFileName());
            // The file name has no leading slash, so getResourceAsStream resolves it relative to
            // this class's package.
            p = Manager.createPlayer(is, m.getMimeType());
            p.realize();

            // bikin canvas
            initAudioCanvas(m.getTitle(),m.getImage());

            // tampil canvas
            if (!m.getImage().equals("gada")){
                // The canvas is built even when the image is "gada"; only showing it is skipped.
                if (null != canvas)
            Display.getDisplay(this).setCurrent(canvas);
            }

            // prefetch dan memulai player
            p.addPlayerListener(this);
            // Prefetch acquires the resources the player needs before start begins playback; the
            // listener is added first, so it receives the events from these calls.
            p.prefetch();
            p.start();
        } catch (Exception e) {
            // Any failure in loading, realizing, building the canvas or starting lands here, and
            // the partial state is torn down so p does not hold a half-built player.
            e.printStackTrace();
            // tutup player dan stream yang gagal, lalu kembali ke daftar
            if (canvas != null)
                canvas.stop();
            if (p != null)
                p.close();
            p = null;
            try {
                if (is != null)
                    is.close();
            } catch (IOException ioe) {
            }
            // This two-argument setCurrent shows the alert first and then switches to the title
            // list once the alert is dismissed.
            Display.getDisplay(this).setCurrent(new Alert("Error",
                "Tidak dapat memutar " + m.getTitle(), null, AlertType.ERROR), vocalist);
        }
    }

    // MIDlet stuff
    private final Command exitCommand   = new Command("Exit",   Command.EXIT, 1);
    private final Command selectCommand = new Command("Select", Command.ITEM, 1);
    private final Command backCommand   = new Command("Back",   Command.BACK, 2);
    Display display = null;

    /**
     * Order matters: the media table, then the list built from it, then the list shown.
     */
    public vokalisasi() {
        initMediaFiles();
        initvocalist();
        Display.getDisplay(this).setCurrent(vocalist);
    }

    // Create the List of available media files

    private List vocalist;
    private void initvocalist() {
        // IMPLICIT makes a plain selection fire List.SELECT_COMMAND, which commandAction handles.
        vocalist = new List("Vocalise!", List.IMPLICIT);
        vocalist.setCommandListener(this);

        Enumeration e = mediaFiles.elements();
        while (e.hasMoreElements()) {
            MediaFile f = (MediaFile)e.nextElement();
            vocalist.append(f.getTitle(), null);
        }

        vocalist.addCommand(exitCommand);
        vocalist.addCommand(selectCommand);
    }

    //Canvas to display properties of Player
    private MediaCanvas canvas;

    /**
     * Player events are only logged; playback end does not change the screen.
     */
    public void playerUpdate(Player p, String event, Object edata) {
        System.out.println("Received event " + event);
    }

    protected void startApp() {
        // Do nothing
    }

    protected void pauseApp() {
        // This one gets called when the user switches away from
        // the Canvas.  In this case, we have to pause the native
        // MIDI player as well

        if (p != null && p.getState() >= Player.STARTED)
            try {
                // The canvas is stopped before the player. A MediaException from p.stop is caught
                // and printed.
                canvas.stop();
                p.stop();
            }
            catch (MediaException me) {
                me.printStackTrace();
            }

    }

    protected void destroyApp(boolean unc) {
        // Do nothing
    }

    private void stopAndClose(Player p) {
        // A player that is already closed is left alone, so calling this more than once does no
        // harm.
        if (p != null && p.getState() != Player.CLOSED)
            try {
                p.stop();
                p.close();
            } catch (MediaException me) {
                me.printStackTrace();
            }
    }

    /**
     * Clearing p afterwards lets pauseApp skip its stop calls.
     */
    void cancelPlayback() {
        stopAndClose(p);
        p = null;
        // return to the MIDI file chooser.
        Display.getDisplay(this).setCurrent(vocalist);
    }

    /**
     * Because && binds tighter than ||, selectCommand plays the selected entry from any screen,
     * while SELECT_COMMAND does so only from the title list.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == exitCommand)
            notifyDestroyed();
        else if (d == vocalist && c == List.SELECT_COMMAND || c == selectCommand)
            play(getMediaFile(vocalist.getSelectedIndex()));

    }


}
