/*
 * Declares an empty final class with no fields or methods.
 */
package com.weltedor.bacteriawd;

public final class EmptyHolder
{
}
