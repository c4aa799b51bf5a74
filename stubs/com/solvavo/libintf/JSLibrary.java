/*
 * Stand-in for the app runtime's base of every script module (the host; not in this repository and
 * served by no registry). Modules give their namespace, methods and execute; a widget library also
 * creates instances.
 */
package com.solvavo.libintf;

public abstract class JSLibrary implements Library {

    public Object[] execute(int index, Object[] params) {
        return null;
    }

    public String[] getMethods() {
        return new String[0];
    }

    public Library[] getClasses() {
        return new Library[0];
    }

    public Object createInstance(Object[] inputs, long version) {
        return null;
    }
}
