/*
 * Draws a full-screen view of a Player, with a background, a centred title, the elapsed seconds,
 * an optional centred picture and a progress bar along the bottom edge. init must run before the
 * canvas is painted, because paint reads the player and title that init stores. init also starts a
 * timer that asks for a repaint every 500 ms, so the time and the bar keep moving. The Back
 * command cancels that timer and then calls the midlet's cancelPlayback, while subclasses pick the
 * colours through the three abstract getters.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

// The canvas that shows the title, the picture and the playback
// status of a Player.  Subclasses choose its colours.
//
public abstract class MediaCanvas extends Canvas implements CommandListener {

    private vokalisasi midlet;
    private Player p;
    private String title;
    private Image image;
    /**
     * Null before init and after stop, so stop can be called more than once.
     */
    private Timer timer;

    private final Command backCommand = new Command("Back", Command.BACK, 2);

    public abstract int getProgressBarColor();
    public abstract int getTextColor();
    public abstract int getBackgroundColor();

    void init(vokalisasi midlet, Player p, String title, String image) throws MediaException {
        this.midlet = midlet;
        this.p = p;
        this.title = title;
        try {
            // Any failure to load the picture leaves image null, and paint then simply skips it.
            this.image = Image.createImage(image);
        } catch (Exception e) {
            this.image = null; // tanpa gambar
        }

        addCommand(backCommand);
        setCommandListener(this);

        // gambar ulang status dua kali sedetik
        timer = new Timer();
        // The task runs on the Timer's own thread, and repaint only requests a paint that the
        // canvas performs later.
        timer.schedule(new TimerTask() {
            public void run() {
                repaint();
            }
        }, 0, 500);
    }

    void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            // The timer is cancelled first, so no more repaints are requested once playback is
            // cancelled.
            stop();
            midlet.cancelPlayback();
        }
    }

    protected void paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        // The MMAPI Player reports both values in microseconds, and the duration may be negative
        // when it is unknown.
        long time = p.getMediaTime();
        long duration = p.getDuration();

        g.setColor(getBackgroundColor());
        g.fillRect(0, 0, w, h);

        g.setColor(getTextColor());
        g.drawString(title, w / 2, 2, Graphics.TOP | Graphics.HCENTER);
        // Integer division truncates, so 2,500,000 µs shows as "2 s". Its bottom edge sits at h -
        // 12, which keeps the text above the 8-pixel bar.
        g.drawString(time / 1000000 + " s", w / 2, h - 12, Graphics.BOTTOM | Graphics.HCENTER);

        if (image != null)
            g.drawImage(image, w / 2, h / 2, Graphics.VCENTER | Graphics.HCENTER);

        // This check skips the bar when the duration is unknown or zero, which also avoids
        // dividing by zero.
        if (duration > 0) {
            g.setColor(getProgressBarColor());
            // The product is taken in long before dividing, so with w = 240, time = 1,000,000 and
            // duration = 4,000,000 the bar is 60 px wide.
            g.fillRect(0, h - 8, (int)(w * time / duration), 8);
        }
    }
}
