/*
 * Runs an SQL query through the B4A SQL wrapper and returns the rows as plain collections, each
 * row a map from column name to that column's text value. The args array binds query parameters
 * when given, and max caps how many rows are copied. Only the static methods do work; the instance
 * fields and getObject are module scaffolding, and getObject always throws.
 */
package quametra.ast;

import anywheresoftware.b4a.objects.collections.Map;

public class dbutils {
private static dbutils mostCurrent = new dbutils();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public quametra.ast.main _main = null;
public quametra.ast.serverservice _serverservice = null;
public quametra.ast.s _s = null;
public quametra.ast.registro _registro = null;
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Returns a map with the single key "query", whose value is the list of row maps in cursor order;
 * a null args runs the query unbound.
 */
public static Map  _executejson2(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _query,String[] _args,int _max) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.List _rows = null;
anywheresoftware.b4a.objects.collections.Map _row = null;
int _maxrecords = 0;
int _irow = 0;
int _icol = 0;
anywheresoftware.b4a.objects.collections.Map _output = null;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (_args!= null) { 
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery2(_query,_args));
 }else {
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery(_query));
 };
_rows = new anywheresoftware.b4a.objects.collections.List();
_rows.Initialize();
_row = new anywheresoftware.b4a.objects.collections.Map();
_maxrecords = 0;
// a positive max limits the number of rows returned
if (_max>0) { 
// Example: max 10 over a 3-row cursor copies 3 rows, and max 2 copies 2; a max of zero or less
// takes every row.
_maxrecords = (int) (anywheresoftware.b4a.keywords.Common.Min(_max,_cursor.getRowCount()));
 }else {
_maxrecords = _cursor.getRowCount();
 };
{
final int rowStep = 1;
// When maxrecords is 0 the limit is -1, so the loop never runs and the result holds an empty list.
final int rowLimit = (int) (_maxrecords-1);
_irow = (int) (0) ;
for (;_irow <= rowLimit ;_irow = _irow + rowStep ) {
_cursor.setPosition(_irow);
_row.Initialize();
{
final int colStep = 1;
final int colLimit = (int) (_cursor.getColumnCount()-1);
_icol = (int) (0) ;
for (;_icol <= colLimit ;_icol = _icol + colStep ) {
// Every value is read as text with GetString2, so numbers arrive as strings; a duplicate column
// name keeps only its last value.
_row.Put(_cursor.GetColumnName(_icol),(Object)(_cursor.GetString2(_icol)));
 }
};
_rows.Add(_row.getObject());
 }
};
_cursor.Close();
_output = new anywheresoftware.b4a.objects.collections.Map();
_output.Initialize();
_output.Put((Object)("query"),(Object)(_rows.getObject()));
return _output;
}
}
