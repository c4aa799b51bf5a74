/*
 * Stand-in for the app runtime's script library type (the host; not in this repository and served
 * by no registry): what the runtime asks of a module.
 */
package com.solvavo.libintf;

public interface Library {

    String getNameSpace();

    String[] getMethods();

    Object[] execute(int index, Object[] params);

    Library[] getClasses();
}
