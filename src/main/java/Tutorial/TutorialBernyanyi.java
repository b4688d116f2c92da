/*
 * Runs a tutorial MIDlet whose start screen is a list of seven entries: five lessons, an about
 * page and a help page. The constructor builds every screen in advance, and each screen gets its
 * own command listener. The first startApp shows the list. Each command runs on a worker thread,
 * which picks the next screen by the command's label and by the currentMenu string. The navigation
 * methods swap the displayed screen and record its key in currentMenu, so the listener can tell
 * which screen sent the command.
 */
package Tutorial;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class TutorialBernyanyi extends MIDlet {

    /**
     * The dispatch in run matches on this label text, so renaming "Back" would stop every form
     * from returning to the list.
     */
    private static final Command BACK_COMMAND = new Command("Back", Command.BACK, 0);
    private static final Command MAIN_MENU_COMMAND = new Command("Main", Command.SCREEN, 1);
    /**
     * Attached only to the list; its "Exit" label is what run checks before destroying the MIDlet.
     */
    private static final Command EXIT_COMMAND = new Command("Exit", Command.STOP, 5);
    /**
     * Key of the screen last shown ("Tutorial", "ps1" to "ps5", "about" or "help"); written by the
     * navigation methods and read by the listener threads to decide how to handle a command.
     */
    private String currentMenu = null;

    /**
     * Stays null until startApp runs, so no navigation method may be called before then.
     */
    Display display = null;
    private List tutorialList = null;
    private Form ps1 = null;
    private Form ps2 = null;
    private Form ps3 = null;
    private Form ps4 = null;
    private Form ps5 = null;
    private Form about;
    private Form help;

    /**
     * Lets startApp show the list only on the first start; a resume after pauseApp keeps whatever
     * screen was current.
     */
    private boolean firstTime;

    /**
     * Builds every screen up front, so later navigation only swaps which one is displayed. Each
     * screen is given a new SingTutCommandListener, so each has its own busy-thread guard.
     */
    public TutorialBernyanyi() {
        // IMPLICIT means choosing an entry fires the list's select command at once. run handles
        // that command through its final else branch.
        tutorialList = new List("Tutorial Bernyanyi!", javax.microedition.lcdui.Choice.IMPLICIT);
        // The order of these appends fixes the indexes that run's switch relies on: 0 to 4 are the
        // lessons ps1 to ps5, 5 is about and 6 is help. Inserting or reordering an entry means
        // updating that switch.
        tutorialList.append("Bernapas dan Support", null);
        tutorialList.append("Pernapasan saat Menyanyi", null);
        tutorialList.append("Attack, Tone Placement", null);
        tutorialList.append("Posisi Suara, Resonansi", null);
        tutorialList.append("Humming", null);
        tutorialList.append("  tentang", null);
        tutorialList.append("  bantuan", null);

        tutorialList.addCommand(EXIT_COMMAND);
        tutorialList.setCommandListener(new SingTutCommandListener());

        ps1 = new Form("Bernapas dan Support");
        ps1.append("Pernapasan Bahu  : bernafas dengan mengembangkan paru-paru dan mendesak bahu ke atas serta tidak tahan lama.\n");
        ps1.append("Pernapasan Dada : biasanya digunakan untuk nada-nada rendah, tetapi penyanyi meudah lelah.\n");
        ps1.append("Pernapasan Diafragma : mengambil nafas untuk mengisi paru-paru dengan mengembangkan rongga perut, serta mengembangkan tulang, sehingga menghasilkan nafas yang panjang, ringan, santai, dan produksi suara lebih bermutu.\n\n");
        ps1.append("\n");
        ps1.append("Posisi badan tidak boleh mengganggu pernapasan ketika sedang bernyanyi. Postur tubuh harus dalam keadaan tegak.\n");
        ps1.append("Pada posisi duduk, punggung tidak bersandar. Kaki tidak bersilang dan kaki rata ke lantai.\n");
        ps1.append("Pada posisi berdiri, buka kaki selebar bahu.\n");
        // Back is the only command on each content form; run uses it to return to the list.
        ps1.addCommand(BACK_COMMAND);
        ps1.setCommandListener(new SingTutCommandListener());

        ps2 = new Form("Pernapasan saat Menyanyi");
        ps2.append("1. Inspirasi (Saat menghirup udara)\n");
        ps2.append(" - Postur tubuh seperti yang dianjurkan sebelumnya\n");
        ps2.append(" - Posisi dada luas dan rileks\n");
        ps2.append(" - Mulut dibuka membentuk huruf “O”, lidah rileks\n");
        ps2.append(" - Hirup udara melalui mulut dan hidung secara bersamaan, leher rileks\n");
        ps2.append(" - Diafragma melebar dan bekerja ke bawah\n");
        ps2.append(" - Rongga di sekitar diafragma akan mengembang terlebih dahulu dan diakhiri dengan rongga dada terisi udara. Pundak akan melebar sedikit, tapi jika benar tidak akan ikut terangkat\n\n");
        ps2.append("\n");
        ps2.append("2.  Ekspirasi (Saat menghembuskan udara)\n");
        ps2.append(" - Pengeluaran udara harus dikontrol oleh otot perut dan diafragma\n");
        ps2.append("- Udara dikeluarkan perlahan-lahan\n");
        ps2.append("- Setelah udara dalam tubuh habis dikeluarkan, tubuh kembali dalam keadaan rileks dan bersiap melakukan inspirasi kembali\n");
        ps2.append("Support dibutuhkan dalam bernyanyi agar suara yang dikeluarkan berenergi. Setiap bunyi yang dikeluarkan selama menyanyi harus di-support oleh diafragma. Pada saat mengeluarkan udara, diafragma berkontraksi (seperti ditekan ke bawah) hingga daerah dada-perut-diafragma menjadi lebar dan kencang. Hal ini menyebabkan suara yang dikeluarkan memiliki support dan berenergi.\n");
        ps2.addCommand(BACK_COMMAND);
        ps2.setCommandListener(new SingTutCommandListener());

        ps3 = new Form("Attack, Tone Placement");
        ps3.append("Dalam menyanyi bersama atau dengan instrumen, seringkali kita menemukan adanya bunyi yang fals, yaitu tidak selarasnya bunyi yang  satu dengan bunyi di sekitarnya.\n");
        ps3.append("Seringkali dapat terdengar juga dalam paduan suara. Bila banyak orang bernyanyi bersama-sama, lama-kelamaan tinggi nada akan turun. Karena itu, penempatan nada (tone-placing) yang tepat menjadi hal yang penting untuk diperhatikan.\n\n");
        ps3.append("Untuk dapat menempatkan nada dengan tepat, perlu diperhatikan hal-hal sebagai berikut.\n");
        ps3.append("1) Bayangkan dulu nadanya, baru dinyanyikan. Jangan “menyendok” nada dari bawah, tetapi “tembak” nada tersebut secara langsung sehingga nada yang dihasilkan lebih tepat.\n");
        ps3.append("2) Jangan menyanyi dengan tegang. Situasi yang tegang merupakan alasan paling umum mengapa penyanyi menyanyikan nada-nada dengan kurang tepat. Hal ini biasanya diakibatkan karena kurangnya latihan dan penguasaan lagu dan takut tidak dapat mencapai nada yang tinggi. Karena itu, penyanyi hendaknya dapat rileks dalam bernyanyi dan memiliki keyakinan dapat menyanyi dengan baik, terutama mencapai nada-nada tinggi\n");
        ps3.append("3) Konsentrasi dalam menyanyi. Konsentrasi menjadi hal yang penting bagi penyanyi untuk menjaga tinggi nada selama bernyanyi. Jika penyanyi kurang berkonsentrasi, tinggi nada yang dinyanyikan rentan melorot. Pada paduan suara, peran dirigen sangat diperlukan untuk menjaga konsentrasi penyanyi, yaitu dengan berusaha menarik perhatian penyanyi, misalnya dengan mengganti aba-aba\n");
        ps3.append("4) Kadang kala masalah terjadi karena para penyanyi kehabisan nafas. Kehabisan nafas dapat diakibatkan karena cara pernapasan yang kurang sempurna, mencuri nafas kurang cermat, tempat pengambilan nafas kurang jelas, dan para penyanyi terlalu lelah. Untuk mengatasi hal ini, latihan nafas menggunakan diafragma sangat diperlukan untuk mendapatkan nafas yang panjang.\n");
        ps3.append("5) Kurang mahir dalam membidik lompatan suara dapat menyebabkan tinggi nada menjadi turun. Kesukaran menjadi semakin besar seiring dengan semakin besar intervalnya. Syarat mutlak untuk menyanyikan interval-interval itu dengan tepat adalah suara yang rileks dan ringan dengan adanya kemauan untuk membuka rahang bawah dengan luas\n");
        ps3.addCommand(BACK_COMMAND);
        ps3.setCommandListener(new SingTutCommandListener());

        ps4 = new Form("Posisi Suara, Resonansi");
        ps4.append("Resonansi secara fisika merupakan suatu peristiwa ikut bergetarnya suatu benda karena getaran benda lain yang berada di dekatnya. Sekarang, resonansi itu akan diaplikasikan dalam tubuh kita.\n\n");
        ps4.append("Dalam tubuh juga dapat terjadi resonansi sehingga tubuh kita dapat disebut resonantor karena dalam tubuh kita banyak terdapat rongga seperti faring, lidah, rahang, langit-langit lunak, bibir, trakea, dan dada.\n");
        ps4.append("Dalam bernyanyi teknik paduan suara, resonansi yang dianjurkan adalah rongga kepala, mulai dari rongga mulut sampai langit-langit mulut karena rongga tersebut mempunyai ruang yang lebih besar daripada rongga lainnya.\n");
        ps4.append("Untuk memperluas ruang resonansi, kita menggunakan cara merelaksasikan lidah dan laring istirahat agak ke bawah. Cara mudah untuk mengistirahatkan laring ke bawah adalah menaikkan langit-langit lunak sehingga laring turun secara refleks atau mengucapkan “oh” dengan ekpresi heran. Setelah itu, bunyikanlah nada apa saja dengan support dan diproyeksikan jauh ke depan. Jika teknik Anda benar, Anda akan merasakan getaran di tengah kepala dan hidung.\n\n");
        ps4.append("\n");
        ps4.append("Dalam bernyanyi secara umum, kita dapat menggunakan :\n");
        ps4.append("1. Resonansi Dada\n");
        ps4.append("2. Resonansi Rongga Mulut\n");
        ps4.append("3. Resonansi Langit-Langit Mulut\n");
        ps4.addCommand(BACK_COMMAND);
        ps4.setCommandListener(new SingTutCommandListener());

        ps5 = new Form("Humming");
        ps5.append("Gunanya untuk menyadari resosnansi, yaitu dengan membunyikan m, n, atau ng dengan perlahan dan lembut. Cara humming yang benar :\n");
        ps5.append(" - Bibir dikatupkan ringan agar bebas bergetar (jangan ditekan)\n");
        ps5.append(" - Gigi atas dan bawah tidak dirapatkan, tetapi membentuk celah\n");
        ps5.append(" - Lidah dalam keadaan rileks dengan permukaan rata dan ujungnya menyentuh akar gigi bawah. Pangkal lidah jangan ditekan.\n");
        ps5.append(" - Rahang bawah luwes dan ringan\n");
        ps5.append(" - Rongga mulut dan tenggorokan membentuk ruang seluas mungkin, langit-langit lunak agak diangkat\n");
        ps5.append(" - Setelah itu, bunyikan ‘m’. pada daerah resonansi yang sama, coba juga untuk membunyikan ‘ng’\n");
        ps5.addCommand(BACK_COMMAND);
        ps5.setCommandListener(new SingTutCommandListener());

        about = new Form("Tentang PaPC");
        about.append("Poco a Poco Cantando v1.0\n");
        about.append("Sing, Listen, Love\n");
        about.append("\n");
        about.append("Ayu Pratiwi, Desember 2010\n");
        about.append("\n");
        about.append("taken from Vocal Building for Beginners Book 2010 by Paduan Suara Mahasiswa-ITB\n");
        about.append("thanks to Pak Hendra Wijaya, Maya Kusuma, Rina, Dodi, and Papah\n");
        about.append("this application is dedicated to Paduan Suara Mahasiswa Institut Teknologi Bandung. Good Luck for the next Festival Paduan Suara XXIII 2012!\n");
        about.addCommand(BACK_COMMAND);
        about.setCommandListener(new SingTutCommandListener());

        help = new Form("bantuan PaPC");
        help.append("Bagaimana cara menggunakan Poco a Poco Cantando?\n\n");
        help.append("Poco a Poco Cantando terdiri dari tiga bagian, yaitu tutorial menyanyi, contoh-contoh vokalisasi, dan pengambilan nada dasar.\n");
        help.append("Untuk latihan menyanyi secara umum, prinsip dasar bernyanyi dan latihan ada pada tutorial bernyanyi.\n");
        help.append("Vokalisasi digunakan untuk menerapkan vocalising. untuk setiap contoh, dengan pattern yang sama, naikkanlah satu atau setengah laras hingga batas tertinggi dan terendah yang dapat Anda capai.\n");
        help.append("Untuk menaikkan laras, contoh nada dapat diambil dari pianoforte.\n");
        help.append("Selamat latihan!\n");
        help.addCommand(BACK_COMMAND);
        help.setCommandListener(new SingTutCommandListener());

        // Set last, so startApp knows to show the list the first time it is called.
        firstTime = true;
    }

    public void startApp() {
        // The display is fetched on every start, but the screen is only changed on the first call.
        display = Display.getDisplay(this);
        if (firstTime) {
            Tutorial();
            firstTime = false;
        }
    }

    public void pauseApp() {
    }

    /**
     * A destroy is carried out only when unconditional is true. A conditional request returns
     * without doing anything and throws nothing.
     */
    public void destroyApp(boolean unconditional)
            throws MIDletStateChangeException {
        if (unconditional) { // only a forced destroy ends the MIDlet
            synchronized (this) {
                // display is non-null once startApp has run, so notifyDestroyed is reached only
                // for a MIDlet that has been started.
                if (display != null) {
                    notifyDestroyed();
                }
            }
        }
    }

    /**
     * Each navigation method follows the same pattern: show a prebuilt screen, then record its key
     * in currentMenu. The Back handling and the selection switch in run both depend on that key.
     */
    private void Tutorial() {
        display.setCurrent(tutorialList);
        currentMenu = "Tutorial";
    }

    /**
     * Shows the first lesson form; the methods below do the same for the other lessons, about and
     * help.
     */
    private void ps1() {
        display.setCurrent(ps1);
        currentMenu = "ps1";
    }

    private void ps2() {
        display.setCurrent(ps2);
        currentMenu = "ps2";
    }

    private void ps3() {
        display.setCurrent(ps3);
        currentMenu = "ps3";
    }

    private void ps4() {
        display.setCurrent(ps4);
        currentMenu = "ps4";
    }

    private void ps5() {
        display.setCurrent(ps5);
        currentMenu = "ps5";
    }

    private void about() {
        display.setCurrent(about);
        currentMenu = "about";
    }

    private void help() {
        display.setCurrent(help);
        currentMenu = "help";
    }

    /**
     * Handles commands on a separate thread so that commandAction returns to the UI thread at
     * once. The fields below pass the command from commandAction to run, and commandThread also
     * marks the listener as busy.
     */
    private class SingTutCommandListener implements CommandListener, Runnable {

        private Command currentCommand;
        /**
         * Stored together with the command but never read by run, which looks up the current
         * screen through display instead.
         */
        private Displayable currentDisplayable;
        private Thread commandThread;

        // Command Listener
        public void commandAction(Command c, Displayable d) {
            // Synchronized on the listener so the busy check and the start of a new thread cannot
            // overlap with run clearing commandThread.
            synchronized (this) {
                // While a previous command is still being handled, new commands for this listener
                // are dropped, not queued. Because each screen has its own listener, this guard
                // covers one screen only.
                if (commandThread != null) {
                    return;
                }
                // start the command handling thread
                currentCommand = c;
                currentDisplayable = d;
                // The thread runs this listener's run, which reads currentCommand and
                // currentDisplayable set just above.
                commandThread = new Thread(this);
                commandThread.start();
            }
        }

        public void run() {
            // The choice is made only by label text. Any command labelled something other than
            // "Tutorial", "Back" or "Exit" falls through to the list-selection branch.
            String type = currentCommand.getLabel();
            if (type.equals("Tutorial")) {
                Tutorial();
            } // check command for menu/submenu
            else if (type.equals("Back")) {
                // Back returns to the list from any of the seven content screens; from any other
                // currentMenu value it does nothing.
                if (currentMenu.equals("help") || currentMenu.equals("about")
                        || currentMenu.equals("ps1") || currentMenu.equals("ps2")
                        || currentMenu.equals("ps3") || currentMenu.equals("ps4")
                        || currentMenu.equals("ps5")) {
                    Tutorial();
                }
            } else if (type.equals("Exit")) { // exit the program
		// destroyApp(true) reaches notifyDestroyed whenever display is set. If it throws
		// MIDletStateChangeException instead, the list is shown again.
		try{
        		destroyApp(true);
        	}catch(MIDletStateChangeException	ex){
	            Tutorial();
	    	}
            }
            else { // check command for menu selection
                // The cast assumes the current screen is the list. This holds for the select
                // command, because only the list has commands with labels other than "Back" and
                // "Exit" on it.
                List shown = (List) display.getCurrent();
                if (currentMenu.equals("Tutorial")) {
                    // Maps the selected index to a screen. For example, choosing "Humming" (index
                    // 4) calls ps5(), and choosing "  bantuan" (index 6) opens help. An index
                    // outside 0 to 6, such as -1 when nothing is selected, matches no case and
                    // leaves the screen unchanged.
                    switch (shown.getSelectedIndex()) {
                        case 0:
                            ps1();
                            break;
                        case 1:
                            ps2();
                            break;
                        case 2:
                            ps3();
                            break;
                        case 3:
                            ps4();
                            break;
                        case 4:
                            ps5();
                            break;
                        case 5:
                            about();
                            break;
                        case 6:
                            help();
                            break;
                    }
                }
            }
            // Clears the busy marker under the same lock as commandAction, so the next command on
            // this screen can start a new thread.
            synchronized (this) {
                commandThread = null;
            }
        }
    }
}
