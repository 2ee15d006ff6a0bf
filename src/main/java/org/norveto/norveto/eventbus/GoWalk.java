/*
 * Empty event class with no fields, so the type alone is the signal.
 */
package org.norveto.norveto.eventbus;

public class GoWalk {
}
