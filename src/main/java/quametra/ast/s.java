/*
 * String, date-text, number-parsing and DES cipher helpers in a text-function style that counts
 * positions from 1. Most of them build on a few primitives: _ltrim, _rtrim, _stuff and _proper are
 * made from _left, _right, _at and _len, and _val uses _scoma. _get encrypts or decrypts with
 * _padstring and the shared ByteConverter _bconv, so _process_globals must run before _get. When
 * decryption fails, _get writes flags into fields of the main module.
 */
package quametra.ast;

import anywheresoftware.b4a.BA;

public class s {
private static s mostCurrent = new s();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared converter for hex and ISO-8859-1 byte conversion; it stays null until _process_globals
 * assigns it.
 */
public static anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bconv = null;
public b4a.example.dateutils _dateutils = null;
public quametra.ast.main _main = null;
public quametra.ast.serverservice _serverservice = null;
public quametra.ast.dbutils _dbutils = null;
public quametra.ast.registro _registro = null;
/**
 * Returns the 0-based index of the first match, or -1 when there is none; _proper and _stuff treat
 * -1 as not found.
 */
public static int  _at(anywheresoftware.b4a.BA _ba,String _s,String _p) throws Exception{
return _s.indexOf(_p);
}
public static String  _camfec(anywheresoftware.b4a.BA _ba,String _campo) throws Exception{
// Builds an SQL expression from characters 7-10, 4-5 and 1-2 of the column (SQL substr counts from
// 1), so text laid out as DD?MM?YYYY compares as YYYYMMDD.
return "(substr("+_campo+",7,4) || substr("+_campo+",4,2) || substr("+_campo+",1,2))";
}
public static String  _confec(anywheresoftware.b4a.BA _ba,String _fecha) throws Exception{
// Does the same reordering on a Java string; input shorter than 10 characters makes substring
// throw.
return _mid(_ba,_fecha,(int) (7),(int) (4))+_mid(_ba,_fecha,(int) (4),(int) (2))+_mid(_ba,_fecha,(int) (1),(int) (2));
}
public static boolean  _empty(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
// Trims first, so a string of only spaces counts as empty.
return (double)(_trim(_ba,_s).length())<1;
}
public static boolean  _exist(anywheresoftware.b4a.BA _ba,String _fileandpath) throws Exception{
// The directory argument is empty, so fileandpath must be the whole path.
return anywheresoftware.b4a.keywords.Common.File.Exists("",_fileandpath);
}
public static String  _get(anywheresoftware.b4a.BA _ba,String _cadena,int _op,String _key,boolean _proins) throws Exception{
anywheresoftware.b4a.agraham.encryption.CipherWrapper.KeyGeneratorWrapper _kg = null;
anywheresoftware.b4a.agraham.encryption.CipherWrapper _enc = null;
byte[] _bkey = null;
byte[] _en = null;
byte[] _b = null;
byte[] _de = null;
byte[] _nul = null;
// A null or empty input returns "" for both ops, before any cipher is set up.
if (_cadena== null || _cadena.equals("")) { 
return "";
 };
_kg = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.KeyGeneratorWrapper();
_enc = new anywheresoftware.b4a.agraham.encryption.CipherWrapper();
_bkey = _key.getBytes("ISO-8859-1");
// With NoPadding, the input must already fill whole cipher blocks; _padstring ensures that when
// encrypting.
_enc.Initialize("DES/ECB/NoPadding");
_kg.Initialize("DES");
_kg.KeyFromBytes(_bkey);
// op 0 encrypts to hex, op 1 decrypts from hex
if (_op==0) { 
// Example: "abc" is padded to 16 characters, encrypts to 16 bytes and comes back as 32 hex digits.
_cadena = _padstring(_ba,_cadena);
_b = _bconv.StringToBytes(_cadena,"ISO-8859-1");
_en = _enc.Encrypt(_b,_kg.getKey(),anywheresoftware.b4a.keywords.Common.False);
_nul = (byte[])(anywheresoftware.b4a.keywords.Common.Null);
return _bconv.HexFromBytes(_en);
 }else if(_op==1) { 
_b = _bconv.HexToBytes(_cadena);
try { 
_de = _enc.Decrypt(_b,_kg.getKey(),anywheresoftware.b4a.keywords.Common.False);
_nul = (byte[])(anywheresoftware.b4a.keywords.Common.Null);
// trim strips the padding spaces added when encrypting, and with them any leading or trailing
// spaces of the original text.
return _bconv.StringFromBytes(_de,"ISO-8859-1").trim();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// On failure it shows a message, sets main's _proreg to True and copies proins into main's
// _proins, then falls through to return "".
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El sistema no puede verificar los datos del registro"),BA.ObjectToCharSequence("ATENCION"),_ba);
mostCurrent._main._proreg = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._proins = _proins;
 }
;
 }else {
return "";
 };
return "";
}
public static String  _left(anywheresoftware.b4a.BA _ba,String _s,long _a) throws Exception{
long _x = 0L;
_x = 0L;
// Clamps the count to the length, so _left("abc",5) gives "abc".
_x = (long) (BA.ObjectToLongNumber((_a>_s.length() ? (Object)(_s.length()) : (Object)(_a))));
return _s.substring((int) (0),(int) (_x));
}
public static long  _len(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
return (long) (_s.length());
}
public static String  _lower(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
return _s.toLowerCase();
}
public static String  _ltrim(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
// Going through _left keeps an empty string safe: _left("",1) is "", which ends the loop.
while (_left(_ba,_s,(long) (1)).equals(" ")) {
_s = _right(_ba,_s,_len(_ba,_s)-1);
 }
;
return _s;
}
public static String  _mid(anywheresoftware.b4a.BA _ba,String _s,int _a,int _b) throws Exception{
// a is a 1-based start and b a length: _mid("hello",2,3) gives "ell"; out-of-range values throw.
return _s.substring((int) (_a-1),(int) (_a+_b-1));
}
public static String  _padstring(anywheresoftware.b4a.BA _ba,String _stringtoconvert) throws Exception{
String _ccs = "";
int _i = 0;
int _j = 0;
_ccs = "";
{
final int step = 1;
final int limit = (int) (_stringtoconvert.length()-1);
_j = (int) (0) ;
for (;_j <= limit ;_j = _j + step ) {
try { 
// characters outside the single-byte range become a space
if (anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_stringtoconvert.substring(_j,(int) (_j+1))))<256) { 
_ccs = _ccs+_stringtoconvert.substring(_j,(int) (_j+1));
 }else {
_ccs = _ccs+" ";
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("220119565","err PadString",0);
 };
 }
};
// pad with spaces up to the next multiple of 16 characters
{
final int step = 1;
// Example: 5 characters give a limit of 10, adding 11 spaces to reach 16; 16 characters give a
// limit of 15 and add 16 spaces, reaching 32. At least one space is appended in every case.
final int limit = (int) (16-_ccs.length()%16-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_ccs = _ccs+" ";
 }
};
return _ccs;
}
public static String  _process_globals() throws Exception{
// _get depends on this converter, so this must run first.
_bconv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
return "";
}
public static String  _proper(anywheresoftware.b4a.BA _ba,String _letras) throws Exception{
String _esp = "";
String _rep = "";
_esp = "";
_rep = "";
// capitalize the letter after each space, marking handled spaces with Chr(160)
while (_at(_ba,_letras,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (32)))) > -1) {
// esp is the first space plus the character after it. Example: for "red fox", esp is " f", rep is
// "F", and _stuff turns the string into "red" + Chr(160) + "Fox", leaving no plain space for the
// next pass.
_esp = _left(_ba,_letras.substring(_at(_ba,_letras,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (32))))),(long) (2));
_rep = _upper(_ba,_right(_ba,_esp,_len(_ba,_esp)-1));
_letras = _stuff(_ba,_letras,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))+_rep,_esp);
 }
