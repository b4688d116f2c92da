/*
 * Drives the Tutorial.TutorialBernyanyi MIDlet through its main menu. Each entry must open a Form
 * titled with the matching PAGES string, and Back must return to the menu. Exit must end the
 * MIDlet, which the test detects when the emulator's Launcher becomes the current MIDlet.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

public class TutorialBernyanyiTest {

    /**
     * The order follows the menu indexes, and the array length is also the expected size of the
     * list.
     */
    private static final String[] PAGES = {
        "Bernapas dan Support", "Pernapasan saat Menyanyi", "Attack, Tone Placement",
        "Posisi Suara, Resonansi", "Humming", "Tentang PaPC", "bantuan PaPC"
    };

    @Test
    public void everyEntryOpensItsPageAndBackReturnsToTheMenu() throws Exception {
        MIDletDriver.start("Tutorial.TutorialBernyanyi");
        MIDletDriver.waitForTitle("Tutorial Bernyanyi!");
        assertEquals(PAGES.length, ((List) MIDletDriver.current()).size());

        for (int i = 0; i < PAGES.length; i++) {
            MIDletDriver.select(i);
            MIDletDriver.waitForTitle(PAGES[i]);
            // The class must match exactly, so a subclass of Form would fail this check.
            assertEquals(Form.class, MIDletDriver.current().getClass());
            MIDletDriver.press("Back");
            MIDletDriver.waitForTitle("Tutorial Bernyanyi!");
        }
    }

    @Test
    public void exitEndsTheMIDlet() throws Exception {
        MIDletDriver.start("Tutorial.TutorialBernyanyi");
        MIDletDriver.waitForTitle("Tutorial Bernyanyi!");
        MIDletDriver.press("Exit");
        MIDletDriver.waitUntil("the launcher", () -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }
}
