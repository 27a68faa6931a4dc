/*
 * Declares an empty public final class with no fields or methods.
 */
package com.weltedor.bacteriabd;

public final class EmptyHolder
{
	
}
