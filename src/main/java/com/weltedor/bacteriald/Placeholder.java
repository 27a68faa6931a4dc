package com.weltedor.bacteriald;

// Empty class
public final class Placeholder {

}
