/*
 * Boots a MIDlet in MicroEmulator's Headless mode inside the test JVM and drives it through its
 * current Displayable. start clears the shared printed buffer, launches the MIDlet and polls until
 * it shows a screen. select and press then inject commands through DisplayAccess, while
 * waitForTitle and waitUntil poll with a 15-second limit. A static logger appender copies every
 * log message into printed, so tests can watch for lines the emulator logs during a run. All state
 * is static, so these helpers drive one MIDlet at a time.
 */
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.log.Logger;

// Starts a MIDlet in MicroEmulator's Headless mode in this JVM and works it
// through its display, as a user would with the phone's keys.
class MIDletDriver {

    // what the MIDlet printed since it was started
    static final StringBuffer printed = new StringBuffer();

    static {
        // Registered once, when the class loads; each message gets a newline, and the buffer keeps
        // growing until start resets it.
        Logger.addAppender(event -> printed.append(event.getMessage()).append('\n'));
    }

    static void start(String midlet) {
        printed.setLength(0);
        Headless.main(new String[] { midlet });
        // current() stays null until the MIDlet sets a screen, so start polls for it instead of
        // assuming one exists.
        waitUntil("the MIDlet shows a screen", () -> current() != null);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    static void select(int index) {
        // Works only while a List is shown, because any other screen makes the cast throw
        // ClassCastException. Marking the row and then sending SELECT_COMMAND acts like choosing
        // that row.
        List list = (List) current();
        list.setSelectedIndex(index, true);
        display().commandAction(List.SELECT_COMMAND, list);
    }

    static void press(String label) throws Exception {
        // Displayable offers no public way to list its commands, so the method is reached by
        // reflection, and setAccessible lifts the access check. Only the first command whose label
        // matches exactly is fired.
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        Displayable shown = current();
        for (Object command : (Vector<?>) getCommands.invoke(shown)) {
            if (((Command) command).getLabel().equals(label)) {
                display().commandAction((Command) command, shown);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + shown.getTitle());
    }

    static void waitForTitle(String title) {
        waitUntil("the screen " + title, () -> title.equals(current().getTitle()));
    }

    static void waitUntil(String what, BooleanSupplier condition) {
        assertTrue("waited in vain for " + what, within(15000, condition));
    }

    /**
     * Checks the condition every 50 ms and returns false on timeout or interrupt rather than
     * throwing, so a caller can expect either result. With 6000 ms that is roughly 120 checks.
     */
    static boolean within(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }
}
