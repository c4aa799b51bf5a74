/*
 * Stand-in for the app runtime's script function (the host; not in this repository and served by
 * no registry): a script callback that native code calls with its arguments.
 */
package com.solvavo.vm;

public abstract class Function {

    public abstract Object[] execute(Object[] args) throws Exception;
}
