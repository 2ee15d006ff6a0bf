/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package org.norveto.norveto.discover.model;

public class AddImg {
}