;
// An empty string stays empty here, because _right clamps the negative count to 0.
_letras = _upper(_ba,_left(_ba,_letras,(long) (1)))+_right(_ba,_letras,_len(_ba,_letras)-1);
// turn the markers back into plain spaces
while (_at(_ba,_letras,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (160))))>-1) {
_letras = _stuff(_ba,_letras,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (32))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (160))));
 }
;
return _letras;
}
public static String  _right(anywheresoftware.b4a.BA _ba,String _s,long _a) throws Exception{
long _x = 0L;
_x = 0L;
// Clamps the count to the range from 0 to the length, so a negative count gives "".
_x = (long) (BA.ObjectToLongNumber((_a>_s.length() ? (Object)(_s.length()) : (_a<0 ? (Object)(0) : (Object)(_a)))));
return _s.substring((int) (_s.length()-_x),_s.length());
}
public static String  _rndchrgen(anywheresoftware.b4a.BA _ba,int _size,int _code) throws Exception{
int _i = 0;
int _n = 0;
int _low = 0;
int _high = 0;
String _r = "";
_i = 0;
_n = 0;
_low = 0;
_high = 0;
// Code 0 picks from 65 to 122, code 1 from 65 to 90 (upper-case only), and any other code from 97
// to 122 (lower-case only).
switch (_code) {
case 0: {
_low = (int) (65);
_high = (int) (65+57);
 break; }
case 1: {
_low = (int) (65);
_high = (int) (90);
 break; }
default: {
_low = (int) (97);
_high = (int) (97+25);
 break; }
}
;
_r = "";
{
final int step = 1;
final int limit = _size;
_i = (int) (1) ;
for (;_i <= limit ;_i = _i + step ) {
// This inner loop fills r to its full size on the first outer pass, and a size of zero or less
// yields "".
while (_len(_ba,_r)<_size) {
// B4A's Rnd excludes its upper bound, so high+1 makes high itself reachable.
_n = anywheresoftware.b4a.keywords.Common.Rnd(_low,(int) (_high+1));
// skip the symbols between 'Z' and 'a'
if (_n<91 || _n>96) { 
_r = _r+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_n));
 };
 }
;
 }
};
return _r;
}
public static String  _rtrim(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
while (_right(_ba,_s,(long) (1)).equals(" ")) {
_s = _left(_ba,_s,_len(_ba,_s)-1);
 }
;
return _s;
}
public static String  _scoma(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
String _o1 = "";
int _n = 0;
_o1 = "";
{
final int step = 1;
final int limit = _s.length();
_n = (int) (1) ;
for (;_n <= limit ;_n = _n + step ) {
// Positions are 1-based, so n runs from 1 to the length.
if (_mid(_ba,_s,_n,(int) (1)).equals(",") == false) { 
_o1 = _o1+_mid(_ba,_s,_n,(int) (1));
 };
 }
};
return _o1;
}
public static String  _space(anywheresoftware.b4a.BA _ba,int _n) throws Exception{
String _s = "";
_s = "";
while (_len(_ba,_s)<_n) {
_s = _s+" ";
 }
;
return _s;
}
public static String  _stuff(anywheresoftware.b4a.BA _ba,String _cadena,String _cadenanueva,String _buscaren) throws Exception{
// Replaces the first occurrence of buscaren: the text before it, then cadenanueva, then the rest.
// _stuff("a-b-c","+","-") gives "a+b-c". buscaren must occur, or _left gets -1 and throws; _proper
// checks with _at first.
return _left(_ba,_cadena,_at(_ba,_cadena,_buscaren))+_cadenanueva+_right(_ba,_cadena,(_len(_ba,_cadena)-_at(_ba,_cadena,_buscaren)-_len(_ba,_buscaren)));
}
public static String  _trim(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
return _s.trim();
}
public static String  _upper(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
return _s.toUpperCase();
}
public static double  _val(anywheresoftware.b4a.BA _ba,String _ns) throws Exception{
double _j = 0;
_j = 0;
// A null or empty input becomes "0", so it parses as 0.
if (_ns== null) { 
_ns = "0";};
if (_ns.length()==0) { 
_ns = "0";};
if (_ns.indexOf(",")!=-1) { 
// Commas are removed as thousands separators: "1,234.5" becomes "1234.5".
_ns = _scoma(_ba,_ns);
 };
// drop trailing characters that are not numeric
while (anywheresoftware.b4a.keywords.Common.IsNumber(_right(_ba,_ns,(long) (1)))==anywheresoftware.b4a.keywords.Common.False && _len(_ba,_ns)>0) {
// Example: for "12kg", "g" and then "k" are dropped, and "12" parses to 12; if every character is
// dropped, the result stays 0.
_ns = _left(_ba,_ns,_len(_ba,_ns)-1);
 }
;
_j = (_len(_ba,_ns)>0 ? 0.0 + Double.parseDouble(_ns) : _j);
return _j;
}
public static String  _xiif(anywheresoftware.b4a.BA _ba,String _condicion,String _siestrue,String _sino) throws Exception{
// Only text equal to the string form of True selects siestrue; any other text selects sino.
return (_condicion.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)) ? _siestrue : _sino);
}
}
