/*
 * Tests of the s module's helpers. The text functions are called with a null BA and run without
 * any activity. The licence-data cipher needs main running, both for its activity BA and for its
 * error dialog. Only licenceDataCipher starts a process, but the reset after each test runs for
 * both.
 */
package quametra.ast;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class STest {
    @After
    public void end() throws Exception {
        Host.newProcess();
    }

    @Test
    public void textFunctions() throws Exception {
        // _at gives a 0-based index, so cd is at 2, while _mid counts from 1, so start 2 is b;
        // _left stops at the end of the text when the length runs past it.
        assertEquals(2, s._at(null, "abcd", "cd"));
        assertEquals("ab", s._left(null, "abcd", 2));
        assertEquals("abcd", s._left(null, "abcd", 9));
        assertEquals("cd", s._right(null, "abcd", 2));
        assertEquals("bc", s._mid(null, "abcd", 2, 2));
        assertEquals(4, s._len(null, "abcd"));
        assertEquals("ab", s._lower(null, "AB"));
        assertEquals("AB", s._upper(null, "ab"));
        assertEquals("a b", s._trim(null, "  a b "));
        assertEquals("a ", s._ltrim(null, "  a "));
        assertEquals("  a", s._rtrim(null, "  a  "));
        assertEquals("   ", s._space(null, 3));
        // _stuff replaces the third argument's text with the second, so bc becomes XY.
        assertEquals("aXYd", s._stuff(null, "abcd", "XY", "bc"));
        assertEquals("Juan De La Rosa", s._proper(null, "juan de la rosa"));
        // _proper capitalises each word and keeps a trailing space as it is.
        assertEquals("Juan ", s._proper(null, "juan "));
        assertEquals("", s._proper(null, ""));
        // _scoma drops thousands commas; _val also reads the leading number past a trailing x and
        // gives 0 for an empty string.
        assertEquals("1234.5", s._scoma(null, "1,234.5"));
        assertEquals(1234.5, s._val(null, "1,234.5x"), 0);
        assertEquals(0, s._val(null, ""), 0);
        // The condition is passed as the text true or false.
        assertEquals("si", s._xiif(null, "true", "si", "no"));
        assertEquals("no", s._xiif(null, "false", "si", "no"));
        assertTrue(s._rndchrgen(null, 12, 1).matches("[A-Z]{12}"));
        assertTrue(s._rndchrgen(null, 12, 2).matches("[a-z]{12}"));
        assertTrue(s._empty(null, "   "));
        assertFalse(s._empty(null, " a "));
        assertTrue(s._exist(null, System.getProperty("java.io.tmpdir")));
        assertFalse(s._exist(null, "/no/such/file"));
        // _camfec builds an SQL expression that reorders a dd/mm/yyyy column into yyyymmdd, the
        // same form _confec gives for a literal.
        assertEquals("(substr(fecha,7,4) || substr(fecha,4,2) || substr(fecha,1,2))", s._camfec(null, "fecha"));
        assertEquals("20261216", s._confec(null, "16/12/2026"));
        // _padstring pads to a multiple of 16, so 3 characters give 16 and 17 give 32; after a,
        // the euro sign's place holds a space.
        assertEquals(16, s._padstring(null, "abc").length());
        assertEquals(32, s._padstring(null, "0123456789abcdefg").length());
        assertEquals("a ", s._padstring(null, "a\u20ac").substring(0, 2));
    }

    @Test
    public void licenceDataCipher() throws Exception {
        Host.newProcess();
        main m = Host.startMain().get();
        // Mode 0 encrypts with the eight-character key, turning 15 characters into 32 upper-case
        // hex digits, one 16-byte block; mode 1 decrypts it back and returns empty for empty
        // input.
        String hex = s._get(m.activityBA, "Bar Sol, Madrid", 0, "k3y-8chr", false);
        assertTrue(hex.matches("[0-9A-F]{32}"));
        assertEquals("Bar Sol, Madrid", s._get(m.activityBA, hex, 1, "k3y-8chr", false));
        assertEquals("", s._get(m.activityBA, "", 1, "k3y-8chr", false));

        // Undecodable input with the last argument true returns empty, shows the verification
        // error and sets both _proreg and _proins.
        Host.answer(Host.press(BUTTON_POSITIVE));
        assertEquals("", s._get(m.activityBA, "ABCD", 1, "k3y-8chr", true));
        assertEquals(List.of("El sistema no puede verificar los datos del registro"), Host.shown);
        assertTrue(main._proreg);
        assertTrue(main._proins);
    }
}
