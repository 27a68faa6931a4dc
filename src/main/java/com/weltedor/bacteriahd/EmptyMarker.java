package com.weltedor.bacteriahd;

/**
 * No fields or methods, so only its type can be referenced.
 */
public final class EmptyMarker
{
	// this class is empty
}
