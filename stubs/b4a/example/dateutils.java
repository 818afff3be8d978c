// Stand-in for B4A's DateUtils module: the modules hold a field of this type and call nothing on it.
package b4a.example;

public class dateutils {
}
