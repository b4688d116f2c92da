/*
 * Drives the vokalisasi MIDlet through its list of five exercises, its Exit command, and playback
 * on the Canvas shown after an exercise is picked. The end of playback is detected by END
 * appearing in the captured log, and the pause test passes only if END never shows up.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

public class VokalisasiTest {

    private static final String END = "Received event endOfMedia";

    /**
     * Each call starts the MIDlet afresh, picks the given row and waits until any Canvas is
     * current.
     */
    private static void playExercise(int index) {
        MIDletDriver.start("vokalisasi");
        MIDletDriver.waitForTitle("Vocalise!");
        MIDletDriver.select(index);
        MIDletDriver.waitUntil("the AudioCanvas", () -> MIDletDriver.current() instanceof Canvas);
    }

    @Test
    public void listsTheExercisesAndExitEndsTheMIDlet() throws Exception {
        MIDletDriver.start("vokalisasi");
        MIDletDriver.waitForTitle("Vocalise!");
        List list = (List) MIDletDriver.current();
        String[] exercises = { "Tangga Nada", "Arpeggio", "Menembak Nada", "Staccato", "Kromatis" };
        assertEquals(exercises.length, list.size());
        for (int i = 0; i < exercises.length; i++) {
            assertEquals(exercises[i], list.getString(i));
        }

        MIDletDriver.press("Exit");
        MIDletDriver.waitUntil("the launcher", () -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }

    @Test
    public void anExercisePlaysToItsEndAndBackThenReturnsToTheList() throws Exception {
        // Index 3 is "Staccato" in the list the first test checks.
        playExercise(3);
        MIDletDriver.waitUntil("the end of the MIDI file", () -> MIDletDriver.printed.indexOf(END) >= 0);

        MIDletDriver.press("Back");
        MIDletDriver.waitForTitle("Vocalise!");
    }

    @Test
    public void backDuringPlaybackReturnsToTheList() throws Exception {
        playExercise(1);
        MIDletDriver.press("Back");
        MIDletDriver.waitForTitle("Vocalise!");
    }

    @Test
    public void pausingTheMIDletStopsThePlayback() throws Exception {
        playExercise(0);
        // pauseApp is called directly through the MIDlet access, not through the display. The 6000
        // ms window below leaves a two-second margin past the file's length.
        MIDletBridge.getMIDletAccess().pauseApp();
        // v1.mid lasts four seconds
        assertFalse("the exercise played on",
                MIDletDriver.within(6000, () -> MIDletDriver.printed.indexOf(END) >= 0));
    }
}
