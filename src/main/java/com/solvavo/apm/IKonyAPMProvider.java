package com.solvavo.apm;

/**
 * An object that intercepts KonyAPMEvents for logging purposes, registered with KonyAPM.
 */
public interface IKonyAPMProvider {
}
