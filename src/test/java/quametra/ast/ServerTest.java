package quametra.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;

import java.io.File;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    static final String AUTH = "&user=cocina&password=cocina&tipodi=2";

    @Before
    public void startAsMainDoes() throws Exception {
        Host.newProcess();
        Host.startMain();
    }

    @After
    public void end() throws Exception {
        Host.newProcess();
    }

    static String sql(String verb, String sql) throws Exception {
        return Host.get("/?" + verb + "=" + sql.replace(" ", "%20").replace("'", "%27") + AUTH);
    }

    @Test
    public void createShowsTheNotificationAndOpensTheDatabase() {
        Notification n = shadowOf(Host.service.get()).getLastForegroundNotification();
        assertEquals("Cocina en ejecucion", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(R.drawable.icon, n.getSmallIcon().getResId());
        assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(new File(main._carpetaarc, "mCocina_5.DbSql").isFile());
        assertTrue(serverservice._sql.IsInitialized());
    }

    @Test
    public void queryAnswersEveryRowAsTextAndAFailingSqlItsMessage() throws Exception {
        sql("noquery", "create table platos(id integer, nombre text, precio real)");
        serverservice._sql.ExecNonQuery("insert into platos values (1, 'sopa', 4.5), (2, 'pollo', 9.25)");
        assertEquals("200 {\"query\":[{\"id\":\"1\",\"nombre\":\"sopa\",\"precio\":\"4.5\"},{\"id\":\"2\",\"nombre\":\"pollo\",\"precio\":\"9.25\"}]}",
                sql("query", "select * from platos order by id"));

        String failed = sql("query", "select * from nada");
        assertTrue(failed, failed.startsWith("200 no such table: nada"));
        assertTrue(failed, failed.endsWith(" SQL:select * from nada IP:127.0.0.1"));
    }

    @Test
    public void insertBeepsOnceAndUpdateDoesNot() throws Exception {
        sql("noquery", "create table pedidos(plato text)");
        sql("noquery", "update pedidos set plato = 'x'");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, ShadowToneGenerator.getPlayedTones().size());

        assertEquals("200 {\"noquery\"}", sql("noquery", "insert into pedidos values ('sopa')"));
        assertTrue(main._beep);
        assertTrue(main._tmr.getEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertFalse(main._beep);
        assertFalse(main._tmr.getEnabled());
        assertEquals("200 {\"query\":[{\"plato\":\"sopa\"}]}", sql("query", "select plato from pedidos"));
    }

    @Test
    public void refusals() throws Exception {
        assertEquals("201 {\"sinaut\"}", Host.get("/?query=select%201&user=&password=cocina&tipodi=2"));
        assertEquals("201 {\"sinaut\"}", Host.get("/?query=select%201&user=cocina&password=&tipodi=2"));
        assertEquals("201 {\"sinaut\"}", Host.get("/?query=select%201&user=cocina&password=cocina&tipodi=3"));
        assertEquals("202 {\"sinper\"}", Host.get("/?query=select%201&user=cocina&password=otra&tipodi=2"));
        assertEquals("202 {\"sinper\"}", Host.get("/?query=select%201&user=otro&password=cocina&tipodi=2"));
        assertTrue(Host.get("/?query=select%201&user=cocina&password=cocina").startsWith("500 Error peticion: "));
        assertTrue(Host.get("/?query=select%201&user=cocina&password=cocina&tipodi=dos").startsWith("500 Error peticion: "));
        assertEquals("200 ", Host.get("/?user=cocina&password=cocina&tipodi=2"));
    }

    @Test
    public void postFormIsAnsweredLikeAQueryString() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + main._port + "/").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("query=select%203%20as%20tres" + AUTH).getBytes());
        assertEquals(200, c.getResponseCode());
        assertEquals("{\"query\":[{\"tres\":\"3\"}]}", new String(c.getInputStream().readAllBytes()));
    }

    @Test
    public void downloadSendsTheFileAndFallsBackToPlatos() throws Exception {
        File dir = new File(main._carpetaarc, "Platos");
        Files.write(new File(dir, "menu.txt").toPath(), "sopa del dia".getBytes());
        Files.write(new File(dir, "pollo.png").toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        Files.write(new File(dir, "carta del dia.txt").toPath(), "sopa\npollo".getBytes());
        Files.write(new File(dir, "tarta de queso.jpg").toPath(), "queso".getBytes());

        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + main._port + "/download" + dir + "/menu.txt").openConnection();
        assertEquals("text/plain", c.getContentType());
        assertEquals("sopa del dia", new String(c.getInputStream().readAllBytes()));

        c = (HttpURLConnection) new URL("http://127.0.0.1:" + main._port + "/download/data/data/quametra.ast/files/Platos/pollo.png").openConnection();
        assertEquals("image/png", c.getContentType());
        assertEquals(4, c.getInputStream().readAllBytes().length);
        assertEquals("200 sopa\npollo", Host.get("/download" + dir + "/carta%20del%20dia.txt"));
        assertEquals("200 queso", Host.get("/download/otra/ast/files/platos/tarta%20de%20queso.jpg"));

        assertTrue(Host.get("/download/data/data/quametra.ast/files/Platos/nada.png").startsWith("500 "));
        assertTrue(Host.get("/download" + dir + "/nada.txt").startsWith("500 "));
        assertTrue(Host.get("/download" + main._carpetaarc + "/mCocina_5.DbSql").startsWith("500 "));
    }

    @Test
    public void rowLimitAndArguments() throws Exception {
        serverservice._sql.ExecNonQuery("create table n(v integer)");
        serverservice._sql.ExecNonQuery("insert into n values (1), (2), (3)");
        assertEquals("{\"query\":[{\"v\":\"1\"},{\"v\":\"2\"}]}", json(dbutils._executejson2(null, serverservice._sql, "select v from n order by v", null, 2)));
        assertEquals("{\"query\":[{\"v\":\"3\"}]}", json(dbutils._executejson2(null, serverservice._sql, "select v from n where v > ?", new String[] {"2"}, 0)));
    }

    static String json(anywheresoftware.b4a.objects.collections.Map m) throws Exception {
        anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator g = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
        g.Initialize(m);
        return g.ToString();
    }

    @Test
    public void stopControlDestroysTheService() throws Exception {
        serverservice s = Host.service.get();
        main.mostCurrent._btnservidor.getObject().performClick();
        Host.idle();
        assertNull(Host.service);
        assertTrue(shadowOf(s).isForegroundStopped());
        assertFalse(main._iniciado);
        assertTrue(main._pnlparame.getEnabled());
        try {
            Host.get("/?query=select%201" + AUTH);
            fail("the port is still open");
        } catch (ConnectException expected) {
        }
    }
}
