/*
 * Declares an empty final class that has no fields, methods or constructors of its own.
 */
package com.weltedor.bacteriaad;

public final class EmptyHolder  {
}
