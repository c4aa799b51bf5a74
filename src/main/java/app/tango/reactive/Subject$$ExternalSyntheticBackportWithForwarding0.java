/*
 * Declares an empty abstract class with no members.
 */
package app.tango.reactive;

public abstract class Subject$$ExternalSyntheticBackportWithForwarding0 {
}
