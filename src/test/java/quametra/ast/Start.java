package quametra.ast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program under Robolectric (not run by the test command):
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dsome.seconds=60
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Host.newProcess();
        main m = Host.startMain().get();
        System.out.println("== " + m.getTitle() + " ==");
        for (String text : Host.texts(m.getWindow().getDecorView()))
            System.out.println(text);
        long seconds = Long.getLong("some.seconds", 60);
        System.out.println("Serving on http://127.0.0.1:" + main._port + "/ for " + seconds + " s"
                + " (user " + main._usuario + ", password " + main._clave + ")");
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(200);
            Host.idle();
        }
        Host.newProcess();
    }
}
