/*
 * Stand-in for the app runtime's colour check (the host; not in this repository and served by no
 * registry): a colour text is #RRGGBB or #AARRGGBB.
 */
package ny0k;

public class he {

    public static boolean aU(String colour) {
        return colour != null && colour.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
    }
}
