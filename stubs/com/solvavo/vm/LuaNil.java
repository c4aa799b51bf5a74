/*
 * Stand-in for the app runtime's script nil value (the host; not in this repository and served by
 * no registry).
 */
package com.solvavo.vm;

public final class LuaNil {

    public static final LuaNil nil = new LuaNil();

    private LuaNil() {
    }

    @Override
    public String toString() {
        return "nil";
    }
}
