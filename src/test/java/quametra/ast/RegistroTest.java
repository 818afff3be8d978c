/*
 * Robolectric tests of the registration activity, reached through main's Registro control so it
 * opens as in the app. Each test drives the edit fields, the options menu, the dialogs and the
 * module's static routines. Dialog answers are queued in advance with Host.answer, and their texts
 * are collected in Host.shown. The tests then check files in main._midir, the app's files dir and
 * external storage. Helpers preset main's registration fields and a licence file so the
 * certificate, mail and uninstall paths can run without going through an install.
 */
package quametra.ast;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class RegistroTest {
    /**
     * Registered serial for the certificate, mail and uninstall tests; install expects C1234 to be
     * refused as a wrong serial and X123456789 as not belonging to the app.
     */
    static final String SERIAL = "C123456789";
    ActivityController<registro> controller;
    registro r;

    /** Opens registro as main's control does. */
    @Before
    public void open() throws Exception {
        Host.newProcess();
        main m = Host.startMain().get();
        m._btnregistro.getObject().performClick();
        // startNextActivity throws unless the click started registro, so setup itself checks where
        // the control leads.
        controller = Host.startNextActivity(registro.class);
        r = controller.get();
    }

    @After
    public void end() throws Exception {
        Host.newProcess();
    }

    /**
     * Builds a fresh menu on each call by passing a RoboMenu to onCreateOptionsMenu, so every call
     * sees the items the activity adds at that moment.
     */
    Menu menu() {
        RoboMenu menu = new RoboMenu(r);
        r.onCreateOptionsMenu(menu);
        return menu;
    }

    /**
     * Clicks the item with that title in a freshly built menu.
     */
    void choose(String item) {
        ((RoboMenuItem) ((RoboMenu) menu()).findMenuItem(item)).click();
    }

    /**
     * Root of external storage; the certificate, the control copy and the uninstall key are
     * expected under its CopiaCocina folder.
     */
    static String external() {
        return android.os.Environment.getExternalStorageDirectory().toString();
    }

    /**
     * Fills fields 1 to 6 with complete business data, skipping the placeholder at index 0, then
     * puts the serial in field 7 and the key in field 8; each call overwrites any earlier edits,
     * which the install test relies on.
     */
    void fill(String serial, String key) {
        String[] data = {"", "Bar Sol", "Sol SL", "Calle Mayor 1", "Madrid", "B12345678", "bar@sol.es"};
        for (int i = 1; i < data.length; i++)
            r._edi[i].setText(data[i]);
        r._edi[7].setText(serial);
        r._edi[8].setText(key);
    }

    /**
     * Sets main's registration fields directly, as if a registration were loaded, so the
     * certificate and uninstall routines have data without an install; _tip_reg is set as a
     * string.
     */
    static void register() {
        main._nom_reg = "Bar Sol";
        main._emp_reg = "Sol SL";
        main._dom_reg = "Calle Mayor 1";
        main._pob_reg = "Madrid";
        main._cif_reg = "B12345678";
        main._nse_reg = SERIAL;
        main._tip_reg = "1000";
    }

    /**
     * Writes the licence file with the same content to both places the app keeps it; the uninstall
     * and reset tests then check that both copies are deleted.
     */
    static void licenceFile() throws Exception {
        Files.write(new File(main._midir, main._mifil).toPath(), "control".getBytes());
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), main._mifil).toPath(), "control".getBytes());
    }

    @Test
    public void opensInDemoWithLabelsCountersAndFingerprint() {
        List<String> texts = Host.texts(r.getWindow().getDecorView());
        // Counters start at zero of each field's limit, for instance 0/50 for the commercial name
        // and 0/49 for the key, as the next test shows.
        for (String t : new String[] {"Huella:", "Nombre comercial:", "Nombre fiscal:", "Domicilio:", "Poblacion:", "CIF:", "e_Mail:", "Nro. de Serie:", "Llave:", "0/50", "0/20", "0/10", "0/49"})
            assertTrue(t + " in " + texts, texts.contains(t));
        assertEquals("serie", r._edi[7].getObject().getHint().toString());
        String h = main._devihu.toUpperCase();
        // The fingerprint is shown upper-cased in groups of four, each followed by a space: a
        // 20-character ABCDEFGHIJKLMNOPQRST reads "ABCD EFGH IJKL MNOP QRST ".
        assertEquals(h.substring(0, 4) + " " + h.substring(4, 8) + " " + h.substring(8, 12) + " " + h.substring(12, 16) + " " + h.substring(16) + " ", r._lhuella.getText());
        assertEquals("de Cocina", r.getActionBar().getSubtitle().toString());
        assertTrue(r._activity.getObject().getBackground() instanceof BitmapDrawable);
        assertTrue(registro._demo);
        // In demo mode the menu holds exactly two items, Instalar then Finalizar, each with an
        // icon.
        Menu menu = menu();
        assertEquals(2, menu.size());
        assertEquals("Instalar", menu.getItem(0).getTitle().toString());
        assertEquals("Finalizar", menu.getItem(1).getTitle().toString());
        assertTrue(menu.getItem(0).getIcon() != null && menu.getItem(1).getIcon() != null);
    }

    @Test
    public void countersFollowTheFieldsAndTheKeyTakesHexInGroupsOfFour() {
        // Setting the text fires the field's watcher, so the counter shows 3/50 at once.
        r._edi[1].setText("Bar");
        assertTrue(Host.texts(r._activity.getObject()).contains("3/50"));
        android.widget.EditText key = r._edi[8].getObject();
        // Appending one character at a time runs the key field's handling per keystroke: from
        // 1a2Bc3Dz4 only 1, 2, B, 3, D and 4 stay, and a space follows each fourth kept character,
        // giving 12B3 D4, which the counter counts as 7.
        for (char c : "1a2Bc3Dz4".toCharArray())
            key.getText().append(c);
        assertEquals("12B3 D4", r._edi[8].getText());
        assertTrue(Host.texts(r._activity.getObject()).contains("7/49"));
    }

    @Test
    public void installRefusesInOrder() {
        // A five-character serial with otherwise complete data gives only the wrong-serial
        // message.
        fill("C1234", "");
        choose("Instalar");
        Host.answer(Host.press(BUTTON_POSITIVE));
        Host.idle();
        assertEquals(List.of("Indique el número de serie correcto"), Host.shown);

        // A ten-character serial that does not start with C is refused as not belonging to the
        // app.
        fill("X123456789", "");
        choose("Instalar");
        Host.answer(Host.press(BUTTON_POSITIVE));
        Host.idle();
        assertEquals(List.of("El número de serie no pertenece a Cocina"), Host.shown);

        fill(SERIAL, "");
        // With a valid serial, a two-character town still counts as incomplete, so a field being
        // non-empty is not enough.
        r._edi[4].setText("Ma");
        choose("Instalar");
        Host.answer(Host.press(BUTTON_POSITIVE));
        Host.idle();
        assertEquals(List.of("Complete todos los datos para realizar la instalación"), Host.shown);

        // A key of ten groups of four hex digits, 49 characters with spaces and so the key field's
        // limit, passes the checks; answering No to the question ends with that one dialog.
        fill(SERIAL, "0123 4567 89AB CDEF 0123 4567 89AB CDEF 0123 4567");
        choose("Instalar");
        Host.answer(Host.press(BUTTON_NEGATIVE));
        Host.idle();
        assertEquals(1, Host.shown.size());

        choose("Instalar");
        // With Yes answers, the first of the three dialogs comes before the install question, and
        // a key that does not match this serial ends in the error without writing the licence
        // file.
        Host.answer(Host.press(BUTTON_POSITIVE), Host.press(BUTTON_POSITIVE), Host.press(BUTTON_POSITIVE));
        Host.idle();
        assertEquals(3, Host.shown.size());
        assertEquals("¿Desea realizar la INSTALACION de Cocina en el sistema?", Host.shown.get(1));
        assertEquals("Los datos indicados en número de serie y llave de registro son erroneos.", Host.shown.get(2));
        assertFalse(new File(main._midir, main._mifil).exists());
    }

    @Test
    public void certificateIsWrittenAndConfirmedWhenItExists() throws Exception {
        register();
        licenceFile();
        // Answers are queued before the call because the dialog is modal and the call returns only
        // after it is answered; No to the offer leaves _enviarcer false.
        Host.answer(Host.press(BUTTON_NEGATIVE));
        registro._creacertificado();
        assertFalse(main._enviarcer);
        File copia = new File(external(), "CopiaCocina");
        // The control file is copied under a name built from the serial with a .dll ending.
        assertTrue(new File(copia, "eeAstarte" + SERIAL + ".dll").isFile());
        File pdf = new File(copia, "CertificaQUAMETRA.pdf");
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        // The PDF is built by hand: a 595 by 420 point page, a full-page image drawn through a 595
        // by 420 matrix, and Courier-Bold lines left-padded with spaces, 36 before the name and 35
        // before the serial.
        assertTrue(content.startsWith("%PDF-1.4") && content.endsWith("%%EOF\n"));
        assertTrue(content.contains("/MediaBox [0 0 595 420]"));
        assertTrue(content.contains("/BaseFont /Courier-Bold"));
        assertTrue(content.contains("/Subtype /Image /Width 595 /Height 420"));
        assertTrue(content.contains("q 595 0 0 420 0 0 cm /Im1 Do Q"));
        assertTrue(content.contains("(" + " ".repeat(36) + "Bar Sol) Tj"));
        assertTrue(content.contains("(" + " ".repeat(35) + SERIAL + ") Tj"));
        // One line holds five groups of five digits, and another holds a date of two digits, three
        // capital letters and four digits, a time and AM or PM.
        assertTrue(content.matches("(?s).*\\(\\d{5} \\d{5} \\d{5} \\d{5} \\d{5}\\) Tj.*"));
        assertTrue(content.matches("(?s).*\\(\\d\\d [A-Z]{3} \\d{4} \\d\\d:\\d\\d [AP]M\\) Tj.*"));

        pdf.delete();
        // An existing certificate, even an empty one, is not rewritten: the routine only reports
        // it, and the file stays at 0 bytes.
        Files.write(pdf.toPath(), new byte[0]);
        Host.answer(Host.press(BUTTON_NEGATIVE));
        registro._creacertificado();
        assertTrue(Host.shown.get(0).startsWith("Existe un Certificado de Registro"));
        assertEquals(0, pdf.length());
    }

    @Test
    public void sendingACopyOffersThePdfByMail() throws Exception {
        register();
        licenceFile();
        // Yes to the send offer sets _enviarcer.
        Host.answer(Host.press(BUTTON_POSITIVE));
        registro._creacertificado();
        assertTrue(main._enviarcer);
        registro._enviarcertificado();
        // Sending goes through the mutiles activity, which starts the ACTION_SEND intent and
        // finishes itself, so the next started activity is that send.
        ActivityController<mutiles> mail = Host.startNextActivity(mutiles.class);
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).contains("Cocina"));
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).contains(SERIAL));
        // The attachment is a file Uri that points at the certificate under external storage.
        Uri pdf = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(new File(external(), "CopiaCocina/CertificaQUAMETRA.pdf").getPath(), pdf.getPath());
        assertTrue(mail.get().isFinishing());

        // Returning to registro, simulated by pause and resume, clears the flag.
        controller.pause().resume();
        Host.idle();
        assertFalse(main._enviarcer);
    }

    @Test
    public void uninstallNeedsTheSerialThenLeavesTheKeyAndANewFingerprintNumber() throws Exception {
        register();
        licenceFile();
        // A serial other than the registered one is refused after one dialog, and the process is
        // not killed.
        r._edi[7].setText("C000000000");
        Host.answer(Host.press(BUTTON_POSITIVE));
        registro._desinstalar();
        assertEquals(List.of("Indique el número de serie correcto"), Host.shown);
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // First line of the fingerprint file, kept to compare after uninstall.
        String before = Files.readAllLines(new File(main._midir, main._mifhu).toPath()).get(0);
        r._edi[7].setText(SERIAL);
        // Three Yes answers walk through the uninstall dialogs; the routine ends by killing the
        // process, which ShadowProcess records instead of ending the test JVM.
        Host.answer(Host.press(BUTTON_POSITIVE), Host.press(BUTTON_POSITIVE), Host.press(BUTTON_POSITIVE));
        registro._desinstalar();
        assertEquals(3, Host.shown.size());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        File copia = new File(external(), "CopiaCocina");
        assertTrue(new File(copia, "eeAstarte" + SERIAL + ".dll").isFile());
        assertFalse(new File(main._midir, main._mifil).exists());
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), main._mifil).exists());
        List<String> key = Files.readAllLines(new File(copia, SERIAL + "_ClaveDesInstalacion.txt").toPath());
        assertTrue(key.get(3).endsWith(SERIAL));
        assertTrue(key.get(4).endsWith(r._huella.getText()));
        assertTrue(key.get(5).matches("CLAVE DESINSTALACION : [0-9A-F]{40}"));
        // A new fingerprint number is written, identical in both copies.
        String after = Files.readAllLines(new File(main._midir, main._mifhu).toPath()).get(0);
        assertNotEquals(before, after);
        assertEquals(after, Files.readAllLines(new File(RuntimeEnvironment.getApplication().getFilesDir(), main._mifhu).toPath()).get(0));
    }

    @Test
    public void controlFileIsPickedFromItsFolder() throws Exception {
        // A Copia folder with the control file named for the serial and an unrelated .dll.
        File dir = new File(external(), "Copia");
        dir.mkdirs();
        Files.write(new File(dir, "eeAstarte" + SERIAL + ".dll").toPath(), "control".getBytes());
        Files.write(new File(dir, "otro.dll").toPath(), "x".getBytes());
        r._edi[7].setText(SERIAL);

        // The picker is a list dialog: tapping the folder entry, which ends in a slash, then the
        // file named for the serial sets _dlldir to that folder.
        Host.answer(Host.tap("Copia/"), Host.tap("eeAstarte" + SERIAL + ".dll"));
        registro._selecarpeta();
        assertEquals(dir.getPath(), registro._dlldir);

        registro._dlldir = "";
        // Picking a file not named for the serial leaves _dlldir empty.
        Host.answer(Host.tap("Copia/"), Host.tap("otro.dll"));
        registro._selecarpeta();
        assertEquals("", registro._dlldir);

        // Cancelling the first list leaves _dlldir empty too.
        Host.answer(Host.press(BUTTON_NEGATIVE));
        registro._selecarpeta();
        assertEquals("", registro._dlldir);
    }

    @Test
    public void leavingAsksFirstWhileInDemo() {
        // In demo mode Finalizar asks first, and No keeps the activity open.
        choose("Finalizar");
        Host.answer(Host.press(BUTTON_NEGATIVE));
        Host.idle();
        assertEquals(List.of("¿Desea abandonar el proceso de registro?"), Host.shown);
        assertFalse(r.isFinishing());

        // The back key goes through the same question, and Yes finishes the activity.
        r.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.answer(Host.press(BUTTON_POSITIVE));
        Host.idle();
        assertTrue(r.isFinishing());
    }

    @Test
    public void resetsDeleteWhatTheySay() throws Exception {
        // A click on the first label clears the serial field and keeps its old text in _paratest.
        r._edi[7].setText("1234");
        r._lbl[0].getObject().performClick();
        assertEquals("1234", registro._paratest);
        assertEquals("", r._edi[7].getText());

        licenceFile();
        main._proreg = true;
        main._proins = true;
        // With both flags set and a licence file present, a long click first asks about resetting
        // the registration data; three Yes answers delete the licence from both places but keep
        // the fingerprint file.
        Host.answer(Host.press(BUTTON_POSITIVE), Host.press(BUTTON_POSITIVE), Host.press(BUTTON_POSITIVE));
        r._lhuella.getObject().performLongClick();
        assertTrue(Host.shown.get(0).startsWith("¿Desea re-iniciar los datos del registro de Cocina"));
        assertFalse(new File(main._midir, main._mifil).exists());
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), main._mifil).exists());
        assertTrue(new File(main._midir, main._mifhu).exists());

        // No to that first question leads to the second one, which resets the fingerprint, and Yes
        // then removes its file.
        Host.answer(Host.press(BUTTON_NEGATIVE), Host.press(BUTTON_POSITIVE), Host.press(BUTTON_POSITIVE), Host.press(BUTTON_POSITIVE));
        r._lhuella.getObject().performLongClick();
        assertTrue(Host.shown.get(1).startsWith("¿Desea re-iniciar la huella del sistema"));
        assertFalse(new File(main._midir, main._mifhu).exists());

        licenceFile();
        // A plain click with 100960 in the serial field first shows the Android id set by Host,
        // from its ninth character on, then asks about resetting the protection; Yes removes the
        // licence from both places.
        r._edi[7].setText("100960");
        Host.answer(Host.press(BUTTON_POSITIVE), Host.press(BUTTON_POSITIVE), Host.press(BUTTON_POSITIVE), Host.press(BUTTON_POSITIVE));
        r._lhuella.getObject().performClick();
        assertArrayEquals(new String[] {Host.ANDROID_ID.substring(8), "¿Desea re-iniciar el sistema de proteccion para Cocina?"},
                Arrays.copyOf(Host.shown.toArray(new String[0]), 2));
        assertFalse(new File(main._midir, main._mifil).exists());
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), main._mifil).exists());
    }
}
