/*
 * Robolectric tests of the main activity. They start it as the launcher would, then read the texts
 * it shows and the module's static fields. They also query the embedded HTTP server on localhost
 * through Host.get, whose answer is the status followed by the body. Each test runs between two
 * Host.newProcess calls, so static module state, the service and the open database from one test
 * do not carry into the next.
 */
package quametra.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Before
    public void newProcess() throws Exception {
        Host.newProcess();
    }

    /**
     * Resetting after the test as well stops the service and the server this test started.
     */
    @After
    public void end() throws Exception {
        Host.newProcess();
    }

    @Test
    public void startShowsPanelAndControlsAndKeepsTheFingerprint() throws Exception {
        main m = Host.startMain().get();
        List<String> shown = Host.texts(m.getWindow().getDecorView());
        // Labels the panel must show, with 51051 and cocina as the port and user it fills in on a
        // first start.
        for (String t : new String[] {"Puerto:", "Usuario:", "Clave:", "51051", "cocina", "Detener servidor", "Registro"})
            assertTrue(t + " in " + shown, shown.contains(t));
        assertTrue(main._parame);
        assertTrue(main._evaluar);
        // The fingerprint file under _midir must exist after start, and a Platos folder must exist
        // under _carpetaarc.
        assertTrue(new File(main._midir, main._mifhu).isFile());
        assertTrue(new File(main._carpetaarc, "Platos").isDirectory());
        String first = main._devihu;
        // The fingerprint is 20 characters; after a fresh process the second start must read back
        // this same value from the file.
        assertEquals(20, first.length());

        Host.newProcess();
        Host.startMain();
        assertEquals(first, main._devihu);
    }

    @Test
    public void controlStopsAndStartsTheServerWithThePanelsPort() throws Exception {
        main m = Host.startMain().get();
        assertTrue(main._iniciado);
        assertFalse(main._pnlparame.getEnabled());
        // The query is URL-encoded "select 1 as uno"; the JSON answer gives each column as a
        // string, so 1 comes back as "1".
        assertTrue(Host.get("/?query=select%201%20as%20uno&user=cocina&password=cocina&tipodi=2").endsWith("{\"query\":[{\"uno\":\"1\"}]}"));

        m._btnservidor.getObject().performClick();
        // performClick only posts work to the main looper; idle runs it and handles any service
        // start or stop before the flags are read.
        Host.idle();
        assertFalse(main._iniciado);
        assertTrue(main._pnlparame.getEnabled());
        assertTrue(m._edpar[0].getObject().isEnabled());
        assertEquals("Iniciar servidor", m._btnservidor.getText());

        // A port typed into the first panel field is used on restart: 51052 replaces 51051, and
        // the second query reaches the server there because Host.get builds its URL from
        // main._port.
        m._edpar[0].setText("51052");
        m._btnservidor.getObject().performClick();
        Host.idle();
        assertTrue(main._iniciado);
        assertEquals(51052, main._port);
        assertTrue(Host.get("/?query=select%202%20as%20dos&user=cocina&password=cocina&tipodi=2").endsWith("{\"query\":[{\"dos\":\"2\"}]}"));
    }
}
