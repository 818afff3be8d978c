// Stand-in for B4A's B4AActivity: the activity that takes the menu items of AddMenuItem.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
