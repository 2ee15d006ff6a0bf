package org.norveto.norveto.base;

/**
 * Why a list is loaded: INIT starts again from the first page, MORE appends the next one.
 */
public enum Action {
    INIT, MORE
}
