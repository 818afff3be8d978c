/*
 * Code module with no behaviour of its own: a single instance, fields referring to other modules,
 * an empty process-globals routine, and a getObject that always throws.
 */
package quametra.ast;

public class textutils {
private static textutils mostCurrent = new textutils();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public quametra.ast.main _main = null;
public quametra.ast.serverservice _serverservice = null;
public quametra.ast.dbutils _dbutils = null;
public quametra.ast.s _s = null;
public quametra.ast.registro _registro = null;
public static String  _process_globals() throws Exception{
return "";
}
}
